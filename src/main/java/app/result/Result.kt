/*
 * Result holds an outcome: either a Success that carries a value, or a Failure that carries an
 * integer code and a message. Both compare by their contents, so equal contents give equal hashes.
 * Failure extends Result<Nothing>, and because Result is covariant it fits any Result<T>.
 */
package app.result

sealed class Result<out T> {

	class Success<out T>(val value: T) : Result<T>() {

		override fun equals(other: Any?): Boolean {
			if (this === other) return true
			if (other !is Success<*>) return false
            return value == other.value
        }

        override fun hashCode(): Int {
            // A null value hashes to 0.
            return value?.hashCode() ?: 0
        }

        override fun toString(): String {
            return "Success(response=$value)"
        }
    }

	class Failure(val code: Int, val msg: String) : Result<Nothing>() {

		override fun equals(other: Any?): Boolean {
			if (this === other) return true
			if (other !is Failure) return false
            return (code == other.code) && (msg == other.msg)
        }

        override fun hashCode(): Int {
            return 31 * code + msg.hashCode()
        }

        override fun toString(): String {
            return "Failure(code=$code, msg=$msg)"
        }
    }

}
