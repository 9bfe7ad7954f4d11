/*
 * Returns the earliest position, at or after the start index, where any delimiter occurs, paired
 * with that delimiter's length, or null if none occurs. A single case-sensitive delimiter uses a
 * direct indexOf lookup; otherwise each position is scanned in turn.
 */
package app.text

class FindAnyOfLambda(private val delimiters: List<String>, private val ignoreCase: Boolean) :
    (CharSequence, Int) -> Pair<Int, Int>? {
    override fun invoke(text: CharSequence, startIndex: Int): Pair<Int, Int>? {
        // A single case-sensitive delimiter is looked up directly
        if (!ignoreCase && delimiters.size == 1) {
            return if (delimiters.size == 0) {
                throw java.util.NoSuchElementException("List is empty.")
            } else if (delimiters.size != 1) {
                throw IllegalArgumentException("List has more than one element.")
            } else {
                var idx = startIndex
                val delimiter = delimiters[0]
                idx = text.indexOf(delimiter, idx, false)
                if (idx >= 0) idx to delimiter.length else null
            }
        }
        // A negative start is treated as 0, and the range includes text.length itself.
        var idx = if (startIndex < 0) 0 else startIndex
        val range = IntRange(idx, text.length)
        val last = range.last
        val step = range.step
        if (step > 0 && (idx <= last) || (step < 0 && last <= idx)) {
            while (true) {
                // Delimiters are tried in list order and the first match wins, not the longest:
                // with "a" before "ab", scanning "xab" from 0 yields (1, 1).
                val firstOrNull = delimiters.firstOrNull { element ->
                    if (text is String) {
                        element.regionMatches(0, text, idx, element.length, ignoreCase)
                    } else {
                        element.regionMatches(0, text, idx, element.length, ignoreCase)
                    }
                }
                if (firstOrNull != null) {
                    return idx to firstOrNull.length
                }
                if (idx == last) break
                idx += step
            }
        }
        return null
    }
}
