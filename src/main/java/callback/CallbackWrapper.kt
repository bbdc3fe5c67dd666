/*
 * Holds one JsonCallback so it can be passed around as a value.
 */
package callback

class CallbackWrapper(val callback: JsonCallback)
