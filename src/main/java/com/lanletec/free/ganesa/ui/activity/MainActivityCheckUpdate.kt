/*
 * Suspending MainActivity entry point that simply delegates to checkUpdateAndPrompt.
 */
package com.lanletec.free.ganesa.ui.activity

internal suspend fun MainActivity.checkUpdate() {
    checkUpdateAndPrompt()
}
