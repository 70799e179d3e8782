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
        roundId = dto.getRoundId(),
        veinId = dto.getVeinId(),
        veinType = dto.getVeinType(),
        speedRating = dto.getSpeedRating(),
        finalReward = dto.getFinalReward(),
        rewardAmount = dto.getRewardAmount()?.let { java.math.BigDecimal.valueOf(it) },
        combo = dto.getCombo(),
        experience = dto.getExperience(),
        totalExperience = dto.getTotalExperience(),
        level = dto.getLevel(),
        experienceToNextLevel = dto.getExperienceToNextLevel(),
        newBalance = java.math.BigDecimal.valueOf(dto.getNewBalance()),
        serverSeedHash = dto.getServerSeedHash(),
    )
}
