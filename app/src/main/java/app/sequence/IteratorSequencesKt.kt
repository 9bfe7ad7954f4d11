package app.sequence

/**
 * Returns an [IterableSequence] over the elements of this iterator, wrapped in a [ConstrainedSequence].
 */
inline fun <T> Iterator<T>.asSequence(): IterableSequence<T> {
    val sequence: IterableSequence<T> = object : IterableSequence<T> {
        // The same iterator is returned on every call, so only the first traversal sees all
        // elements.
        override fun iterator(): Iterator<T> = this@asSequence
    }
    return if (sequence !is ConstrainedSequence<*>) ConstrainedSequence(sequence) else sequence
}
