/*
 * Every companion method writes to Logcat under the fixed TAG, at debug level for log and its
 * aliases and at info level for i and its aliases.
 */
package logging

import android.util.Log

/**
 * The app's one logger. The name `logger.AppLogger` points at this class.
 */
class Logger(val tag: String = TAG) {
    companion object {
        private const val TAG = "ganesa"

        @JvmField
        val instance = this

        @JvmField
        val logger = this

        fun log(msg: String, vararg args: Any?) {
            // Extra args follow the message, each after one space: log("x", 1, null) prints "x 1
            // null".
            Log.d(TAG, if (args.isEmpty()) msg else msg + args.joinToString(prefix = " ", separator = " "))
        }

        fun d(msg: String) = log(msg)

        fun debug(msg: String) = log(msg)

        fun i(msg: String) {
            Log.i(TAG, msg)
        }

        fun info(msg: String) = i(msg)

        fun logInfo(msg: String) = i(msg)
    }
}
