/*
 * A Long byte count is formatted by ByteFormatter with the same isSpeed flag and context.
 */
package app.format

import android.content.Context

fun Long.formatBytes(isSpeed: Boolean, context: Context) = ByteFormatter.formatBytes(this, isSpeed, context)
