/*
 * Acts as a function from an input and a start index to the (index, length) of the next delimiter,
 * or null when none follows, and the split iterator calls it repeatedly. The delimiters value is
 * cast on every call to suit kind, so a kind that does not match the value's type fails with a
 * ClassCastException at that point.
 */
package app.text.search

/** Finds the next delimiter match for lazy splitting: kind 0 uses a char array, any other kind a list of strings. */
class DelimiterSearch(
        private val kind: Int,
        private val ignoreCase: Boolean,
        private val delimiters: Any
) : (CharSequence, Int) -> Pair<Int, Int>? {
    override fun invoke(input: CharSequence, startIndex: Int): Pair<Int, Int>? {
        return findDelimiter(startIndex, input)
    }


    private fun findDelimiter(startIndex: Int, input: CharSequence): Pair<Int, Int>? {
        when (kind) {
            0 -> {
                val delimiter = delimiters as CharArray
                val foundIndex = input.indexOfAny(delimiter, startIndex, ignoreCase)
                // Each char match has length 1; for example, splitting "a,b" on ',' from 0 gives
                // (1, 1).
                return if (foundIndex < 0) null else Pair(foundIndex, 1)
            }
            else -> {
                val delimiterList = delimiters as List<String>
                // A single case-sensitive delimiter can use plain indexOf instead of the
                // per-position scan below.
                if (!ignoreCase && delimiterList.size == 1) {
                    val delimiter = delimiterList.single()
                    val index = input.indexOf(delimiter, startIndex, false)
                    return if (index < 0) null else Pair(index, delimiter.length)
                }

                // Scan left to right; at each position the first delimiter in the list that matches wins.
                val stringsSize = delimiterList.size
                // A negative start is treated as 0, and a start past the end finds nothing.
                var currentIndex = if (startIndex < 0) 0 else startIndex
                val lastIndex = input.length
                if (currentIndex > lastIndex) return null

                // Both loops are the same; in this branch the String overload of regionMatches is
                // chosen for the input.
                if (input is String) {
                    while (true) {
                        var matchedDelim: String? = null
                        for (i in 0 until stringsSize) {
                            val candidate = delimiterList[i]
                            // With delimiters ["ab", "a"] on "xab" from 0, position 0 matches
                            // neither, and position 1 matches "ab" first, giving (1, 2).
                            if (candidate.regionMatches(0, input, currentIndex, candidate.length, ignoreCase)) {
                                matchedDelim = candidate
                                break
                            }
                        }
                        if (matchedDelim != null) return Pair(currentIndex, matchedDelim.length)
                        // Positions run up to input.length itself, so an empty delimiter still
                        // matches at the very end.
                        if (currentIndex == lastIndex) break
                        currentIndex++
                    }
                } else {
                    while (true) {
                        var matchedDelim: String? = null
                        for (i in 0 until stringsSize) {
                            val candidate = delimiterList[i]
                            if (candidate.regionMatches(0, input, currentIndex, candidate.length, ignoreCase)) {
                                matchedDelim = candidate
                                break
                            }
                        }
                        if (matchedDelim != null) return Pair(currentIndex, matchedDelim.length)
                        if (currentIndex == lastIndex) break
                        currentIndex++
                    }
                }
                return null
            }
        }
    }
}
