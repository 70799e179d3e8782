package app.model

/** A big win anywhere on the hub (BigWin), announced to every player. */
data class BigWinEvent(
    val bigWin: BigWin,
) : GameEvent()
