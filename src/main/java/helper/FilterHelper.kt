/*
 * An empty class: no state, methods or behaviour of its own.
 */
package helper

class FilterHelper
