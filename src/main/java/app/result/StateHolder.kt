/*
 * An open, mutable holder for a message and a state code, which default to empty and 0.
 */
package app.result

open class StateHolder(var message: String = "", var stateCode: Int = 0)
