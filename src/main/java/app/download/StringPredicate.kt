package app.download

/**
 * Mode 0 accepts any string that is not blank. Every other mode accepts only strings that
 * parse as a Double.
 */
class StringPredicate(private val mode: Int) : (String) -> Boolean {

    companion object {
        val blankFilter = StringPredicate(0)
        val validFilter = StringPredicate(1)
    }

    override fun invoke(s: String): Boolean = when (mode) {
        0 -> !s.isBlank()
        else -> s.toDoubleOrNull() != null
    }
}
