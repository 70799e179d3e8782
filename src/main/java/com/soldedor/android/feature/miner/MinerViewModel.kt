/*
 * Holds the miner game's UI state in one MutableStateFlow that every method and the app.miner.ui
 * helpers it hands itself to read and replace by copying. Construction seeds a level-0 entry for
 * every upgrade type, launches the settings, connection and event coroutines, then calls connect()
 * to pick a session path. startGame stores the screen bounds and launches the spawn job and the
 * vein update job. spawnVein and tapVein add and mark veins in the state list. Upgrade levels feed
 * getUpgradeEffect, which sets spawn timing, vein type odds and lifetime. stopGame cancels both
 * jobs, launches EndSessionAction and clears sessionId, so connect() must run again before play.
 */
package com.soldedor.android.feature.miner

import android.content.Context
import androidx.compose.ui.geometry.Offset
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.soldedor.android.R
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.isActive
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import app.miner.ui.BuyUpgradeAction
import app.miner.ui.ConnectionFlowObserver
import app.miner.ui.ExchangeMidasLambda
import app.miner.ui.EndSessionAction
import app.miner.ui.loadExchangeRate
import app.miner.ui.LoadSettingsEffect
import app.miner.ui.MinerGameState
import app.miner.ui.MinerStartSessionLambda
import app.miner.ui.MinerStateCollector
import app.miner.ui.MinerStateLoader
import app.miner.ui.MinerUiState
import app.miner.ui.copy
import app.model.Currency
import app.update.ErrorMapper
import app.miner.ui.MissedVeinCleaner
import app.miner.ui.ResumeSessionAction
import app.miner.ui.saveSoundSetting
import app.miner.ui.saveVibrationSetting
import app.miner.ui.StartSessionAction
import app.miner.ui.Upgrade
import app.model.UpgradeType
import app.miner.ui.Vein
import app.miner.ui.VeinSpawnLoop
import app.miner.ui.VeinTapTask
import app.miner.ui.VeinType
import app.model.ConnectionState
import app.repository.AuthRepository
import app.repository.GameRepository
import app.auth.AllItemsLoader
import app.context.AppContextHolder
import java.math.BigDecimal
import javax.inject.Inject
import kotlin.math.pow
import kotlin.math.sqrt
import kotlin.random.Random
import kotlin.random.nextInt

/**
 * The helpers launched here get this instance and work through its public members and _state, so
 * no state is kept outside the flow except the jobs, screen bounds and processingVeins.
 */
