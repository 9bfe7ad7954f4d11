/*
 * Wraps a Sequence so it can be passed wherever an Iterable is expected.
 */
package app.sequence

class SequenceIterable(
    val sequence: Sequence<Any>,
): Iterable<Any> {
    override fun iterator(): Iterator<Any> = sequence.iterator()
}
