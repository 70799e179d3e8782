package app.download

/** Where a force-update payload came from: a login, a token refresh or a push message. */
enum class ForceUpdateSource {
    AUTH,
    REFRESH,
    PUSH,
}
