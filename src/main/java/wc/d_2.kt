package wc

/**
 * kotlin's ArraysUtilJVM (private to the stdlib): g(array) is asList, a list view over the array.
 */
object d_2 {
    fun <T> g(array: Array<out T>): List<T> = array.asList()
}
