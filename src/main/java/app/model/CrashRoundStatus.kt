package app.model

/** Phase of a crash round. The names are the status strings the hub sends. */
enum class CrashRoundStatus {
    Waiting,
    Running,
    Crashed,
}
