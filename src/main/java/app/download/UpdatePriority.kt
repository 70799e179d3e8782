package app.download

/**
 * How strongly an update is pushed. CRITICAL cannot be dismissed and downloads at once; HIGH may
 * be put off a few times, NORMAL for a while, and LOW until the next version.
 */
enum class UpdatePriority {
    CRITICAL,
    HIGH,
    NORMAL,
    LOW,
}

/**
 * Reads a priority from the server's payload, a push message or the store, ignoring case. A
 * missing or unknown priority counts as CRITICAL: a payload that requires an update but does not
 * say how strongly is treated as mandatory.
 */
fun parseUpdatePriority(value: String?): UpdatePriority =
    UpdatePriority.entries.firstOrNull { it.name.equals(value, ignoreCase = true) } ?: UpdatePriority.CRITICAL
