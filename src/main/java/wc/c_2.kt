package wc

/**
 * A read-only collection over an array, for ArrayList(collection) (kotlin's ArrayAsCollection,
 * private to the stdlib). isVarargs tells that the array is a fresh vararg copy.
 */
class c_2<T>(val values: Array<out T>, val isVarargs: Boolean) : Collection<T> by values.asList()
