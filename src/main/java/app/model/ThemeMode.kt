package app.model

/** The app theme. The name is what the settings API stores. */
enum class ThemeMode {
    Light,
    Dark,
    System,
}
