package app.update

import app.model.CrashGameSettings
import app.model.Currency
import app.model.DiceGameSettings
import app.model.GameSettings
import app.model.MinerGameSettings
import app.model.RouletteGameSettings
import app.model.SlotGameSettings
import org.json.JSONException
import org.json.JSONObject

/**
 * The games' settings in the user's gameSettings JSON (UserSettings.gameSettings): one object a
 * game under its key ("dice", "crash", "slots", "roulette", "blackjack", "miner") holding
 * soundEnabled, vibrationEnabled and defaultCurrency (a currency code). Each parse reads one
 * game's object: null when the text isn't JSON or holds no object for that game, a missing flag
 * reads as on and a missing or unknown currency as none. serializeGameSettings writes one game's
 * object back into the stored text and keeps every other key, so saving one game's sound never
 * drops another game's settings.
 */
object ErrorMapper {
    fun parseDiceSettings(json: String): DiceGameSettings? =
        gameObject(json, "dice")?.let { DiceGameSettings(it.flag("soundEnabled"), it.flag("vibrationEnabled"), it.currency()) }

    fun parseCrashSettings(json: String): CrashGameSettings? =
        gameObject(json, "crash")?.let { CrashGameSettings(it.flag("soundEnabled"), it.flag("vibrationEnabled"), it.currency()) }

    fun parseSlotSettings(json: String): SlotGameSettings? =
        gameObject(json, "slots")?.let { SlotGameSettings(it.flag("soundEnabled"), it.flag("vibrationEnabled"), it.currency()) }

    fun parseRouletteSettings(json: String): RouletteGameSettings? =
        gameObject(json, "roulette")?.let { RouletteGameSettings(it.flag("soundEnabled"), it.flag("vibrationEnabled"), it.currency()) }

    fun parseBlackjackSettings(json: String): GameSettings? =
        gameObject(json, "blackjack")?.let { GameSettings(it.currency(), it.flag("soundEnabled")) }

    fun parseMinerSettings(json: String): MinerGameSettings? =
        gameObject(json, "miner")?.let { MinerGameSettings(it.flag("soundEnabled"), it.flag("vibrationEnabled")) }

    fun serializeGameSettings(json: String?, settings: DiceGameSettings): String =
        merge(json, "dice", settings.soundEnabled, settings.vibrationEnabled, settings.defaultCurrency)

    fun serializeGameSettings(json: String?, settings: CrashGameSettings): String =
        merge(json, "crash", settings.soundEnabled, settings.vibrationEnabled, settings.defaultCurrency)

    fun serializeGameSettings(json: String?, settings: SlotGameSettings): String =
        merge(json, "slots", settings.soundEnabled, settings.vibrationEnabled, settings.defaultCurrency)

    fun serializeGameSettings(json: String?, settings: RouletteGameSettings): String =
        merge(json, "roulette", settings.soundEnabled, settings.vibrationEnabled, settings.defaultCurrency)

    fun serializeGameSettings(json: String?, settings: GameSettings): String =
        merge(json, "blackjack", settings.soundEnabled, null, settings.defaultCurrency)

    fun serializeGameSettings(json: String?, settings: MinerGameSettings): String =
        merge(json, "miner", settings.soundEnabled, settings.vibrationEnabled, null)

    private fun gameObject(json: String, game: String): JSONObject? =
        try {
            JSONObject(json).optJSONObject(game)
        } catch (e: JSONException) {
            null
        }

    private fun JSONObject.flag(name: String): Boolean = optBoolean(name, true)

    private fun JSONObject.currency(): Currency? =
        optString("defaultCurrency").takeIf { it.isNotEmpty() }
            ?.let { code -> Currency.entries.firstOrNull { it.code.equals(code, ignoreCase = true) } }

    // Blank or unparsable stored text starts from an empty object. The game's object is replaced
    // whole; a null vibration or currency is left out of it.
    private fun merge(json: String?, game: String, sound: Boolean, vibration: Boolean?, currency: Currency?): String {
        val root = try {
            if (json.isNullOrBlank()) JSONObject() else JSONObject(json)
        } catch (e: JSONException) {
            JSONObject()
        }
        val settings = JSONObject().put("soundEnabled", sound)
        vibration?.let { settings.put("vibrationEnabled", it) }
        currency?.let { settings.put("defaultCurrency", it.code) }
        return root.put(game, settings).toString()
    }
}
