package feature.more

/** Which bottom sheet the settings screen shows; None shows no sheet. */
enum class SettingsSheet {
    None,
    Language,
    Theme,
    Currency,
    PinCode,
}
