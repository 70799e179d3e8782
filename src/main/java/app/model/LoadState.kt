package app.model

/** Whether the trading data has loaded. */
enum class LoadState {
    Loading,
    Loaded,
    Failed,
}
