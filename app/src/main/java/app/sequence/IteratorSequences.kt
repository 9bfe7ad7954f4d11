/*
 * Wraps an iterator as a Sequence; constrainOnce makes any second iterator() call throw
 * IllegalStateException instead of returning the spent iterator.
 */
package app.sequence

/**
 * Returns a [Sequence] over the elements of this iterator that can be iterated only once.
 */
inline fun <T> Iterator<T>.asSequence(): Sequence<T> {
    val sequence: Sequence<T> = object : Sequence<T> {
        // The same iterator is returned on every call, so only the first traversal sees all
        // elements.
        override fun iterator(): Iterator<T> = this@asSequence
    }
    return sequence.constrainOnce()
}
