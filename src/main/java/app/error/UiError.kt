package app.error

/**
 * An error as a screen shows it: a localized string resource when one fits, otherwise the raw
 * message. One of the two is set.
 */
data class UiError(
    val message: String?,
    val messageRes: Int?,
)
