package app.download

/**
 * Compares dotted version names ("1.4.2", "v1.5"). Each part counts by its leading digits, and a
 * missing part counts as 0, so "1.4" and "1.4.0" are the same version.
 */
object VersionComparator {

    /** True when [version] is at least [required]. */
    fun matches(version: String, required: String): Boolean = compare(version, required) >= 0

    fun compare(a: String, b: String): Int {
        val left = parts(a)
        val right = parts(b)
        for (i in 0 until maxOf(left.size, right.size)) {
            val diff = left.getOrElse(i) { 0 }.compareTo(right.getOrElse(i) { 0 })
            if (diff != 0) return diff
        }
        return 0
    }

    // "v1.10.0-beta" -> [1, 10, 0]; a part without leading digits counts as 0
    private fun parts(version: String): List<Int> =
        version.trim().removePrefix("v").removePrefix("V").split('.')
            .map { part -> part.takeWhile { it.isDigit() }.toIntOrNull() ?: 0 }
}
