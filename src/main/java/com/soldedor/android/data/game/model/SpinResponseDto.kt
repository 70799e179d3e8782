/*
 * Moshi-generated reply to a spin, holding the round's SlotResultDto along with the balance after
 * the spin and the server seed hash.
 */
package com.soldedor.android.data.game.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SpinResponseDto(
    @Json(name = "roundId") val roundId: String,
    @Json(name = "result") val result: SlotResultDto,
    @Json(name = "newBalance") val newBalance: Double,
    @Json(name = "serverSeedHash") val serverSeedHash: String,
)
