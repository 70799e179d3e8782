/*
 * Pairs an upgrade type, which arrives as a plain Int code, with that upgrade's level.
 */
package com.soldedor.android.data.game.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MinerUpgradeDto(
    @Json(name = "type") val type: Int,
    @Json(name = "level") val level: Int
)
