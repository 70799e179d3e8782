package app.download

import app.text.search.NumberParser
import app.text.search.StringUtils

/**
 * Mode 0 accepts any string that is not blank. Every other mode accepts only strings that
 * NumberParser treats as valid numbers.
 */
class StringPredicate(private val mode: Int) : (String) -> Boolean {

    companion object {
        val blankFilter = StringPredicate(0)
        val validFilter = StringPredicate(1)
    }

    override fun invoke(s: String): Boolean = when (mode) {
        0 -> !StringUtils.isBlank(s)
        else -> NumberParser.isValidNumber(s)
    }
}
