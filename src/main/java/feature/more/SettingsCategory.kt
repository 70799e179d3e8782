package feature.more

/**
 * Which settings dialog is open; None when none is. ToggleFlagAction's kinds 19 to 26 set it.
 */
enum class SettingsCategory {
    None,
    Language,
    Theme,
    Currency,
    PinCode,
}
