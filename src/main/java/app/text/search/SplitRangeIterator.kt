/*
 * Walks the input of a SearchState, asking its rangeFinder for each next delimiter and yielding
 * the range of text before it. hasNext and next share one lazily computed lookahead item, so
 * either may be called first.
 */
package app.text.search

/** Lazily yields the ranges of the input that lie between delimiter matches. */
class SplitRangeIterator(private val searchState: SearchState) :
        Iterator<IntRange> {
    private var nextState = -1 // -1 for unknown, 0 for done, 1 for continue
    private var nextItem: IntRange? = null

    private var counter = 0
    /**
     * The start is clamped into 0..length, so even an out-of-range start yields at least one
     * range.
     */
    private var nextSearchIndex = searchState.startIndex.coerceIn(0..searchState.input.length)
    private var startIndex = nextSearchIndex

    private fun computeNext() {
        if (nextSearchIndex < 0) {
            nextState = 0
            nextItem = null
        } else {
            // With a positive limit, the limit-th range takes the rest of the input. For example,
            // limit 2 on "a,b,c" gives 0..0, then 2..4.
            if (searchState.limit > 0 && ++counter >= searchState.limit || nextSearchIndex > searchState.input.length) {
                nextItem = startIndex..searchState.input.lastIndex; nextSearchIndex = -1
            } else {
                val match = searchState.rangeFinder(searchState.input, nextSearchIndex)
                if (match == null) {
                    nextItem = startIndex..searchState.input.lastIndex; nextSearchIndex = -1
                } else {
                    val (index, length) = match
                    nextItem = startIndex until index
                    startIndex = index + length
                    // An empty match moves the search forward by one, so the same position is not
                    // matched forever.
                    nextSearchIndex = startIndex + if (length == 0) 1 else 0
                }
            }
            nextState = 1
        }
    }

    override fun hasNext(): Boolean {
        if (nextState == -1) computeNext()
        return nextState == 1
    }

    override fun next(): IntRange {
        if (nextState == -1) computeNext()
        if (nextState == 0) throw NoSuchElementException()
        val result = nextItem as IntRange
        // recompute nextState lazily next time
        nextItem = null
        nextState = -1
        return result
    }
}
