/*
 * Wraps an array's own iterator and passes hasNext and next straight through, so elements come
 * back in index order.
 */
package app.bridge2

class ArrayIterator(array: Array<Any?>) : Iterator<Any?> {

    private val iterator = array.iterator()

    override fun hasNext(): Boolean {
        return iterator.hasNext()
    }

    override fun next(): Any? {
        return iterator.next()
    }
}