@HiltViewModel
class MinerViewModel @Inject constructor(
    val authRepository: AuthRepository,
    val gameRepository: GameRepository,
    private val loadBalance: AllItemsLoader,
    @ApplicationContext val context: Context
) : ViewModel() {

    /**
     * MIN_VEIN_DISTANCE is in the same pixel units as the screen size given to startGame.
     * Random.nextLong excludes its upper bound, so the base spawn interval falls in [2000, 4000)
     * ms.
     */
    companion object {
        private const val TAG = "MinerViewModel"
        private const val MIN_VEIN_DISTANCE = 100f
        private const val MAX_VEINS_ON_SCREEN = 3
        private const val BASE_SPAWN_INTERVAL_MIN = 2000L
        private const val BASE_SPAWN_INTERVAL_MAX = 4000L
    }

    /**
     * Starts with no coins at level 1 (100 experience to the next), no veins or upgrades, sound
     * and vibration on, not connected, on XMID until a session names its currency.
     */
    @JvmField
    val _state = MutableStateFlow(
        MinerUiState(
            MinerGameState(0, 0, 1, 0, 100, ArrayList(), emptyMap(), 0, 0, 0, 0, false, false),
            false, false, null, null, true, true, null, null, false, false, null, Currency.XMID, false, null
        )
    )
    val state: StateFlow<MinerUiState> = _state.asStateFlow()
    
    /**
     * Ids of veins whose tap is in flight; tapVein adds to it and returns at once for an id
     * already present, so a double tap launches one VeinTapTask.
     */
    val processingVeins = mutableSetOf<String>()

    /**
     * startVeinSpawning and startVeinUpdates cancel the old job before storing a new one, so each
     * field refers to at most one running loop.
     */
    private var spawnJob: Job? = null
    private var veinUpdateJob: Job? = null

    /**
     * Zero until startGame runs; with zero bounds generateVeinPosition finds no room and returns
     * Offset(0, 0).
     */
    private var screenWidth = 0f
    private var screenHeight = 0f
    private var veinRadiusPx: Float = 120f
    private var lastSpawnTime = 0L

    /**
     * Upgrades are seeded before anything can call getUpgradeEffect or buyUpgrade, which both
     * return early for a type with no map entry.
     */
    init {
        initializeUpgrades()
        viewModelScope.launch { LoadSettingsEffect(this@MinerViewModel)() }
        viewModelScope.launch { ConnectionFlowObserver(this@MinerViewModel)() }
        viewModelScope.launch { MinerStateCollector(this@MinerViewModel).collectEvents() }
        connect()
    }

    /**
     * Every UpgradeType gets an Upgrade at level 0, so effects read as zero until the server state
     * arrives.
     */
    private fun initializeUpgrades() {
        val updatedUpgrades = UpgradeType.entries.associateWith { Upgrade(it, 0, 0) }
        _state.update { it.copy(gameState = it.gameState.copy(upgrades = updatedUpgrades)) }
    }

    suspend fun loadGameSettings() {
        // Any exception keeps the current settings. Settings also stay unchanged when the profile
        // holds no miner settings.
        try {
            // A failed Result is also ignored here, leaving the settings untouched.
            authRepository.getProfile().onSuccess { profile ->
                profile.gameSettings?.let { ErrorMapper.parseMinerSettings(it) }?.let { settings ->
                    _state.update {
                        it.copy(
                            soundEnabled = settings.soundEnabled,
                            vibrationEnabled = settings.vibrationEnabled
                        )
                    }
                }
            }
        } catch (e: Exception) {
            // При ошибке остаются текущие настройки
        }
    }

    suspend fun loadMinerGameState() {
        // A failed Result changes nothing. On success the whole upgrades map is replaced, so a
        // type the server does not list loses its entry: its effect reads 0 and buyUpgrade returns
        // silently for it.
        gameRepository.getMinerGameState().onSuccess { gameState ->
            // The hub's upgrade codes are already read as UpgradeType (HubResponseMapper matches
            // each code to UpgradeType.id).
            val upgradesMap = gameState.upgrades.associate { upgrade ->
                val type = upgrade.type
                type to Upgrade(type, upgrade.level, 0)
            }

            _state.update {
                it.copy(
                    gameState = it.gameState.copy(
                        coins = gameState.midasBalance.toInt(),
                        combo = gameState.combo,
                        level = gameState.level,
                        experience = gameState.experience,
                        experienceToNextLevel = gameState.experienceToNextLevel,
                        upgrades = upgradesMap,
                        comboShieldCharges = gameState.comboShieldCharges,
                        totalTaps = gameState.totalTaps,
                        perfectTaps = gameState.perfectTaps,
                        totalVeinsTapped = gameState.totalVeinsTapped
                    )
                )
            }
        }
    }

    /**
     * Finds the balance item whose currency name matches the session currency, ignoring case. With
     * no match coins become 0. BigDecimal.toInt drops the fraction, so 12.75 shows as 12 coins.
     */
    suspend fun refreshCryptoBalance() {
        loadBalance.loadAll().onSuccess { snapshot ->
            val currency = _state.value.currency
            val cryptoBalance = snapshot.items.find { it.currency.name.equals(currency.name, ignoreCase = true) }
            val newBalance = cryptoBalance?.balance ?: BigDecimal.ZERO
            _state.update {
                it.copy(gameState = it.gameState.copy(coins = newBalance.toInt()))
            }
        }
    }

    /**
     * A Connected socket with no session always takes the first branch. When the flags say
     * connected or connecting, a Connected socket that has a session, or a Connecting socket,
     * launches nothing, and any other socket state launches MinerStartSessionLambda. With neither
     * flag set, MinerStartSessionLambda is launched whatever the socket state.
     */
    fun connect() {
        val currentState = _state.value
        val wsState = gameRepository.connectionStateFlow.value
        val hasSession = currentState.sessionId != null

        when {
            wsState == ConnectionState.Connected && !hasSession ->
                viewModelScope.launch { StartSessionAction(this@MinerViewModel) }
            currentState.isConnected || currentState.isConnecting -> {
                if (wsState == ConnectionState.Connected) {
                    if (!hasSession) {
                        viewModelScope.launch { ResumeSessionAction(this@MinerViewModel) }
                    }
                } else if (wsState == ConnectionState.Connecting) {
                    // Подключение уже выполняется
                } else {
                    viewModelScope.launch { MinerStartSessionLambda(this@MinerViewModel)() }
                }
            }
            else ->
                viewModelScope.launch { MinerStartSessionLambda(this@MinerViewModel)() }
        }
    }

    fun startSession() {
        viewModelScope.launch { MinerStateLoader(this@MinerViewModel)() }
    }

    /**
     * Returns early only when a game is active and both sizes match. A new size, for example after
     * rotation, restarts both jobs with the new bounds. A new radius alone is ignored while a game
     * is active.
     */
    fun startGame(screenWidth: Float, screenHeight: Float, veinRadiusPx: Float = 120f) {
        val currentState = _state.value
        if (currentState.gameState.isGameActive && 
            this.screenWidth == screenWidth && 
            this.screenHeight == screenHeight) {
            return
        }
        
        this.screenWidth = screenWidth
        this.screenHeight = screenHeight
        this.veinRadiusPx = veinRadiusPx
        _state.update { it.copy(gameState = it.gameState.copy(isPaused = false, isGameActive = true)) }
        startVeinSpawning()
        startVeinUpdates()
    }

    /**
     * Only spawning stops; the vein update job keeps running while paused.
     */
    fun pauseGame() {
        _state.update { it.copy(gameState = it.gameState.copy(isPaused = true), showPause = true) }
        stopVeinSpawning()
    }

    /**
     * Restarts spawning without checking isGameActive, so calling it after stopGame starts the
     * spawn job again.
     */
    fun resumeGame() {
        _state.update { it.copy(gameState = it.gameState.copy(isPaused = false), showPause = false) }
        startVeinSpawning()
    }

    /**
     * Loops are cancelled before the session is ended. Clearing sessionId makes the next
     * connect() start a fresh session.
     */
    fun stopGame() {
        stopVeinSpawning()
        stopVeinUpdates()
        // During onCleared viewModelScope is already cancelled, so a fresh main-thread scope is
        // used to still launch EndSessionAction.
        val endScope = if (viewModelScope.isActive) viewModelScope else CoroutineScope(Dispatchers.Main.immediate)
        endScope.launch { EndSessionAction() }
        _state.update { it.copy(gameState = it.gameState.copy(isPaused = false, isGameActive = false), isConnected = false, sessionId = null) }
    }

    private fun startVeinSpawning() {
        stopVeinSpawning()
        spawnJob = viewModelScope.launch { VeinSpawnLoop(this@MinerViewModel)() }
    }

    private fun stopVeinSpawning() {
        spawnJob?.cancel()
        spawnJob = null
    }
    
    private fun startVeinUpdates() {
        stopVeinUpdates()
        veinUpdateJob = viewModelScope.launch { MissedVeinCleaner() }
    }
    
    private fun stopVeinUpdates() {
        veinUpdateJob?.cancel()
        veinUpdateJob = null
    }

    // Функция для расчета текущего интервала спавна
    fun calculateSpawnInterval(): Long {
        // Получаем бонус от улучшения MORE_VEINS
        val moreVeinsEffect = getUpgradeEffect(UpgradeType.MORE_VEINS)
        
        // Вычисляем базовый интервал с рандомизацией
        val baseInterval = Random.nextLong(BASE_SPAWN_INTERVAL_MIN, BASE_SPAWN_INTERVAL_MAX)
        
        // Применяем модификатор: улучшение уменьшает интервал (увеличивает частоту)
        val modifiedInterval = baseInterval - (baseInterval * moreVeinsEffect).toLong()
        
        // Гарантируем минимальный интервал 1000мс
        return modifiedInterval.coerceAtLeast(1000L)
    }

    /**
     * At the cap the vein with the smallest spawnTime is removed first. currentVeins is the
     * snapshot taken before that removal, so generateVeinPosition still keeps the new vein away
     * from the removed one's spot.
     */
    fun spawnVein() {
        val currentState = _state.value
        val currentVeins = currentState.gameState.activeVeins
        
        if (currentVeins.size >= MAX_VEINS_ON_SCREEN) {
            currentVeins.minByOrNull { it.spawnTime }?.let { oldestVein ->
                removeVein(oldestVein.id)
            }
        }

        val veinType = selectVeinType()
        val quickEyeEffect = getUpgradeEffect(UpgradeType.QUICK_EYE)
        
        // The QUICK_EYE effect is added directly: at level 3 lifetime grows by 0.3 in VeinType's
        // lifetime units.
        val lifetime = veinType.minLifetime + (Random.nextFloat() * (veinType.maxLifetime - veinType.minLifetime)) + quickEyeEffect
        
        // nextInt throws IllegalArgumentException for an empty range (minReward above maxReward);
        // it is rethrown as NoSuchElementException with the same message.
        val reward = try {
            Random.nextInt(veinType.minReward..veinType.maxReward)
        } catch (e: IllegalArgumentException) {
            throw NoSuchElementException(e.message)
        }
        
        val position = generateVeinPosition(currentVeins)
        
        // The id joins the millisecond clock and a random Int, so two veins spawned in the same
        // millisecond still differ unless both random values match. The position is stored packed
        // and read back with Offset(vein.position).
        val newVein = Vein(
            "vein_${System.currentTimeMillis()}_${Random.nextInt()}",
            veinType,
            position.packedValue,
            lifetime,
            reward,
            System.currentTimeMillis(),
            false
        )

        // Appending into a new ArrayList gives the state a new list instance rather than changing
        // the old one.
        _state.update {
            it.copy(gameState = it.gameState.copy(activeVeins = ArrayList(it.gameState.activeVeins + newVein)))
        }
    }

    /**
     * Builds running totals in VeinType.entries order. GOLDEN gains the GOLDEN_LUCK effect and
     * every other type is scaled by (1 - effect / 0.98). For example GOLDEN_LUCK level 2 gives
     * 0.01, so the other weights are multiplied by about 0.9898. The first type whose running
     * total is at least the random draw wins. A draw above the final total falls back to FAST.
     */
    private fun selectVeinType(): VeinType {
        val random = Random.nextFloat()
        val goldenLuckEffect = getUpgradeEffect(UpgradeType.GOLDEN_LUCK)
        
        var cumulativeWeight = 0f
        val typeWeights = VeinType.entries.map { type ->
            cumulativeWeight += if (type == VeinType.GOLDEN) 
                type.spawnWeight + goldenLuckEffect 
            else 
                type.spawnWeight * (1f - goldenLuckEffect / 0.98f)
            type to cumulativeWeight
        }
        
        typeWeights.forEach { (type, weight) ->
            if (random <= weight) return type
        }
        
        return VeinType.FAST
    }

    /**
     * The margin of one vein radius keeps the whole circle on screen: width 1080 with radius 120
     * gives x in [120, 960], so availableWidth is 840.
     */
    private fun generateVeinPosition(existingVeins: List<Vein>): Offset {
        val margin = veinRadiusPx
        val minX = margin
        val maxX = screenWidth - margin
        val minY = margin
        val maxY = screenHeight - margin
        
        val availableWidth = maxX - minX
        val availableHeight = maxY - minY
        
        if (availableWidth <= 0 || availableHeight <= 0) {
            return Offset(screenWidth / 2, screenHeight / 2)
        }
        
        val maxAttempts = 50
        var position: Offset
        var attempts = 0

        do {
            // 60% of draws land in the middle band from 30% to 70% of the usable area. With
            // availableWidth 840 and minX 120, x falls in [372, 708]. The other 40% spread over
            // the whole area.
            position = if (Random.nextFloat() < 0.6f) {
                val centerX = minX + availableWidth * 0.3f
                val centerY = minY + availableHeight * 0.3f
                Offset(
                    centerX + (minX + availableWidth * 0.7f - centerX) * Random.nextFloat(),
                    centerY + (minY + availableHeight * 0.7f - centerY) * Random.nextFloat()
                )
            } else {
                Offset(
                    minX + availableWidth * Random.nextFloat(),
                    minY + availableHeight * Random.nextFloat()
                )
            }
            
            position = Offset(
                position.x.coerceIn(minX, screenWidth - margin),
                position.y.coerceIn(minY, screenHeight - margin)
            )
            
            attempts++
        } while (
            existingVeins.any { vein ->
                sqrt((position.x - Offset(vein.position).x).pow(2) + 
                      (position.y - Offset(vein.position).y).pow(2)) < MIN_VEIN_DISTANCE
            } && attempts < maxAttempts
        )

        return position
    }

    /**
     * Returns with no effect for an id already in flight, an unknown id, or a vein that is already
     * tapped or expired.
     */
    fun tapVein(veinId: String, tapPosition: Offset) {
        if (processingVeins.contains(veinId)) return
        
        val currentVein = _state.value.gameState.activeVeins.find { it.id == veinId } ?: return
        if (currentVein.isTapped || currentVein.isExpired()) return
        
        processingVeins.add(veinId)
        
        // Marking the vein tapped at once means missVein, which skips tapped veins, will not
        // remove it or spend a shield charge while the tap is processed.
        _state.update {
            it.copy(gameState = it.gameState.copy(
                activeVeins = ArrayList(it.gameState.activeVeins.map { vein ->
                    if (vein.id == veinId) Vein.copy(vein, true) else vein
                })
            ))
        }
        
        // Seconds since spawn: a vein spawned 1500 ms ago gives 1.5f. currentVein is the
        // pre-update copy, so VeinTapTask receives isTapped = false.
        val serverReactionTime = (System.currentTimeMillis() - currentVein.spawnTime) / 1000f
        
        viewModelScope.launch { VeinTapTask(veinId, serverReactionTime, currentVein) }
    }

    /**
     * Unknown or tapped veins are ignored. Otherwise one shield charge is spent if any remain, and
     * the vein is removed either way.
     */
    fun missVein(veinId: String) {
        val currentState = _state.value
        val vein = currentState.gameState.activeVeins.find { it.id == veinId }
        
        if (vein != null && !vein.isTapped) {
            if (currentState.gameState.comboShieldCharges > 0) {
                _state.update {
                    it.copy(gameState = it.gameState.copy(comboShieldCharges = it.gameState.comboShieldCharges - 1))
                }
            }
            removeVein(veinId)
        }
    }

    /**
     * A type with no map entry returns silently. At max level a localized error is set and no
     * purchase is launched.
     */
    fun buyUpgrade(upgradeType: UpgradeType) {
        val currentUpgrade = _state.value.gameState.upgrades[upgradeType] ?: return
        if (currentUpgrade.level >= upgradeType.maxLevel) {
            _state.update { 
                it.copy(error = AppContextHolder.localizedContext(context).getString(R.string.miner_error_upgrade_max_level))
            }
            return
        }
        
        viewModelScope.launch { BuyUpgradeAction(this@MinerViewModel, upgradeType) }
    }

    /**
     * Effect grows with level: MINING_BOOST level 3 gives 0.3, MORE_VEINS level 4 gives 0.2,
     * GOLDEN_VISION at any level above 0 gives 0.5, and COMBO_SHIELD level 2 gives 2.0. The when
     * has no else, so a new UpgradeType will not compile until it gets a branch here.
     */
    fun getUpgradeEffect(upgradeType: UpgradeType): Float {
        val upgrade = _state.value.gameState.upgrades[upgradeType] ?: return 0f
        val level = upgrade.level
        
        return when (upgrade.type) {
            UpgradeType.QUICK_EYE, UpgradeType.COMBO_MULTIPLIER, 
            UpgradeType.MINING_BOOST, UpgradeType.SPEED_MASTER -> level * 0.1f
            UpgradeType.GOLDEN_VISION -> if (level > 0) 0.5f else 0f
            UpgradeType.MORE_VEINS -> level * 0.05f
            UpgradeType.GOLDEN_LUCK -> level * 0.005f
            UpgradeType.COMBO_SHIELD -> level.toFloat()
        }
    }

    /**
     * An unknown id leaves the same veins in a new list.
     */
    fun removeVein(veinId: String) {
        _state.update {
            it.copy(gameState = it.gameState.copy(
                activeVeins = ArrayList(it.gameState.activeVeins.filter { vein -> vein.id != veinId })
            ))
        }
    }

    fun toggleUpgrades() {
        _state.update { it.copy(showUpgrades = !it.showUpgrades) }
    }

    fun clearError() {
        _state.update { it.copy(error = null) }
    }

    fun showExchangeDialog() {
        viewModelScope.launch { loadExchangeRate(this@MinerViewModel) }
    }

    fun hideExchangeDialog() {
        _state.update { it.copy(showExchangeDialog = false) }
    }

    fun exchangeMidas(midasAmount: BigDecimal) {
        viewModelScope.launch { ExchangeMidasLambda(this@MinerViewModel, midasAmount)() }
    }

    /**
     * Only the pending value is set here; soundEnabled itself is left to saveSoundSetting.
     * setVibrationEnabled below works the same way with the vibration setting.
     */
    fun setSoundEnabled(enabled: Boolean) {
        _state.update { it.copy(pendingSoundEnabled = enabled) }
        viewModelScope.launch { saveSoundSetting(this@MinerViewModel, enabled) }
    }

    fun setVibrationEnabled(enabled: Boolean) {
        _state.update { it.copy(pendingVibrationEnabled = enabled) }
        viewModelScope.launch { saveVibrationSetting(this@MinerViewModel, enabled) }
    }

    /**
     * Calls stopGame, so both jobs are cancelled and EndSessionAction is launched through
     * stopGame's fallback scope.
     */
    override fun onCleared() {
        super.onCleared()
        stopGame()
    }
}
