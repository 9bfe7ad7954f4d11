/*
 * Case-aware String helpers. The exact cases go straight to java.lang.String, while the ignoreCase
 * cases of endsWith and startsWith go through this file's regionMatches. replace finds matches
 * with indexOf and copies the gaps and the replacements into one StringBuilder.
 */
package app.text

fun String.endsWith(suffix: String, ignoreCase: Boolean = false): Boolean {
    // With ignoreCase, a suffix longer than the string gives a negative offset, which
    // regionMatches treats as no match.
    return if (!ignoreCase) (this as java.lang.String).endsWith(suffix) else regionMatches(length - suffix.length, suffix, 0, suffix.length, ignoreCase = true)
}

/**
 * Null equals only null; ignoreCase defaults to false, so comparison is exact unless asked.
 */
fun String?.equalsIgnoreCase(other: String?, ignoreCase: Boolean = false): Boolean {
    return if (this == null) other == null else if (!ignoreCase) this == other else equals(other, ignoreCase = true)
}

fun String.regionMatches(
    thisOffset: Int,
    other: String,
    otherOffset: Int,
    length: Int,
    ignoreCase: Boolean = false
): Boolean {
    // Without ignoreCase the four-argument java.lang.String overload is used; either way, a region
    // that runs past the end of either string gives false.
    return if (!ignoreCase) (this as java.lang.String).regionMatches(thisOffset, other, otherOffset, length) else (this as java.lang.String).regionMatches(ignoreCase, thisOffset, other, otherOffset, length)
}

/**
 * Example: "aXbX" with "X" to "yy" finds 1 and 3 and gives "ayybyy".
 */
fun String.replace(oldValue: String, newValue: String, ignoreCase: Boolean = false): String {
    var idx = indexOf(oldValue, startIndex = 0, ignoreCase = ignoreCase)
    if (idx < 0) return this

    // A step of at least 1 keeps an empty oldValue from matching the same index forever.
    val step = if (oldValue.length >= 1) oldValue.length else 1
    // maxLen is only the builder's starting capacity, sized for one replacement; with more matches
    // the builder grows.
    val maxLen = this.length - oldValue.length + newValue.length
    // Negative only when the Int sum overflows.
    if (maxLen < 0) throw OutOfMemoryError()

    val sb = StringBuilder(maxLen)
    var prev = 0
    // With an empty oldValue, "ab" and "-" gives "-a-b-": it matches at 0, 1 and 2, and the match
    // at the end index ends the loop.
    do {
        sb.append(this, prev, idx).append(newValue)
        prev = idx + oldValue.length
        // Only an empty oldValue reaches the end index; stopping here avoids searching past it.
        if (idx >= this.length) break
        idx = indexOf(oldValue, idx + step, ignoreCase = ignoreCase)
    } while (idx > 0)
    sb.append(this, prev, this.length)
    return sb.toString()
}

fun String.startsWith(prefix: String, ignoreCase: Boolean = false): Boolean {
    return if (!ignoreCase) (this as java.lang.String).startsWith(prefix) else regionMatches(0, prefix, 0, prefix.length, ignoreCase = true)
}
