package app.game.hub

import app.model.MinerTapResult
import com.microsoft.signalr.HubConnection
import com.soldedor.android.data.game.model.TapVeinResponseDto

// Sends a vein tap via the hub's TapVein method.
internal fun tapVeinLambda(
    sessionId: String,
    veinId: String,
    veinType: String,
    speed: Float,
    elapsedMillis: Long,
) = { hub: HubConnection ->
    val dto = hub.invoke(
        TapVeinResponseDto::class.java,
        "TapVein",
        sessionId,
        veinId,
        veinType,
        speed.toDouble(),
        elapsedMillis,
    ).blockingGet()

    MinerTapResult(
        dto.roundId,
        dto.veinId,
        dto.veinType,
        dto.speedRating,
        dto.finalReward,
        dto.rewardAmount?.let { java.math.BigDecimal.valueOf(it) },
        dto.combo,
        dto.experience,
        dto.totalExperience,
        dto.level,
        dto.experienceToNextLevel,
        java.math.BigDecimal.valueOf(dto.newBalance),
        dto.serverSeedHash,
    )
}
