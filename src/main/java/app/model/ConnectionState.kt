package app.model

/** State of a hub connection, as the hub clients publish it. */
enum class ConnectionState {
    Disconnected,
    Connecting,
    Connected,
}
