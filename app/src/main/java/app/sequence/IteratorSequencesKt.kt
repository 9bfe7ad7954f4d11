package app.sequence

/** Kotlin's own Sequence, under the name this package gives it. */
typealias IterableSequence<T> = Sequence<T>

/**
 * Returns an [IterableSequence] over the elements of this iterator, wrapped in a [ConstrainedSequence].
 */
inline fun <T> Iterator<T>.asSequence(): IterableSequence<T> {
    val sequence: IterableSequence<T> = object : IterableSequence<T> {
        // The same iterator is returned on every call, so only the first traversal sees all
        // elements.
        override fun iterator(): Iterator<T> = this@asSequence
    }
    return sequence.constrainOnce()
}
