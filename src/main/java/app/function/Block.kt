/*
 * As a fun interface, a no-argument Kotlin lambda can stand in for a Block.
 */
package app.function

// the action a dialog button runs
fun interface Block {
    fun invoke()
}
