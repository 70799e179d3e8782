/*
 * Draws a three-reel slot machine screen in Jetpack Compose, driven by the state flow of the
 * injected SlotViewModel. Controls forward user actions to model methods, and the screen
 * re-renders from the collected state. SlotScreen owns the side effects: six MediaPlayer instances
 * released on dispose, a snackbar for errors, vibration on wins, and a spin coroutine. That
 * coroutine starts all reels, suspends on the model's flow until a result or a failure arrives,
 * then calls onSpinComplete and stops them. The private composables below only render what they
 * are passed, except ReelColumn and CurrencyChip, which keep small local state for the shown
 * symbols and for double-tap timing. formatAmount turns each money value shown into text.
 */
package slots

import android.media.MediaPlayer
import android.os.Build
import android.os.VibrationEffect
import android.os.Vibrator
import android.view.ViewConfiguration
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.Spring
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.spring
import androidx.compose.animation.core.tween
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.AlertDialog
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.scale
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import com.soldedor.android.R
import com.soldedor.android.feature.slots.SlotViewModel
import app.model.Currency
import app.model.ReelSymbol
import app.model.SlotSpinResult
import theme.CasinoColors
import theme.CasinoTheme
import java.math.BigDecimal
import java.math.RoundingMode
import kotlinx.coroutines.flow.first

/**
 * Entry composable for the slots screen; the hiltViewModel default gives the screen its model when
 * the caller passes none, and onBack is only wired to the top bar's back arrow.
 */
@Composable
fun SlotScreen(
    onBack: () -> Unit,
    model: SlotViewModel = hiltViewModel()
) {
    val state by model.state.collectAsState()
    // The status bar inset pads the top of the column and offsets the snackbar; the navigation bar
    // inset is added under the fixed spin bar.
    val padding = WindowInsets.statusBars.asPaddingValues()
    val navPadding = WindowInsets.navigationBars.asPaddingValues()
    val colors = CasinoTheme.colors
    val context = LocalContext.current
    // Kept across recompositions so the same host shows every error message.
    val snackbar = remember { SnackbarHostState() }

    // Snackbar для ошибки
    LaunchedEffect(state.error) {
        // showSnackbar suspends until the message is dismissed or times out, so clearError runs
        // only after that; if the error value changes first, the effect restarts and the pending
        // call is cancelled before clearError is reached.
        state.error?.let {
            snackbar.showSnackbar(it)
            model.clearError()
        }
    }

    // Sounds: reuse optimized players (release them on dispose)
    val appContext = remember(context) {
        // On API 30 and newer the players get an attribution context tagged "slots", so platform
        // attribution of their work carries that tag; older versions use the plain context. Keyed
        // on context, so it is rebuilt only when the context changes.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R)
            context.createAttributionContext("slots")
        else
            context
    }

    // Each player is built once and kept for the life of this composition. A null from
    // MediaPlayer.create and any thrown exception both end as null, and every later call uses ?.,
    // so a sound that can't load stays silent instead of failing the screen.
    val playerSpin = remember {
        try { MediaPlayer.create(appContext, R.raw.slot_spin_button)?.apply { setVolume(0.9f, 0.9f) } } catch (_: Exception) { null }
    }
    val playerCheck = remember {
        try { MediaPlayer.create(appContext, R.raw.slot_check_bet)?.apply { setVolume(0.6f, 0.6f) } } catch (_: Exception) { null }
    }
    val playerProcess = remember {
        // Looping keeps the process sound running for the whole spin until the spin coroutine
        // pauses it; its low volume sits under the one-shot spin sound.
        try { MediaPlayer.create(appContext, R.raw.slot_process)?.apply { isLooping = true; setVolume(0.35f, 0.35f) } } catch (_: Exception) { null }
    }
    val playerWin = remember {
        try { MediaPlayer.create(appContext, R.raw.slot_machine_win_02)?.apply { setVolume(0.9f, 0.9f) } } catch (_: Exception) { null }
    }
    val playerJackpot = remember {
        try { MediaPlayer.create(appContext, R.raw.slot_machine_jackpot_win)?.apply { setVolume(1f, 1f) } } catch (_: Exception) { null }
    }
    val playerSwitch = remember {
        try { MediaPlayer.create(appContext, R.raw.slot_currency_switch)?.apply { setVolume(0.6f, 0.6f) } } catch (_: Exception) { null }
    }

    // Release media players on dispose
    DisposableEffect(Unit) {
        onDispose {
            playerSpin?.release()
            playerCheck?.release()
            playerProcess?.release()
            playerWin?.release()
            playerJackpot?.release()
            playerSwitch?.release()
        }
    }

    // seekTo(0) before start makes rapid taps replay the clip from its start instead of resuming
    // it; the sound flag is read at tap time, so muting takes effect on the next tap.
    val playCheckSound = {
        if (state.soundEnabled) {
            playerCheck?.seekTo(0)
            playerCheck?.start()
        }
    }
    val playSwitchSound = {
        if (state.soundEnabled) {
            playerSwitch?.seekTo(0)
            playerSwitch?.start()
        }
    }

    // Per-reel spin state for the three reels
    var reelStates by remember { mutableStateOf(List(3) { ReelAnimationState(false) }) }

    // Spin sounds and reel stop sequence
    LaunchedEffect(state.spinId, state.soundEnabled) {
        if (!state.isSpinning) return@LaunchedEffect
        if (state.soundEnabled) {
            playerSpin?.seekTo(0)
            playerSpin?.start()
            playerProcess?.seekTo(0)
            playerProcess?.start()
        }
        // A new list is assigned rather than entries changed in place, so the state holder sees a
        // new value; List(reelStates.size) keeps the reel count at three.
        reelStates = List(reelStates.size) { ReelAnimationState(true) }
        // The reels run until the hub's result is in, or the spin failed, and then stop together.
        model.state.first { it.pendingReels != null || !it.isSpinning }
        // onSpinComplete is called once the wait ends, whether a result arrived or the spin
        // failed.
        model.onSpinComplete()
        // Paused, not stopped, so the next spin's seekTo(0) and start can reuse the same player;
        // it runs whatever the sound flag is, so a loop started before muting still stops.
        playerProcess?.pause()
        reelStates = List(reelStates.size) { ReelAnimationState(false) }
        // Read straight from the model's flow, so this is the value after the spin finished, not
        // the one at launch.
        val result = model.state.value.lastResult
        if (state.soundEnabled && result != null && result.totalWin > BigDecimal.ZERO) {
            // A jackpot plays only the jackpot sound, never both.
            // A jackpot is a win line of Sevens alone.
            val winPlayer = if (result.winLines.any { line -> line.symbols.all { it == ReelSymbol.Seven } }) playerJackpot else playerWin
            // The chosen player may be null when its sound failed to load; the ?. calls then skip
            // playback.
            winPlayer?.seekTo(0)
            winPlayer?.start()
        }
    }

    // Vibration on win
    LaunchedEffect(state.lastResult, state.vibrationEnabled) {
        // Keyed on both values, so switching vibration on while a winning result is still shown
        // vibrates once more. The buzz is a 200 ms one-shot at the default amplitude, and a null
        // Vibrator service skips it.
        val result = state.lastResult
        if (state.vibrationEnabled && result != null && result.totalWin > BigDecimal.ZERO) {
            val vibrator = context.getSystemService(Vibrator::class.java)
            vibrator?.vibrate(VibrationEffect.createOneShot(200L, VibrationEffect.DEFAULT_AMPLITUDE))
        }
    }

    // BG
    val bg = if (colors.isDark) {
        Brush.verticalGradient(listOf(Color(0xFF1A0A2E), Color(0xFF16213E), Color(0xFF0F0F23)))
    } else {
        Brush.verticalGradient(listOf(Color(0xFFF5F0EA), Color(0xFFF0E8E0), Color(0xFFE8DDD4)))
    }

    Box(
        Modifier
            .fillMaxSize()
            .background(bg)
    ) {
        // The column holds the top bar, currency chips, a scrolling area weighted to take the
        // leftover height, and the spin bar last, so the spin bar stays pinned at the bottom while
        // the content above scrolls.
        Column(
            Modifier
                .fillMaxSize()
                .padding(top = padding.calculateTopPadding())
        ) {
            // Top bar
            SlotTopBar(
                balance = state.balance,
                currency = state.currency,
                soundOn = state.soundEnabled,
                vibroOn = state.vibrationEnabled,
                pendingSoundEnabled = state.pendingSoundEnabled,
                pendingVibrationEnabled = state.pendingVibrationEnabled,
                onBack = onBack,
                onSound = {
                    model.setSoundEnabled(!state.soundEnabled)
                },
                onVibro = {
                    model.setVibrationEnabled(!state.vibrationEnabled)
                },
                colors = colors
            )

            // Currency selector
            CurrencySelector(
                currently = state.currency,
                pendingSwitch = state.pendingCurrency,
                onClick = {
                    model.setCurrency(it)
                    playSwitchSound()
                },
                onDoubleClick = CurrencyDialogAction(model, 0),
                onLongClick = CurrencyDialogAction(model, 1),
                colors = colors,
                modifier = Modifier.padding(16.dp, 8.dp)
            )

            // Main content
            Column(
                Modifier
                    .weight(1f)
                    .verticalScroll(rememberScrollState())
                    .padding(horizontal = 16.dp),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // The reel view gets pendingReels, or currentReels while no result is pending. It
                // is told it is stopped whenever the model is not spinning, which overrides the
                // per-reel flags.
                Spacer(Modifier.height(16.dp))

                // Reels
                SlotMachine(
                    reels = state.currentReels,
                    pendingReels = state.pendingReels ?: state.currentReels,
                    spinningReels = reelStates,
                    result = state.lastResult,
                    isStopped = !state.isSpinning,
                    colors = colors
                )

                Spacer(Modifier.height(16.dp))

                // Результат
                ResultDisplay(
                    result = state.lastResult,
                    isSpinning = state.isSpinning,
                    currency = state.currency,
                    colors = colors
                )

                // The header total comes from state.totalBet(). Each chip tap plays the check
                // sound right after forwarding, whatever the model then does with the value.
                Spacer(Modifier.height(16.dp))

                // Bet selector
                BetSelector(
                    state = state,
                    betAmount = state.betAmount,
                    lines = state.linesCount,
                    bet = state.totalBet(),
                    betPresets = model.betPresets,
                    onBet = {
                        model.setBetAmount(it)
                        playCheckSound()
                    },
                    onLines = {
                        model.setLinesCount(it)
                        playCheckSound()
                    },
                    colors = colors
                )

                Spacer(Modifier.height(16.dp))

                // Last wins
                if (state.lastWins.isNotEmpty()) {
                    // Rendered only when there is at least one win, so an empty history shows no
                    // header either.
                    LastWins(
                        state = state,
                        wins = state.lastWins,
                        colors = colors
                    )
                }

                Spacer(Modifier.height(16.dp))

                // PayTable
                PayTable(colors)
                Spacer(Modifier.height(100.dp))
            }

            // SPIN button fixed bottom
            Surface(
                Modifier.fillMaxWidth(),
                color = if (colors.isDark) colors.cardBackground.copy(alpha = 0.95f) else Color(0xFFF5F5F5).copy(alpha = 0.98f),
                shadowElevation = 8.dp
            ) {
                // The 16 dp bottom padding is increased by the navigation bar inset so the buttons
                // sit above the system bar.
                Row(
                    Modifier
                        .fillMaxWidth()
                        .padding(16.dp, 16.dp + navPadding.calculateBottomPadding()),
                    horizontalArrangement = Arrangement.spacedBy(12.dp)
                ) {
                    // canSpin compares the balance with the total bet: a balance of 5 and a total
                    // bet of 10 disable SPIN. With no result, winAmount falls back to zero and the
                    // label reads SPIN.
                    SpinButton(
                        canSpin = state.balance >= state.totalBet(),
                        isSpinning = state.isSpinning,
                        winAmount = state.lastResult?.totalWin ?: BigDecimal.ZERO,
                        currency = state.currency,
                        onClick = {
                            model.spin()
                        },
                        colors = colors,
                        modifier = Modifier.weight(1f)
                    )
                    // Auto spin toggles through the model on every tap, including during a spin.
                    AutoSpinButton(
                        isActive = state.isAutoSpin,
                        onClick = { model.toggleAutoSpin() },
                        colors = colors
                    )
                }
            }
        }
        // Snackbar
        SnackbarHost(
            hostState = snackbar,
            modifier = Modifier
                .align(Alignment.TopCenter)
                .padding(top = 8.dp + padding.calculateTopPadding())
        )
        // Диалог "сделать default currency"
        state.showSetDefaultCurrencyDialog?.let { c ->
            SetDefaultCurrencyDialog(
                currency = c,
                onConfirm = { model.confirmSetDefaultCurrency() },
                onDismiss = { model.dismissSetDefaultCurrencyDialog() },
                colors = colors
            )
        }
    }
}

/**
 * Shows the committed sound and vibration flags, unless a pending change exists: then the pending
 * value picks the icon and the button turns green until the model clears it.
 */
@Composable
private fun SlotTopBar(
    balance: BigDecimal,
    currency: Currency,
    soundOn: Boolean = true,
    vibroOn: Boolean = true,
    pendingSoundEnabled: Boolean? = null,
    pendingVibrationEnabled: Boolean? = null,
    onBack: () -> Unit,
    onSound: () -> Unit,
    onVibro: () -> Unit,
    colors: CasinoColors
) {
    Row(
        Modifier
            .fillMaxWidth()
            .padding(8.dp, 8.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        IconButton(onClick = onBack) {
            Text("←", color = colors.textPrimary, fontSize = 18.sp)
        }
        Text(
            text = stringResource(R.string.slots_title),
            color = colors.textPrimary,
            style = MaterialTheme.typography.titleLarge.copy(fontWeight = FontWeight.Bold)
        )
        Spacer(Modifier.width(8.dp))
        Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            // Example: soundOn true with pendingSoundEnabled false shows the muted icon on a green
            // circle; with no pending value it shows the speaker on the card colour.
            val soundEnabled = pendingSoundEnabled ?: soundOn
            val soundPending = pendingSoundEnabled != null
            IconButton(
                onClick = onSound,
                modifier = Modifier
                    .size(40.dp)
                    .background(
                        color = (if (soundPending) colors.successGreen else colors.cardBackground).copy(alpha = 0.8f),
                        shape = CircleShape
                    )
            ) {
                Text(if (soundEnabled) "🔊" else "🔇", fontSize = 14.sp)
            }
            val vibrationEnabled = pendingVibrationEnabled ?: vibroOn
            val vibrationPending = pendingVibrationEnabled != null
            // The vibration icon grows to 1.1 while enabled or while a change is pending, with a
            // bouncy spring so the switch is visible.
            val scale by animateFloatAsState(
                targetValue = if (vibrationEnabled || vibrationPending) 1.1f else 1f,
                animationSpec = spring(stiffness = Spring.StiffnessMedium, dampingRatio = Spring.DampingRatioMediumBouncy),
                label = "vibrationIconScale"
            )
            IconButton(
                onClick = onVibro,
                modifier = Modifier
                    .size(40.dp)
                    .scale(scale)
                    .background(
                        color = (if (vibrationPending) colors.successGreen else colors.cardBackground).copy(alpha = 0.8f),
                        shape = CircleShape
                    )
            ) {
                Text(if (vibrationEnabled) "📳" else "☀️", fontSize = 14.sp)
            }
        }
        // The weighted spacer takes the leftover width and pushes the balance card to the right
        // edge.
        Spacer(Modifier.weight(1f))
        Card(
            shape = RoundedCornerShape(12.dp),
            colors = CardDefaults.cardColors(containerColor = if (colors.isDark) colors.cardBackground else Color(0xFFF5F5F5)),
            border = if (!colors.isDark) BorderStroke(1.dp, Color(0xFFD7CCC8)) else null
        ) {
            Text(formatAmount(currency, balance), Modifier.padding(12.dp), color = colors.successGreen, fontWeight = FontWeight.ExtraBold)
        }
    }
}

/**
 * One chip per entry of CurrencyList.entries. The selected currency and the one awaiting a switch
 * are marked separately, so both can show at once.
 */
@Composable
private fun CurrencySelector(
    currently: Currency,
    pendingSwitch: Currency? = null,
    onClick: (Currency) -> Unit,
    onDoubleClick: ((Currency) -> Unit)? = null,
    onLongClick: ((Currency) -> Unit)? = null,
    colors: CasinoColors,
    modifier: Modifier = Modifier
) {
    LazyRow(
        modifier = modifier,
        contentPadding = PaddingValues(horizontal = 12.dp, vertical = 12.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        // Each handler is wrapped so it receives this chip's currency. A null handler stays null,
        // so that chip gets no double-tap or long-press action.
        items(CurrencyList.entries) { cur ->
            CurrencyChip(
                currency = cur,
                isSelected = cur == currently,
                isLocked = cur == pendingSwitch,
                onClick = { onClick(cur) },
                onDoubleClick = onDoubleClick?.let { handler -> { handler(cur) } },
                onLongClick = onLongClick?.let { handler -> { handler(cur) } },
                colors = colors
            )
        }
    }
}

@OptIn(ExperimentalFoundationApi::class)
@Composable
private fun CurrencyChip(
    currency: Currency,
    isSelected: Boolean,
    isLocked: Boolean = false,
    onClick: () -> Unit,
    onDoubleClick: (() -> Unit)? = null,
    onLongClick: (() -> Unit)? = null,
    colors: CasinoColors
) {
    // Selected and locked chips both grow to 1.05 with a stiff spring.
    val scale by animateFloatAsState(
        targetValue = if (isSelected || isLocked) 1.05f else 1f,
        animationSpec = spring(stiffness = Spring.StiffnessHigh),
        label = "currencyChipScale"
    )
    // Time of the previous tap, used to detect a double tap
    var lastClickTime by remember { mutableStateOf(0L) }
    // Background precedence: locked beats selected, so a chip that is both shows green.
    val bgColor = when {
        isLocked -> colors.successGreen
        isSelected -> colors.goldAccent
        colors.isDark -> colors.cardBackgroundLight
        else -> Color(0xFFEDE7E1)
    }
    // Rebuilt when either handler changes. lastClickTime is a state read when the lambda runs, so
    // the rebuilt lambda still sees the previous tap's time.
    val handleClick: () -> Unit = remember(onDoubleClick, onClick) {
        {
            val now = System.currentTimeMillis()
            // Example with a 300 ms timeout: taps at 1000 ms and 1200 ms call onClick and then
            // onDoubleClick. The reset to 0 makes a third tap at 1350 ms a plain click again, not
            // a second double tap.
            if (onDoubleClick != null && now - lastClickTime < ViewConfiguration.getDoubleTapTimeout()) {
                lastClickTime = 0L
                onDoubleClick()
            } else {
                lastClickTime = now
                onClick()
            }
        }
    }
    // combinedClickable gets no onDoubleClick here, so taps reach handleClick at once instead of
    // waiting out a double-tap window; the first tap of a double still fires onClick.
    Card(
        modifier = Modifier
            .scale(scale)
            .combinedClickable(
                onLongClick = onLongClick,
                onClick = handleClick),
        shape = RoundedCornerShape(12.dp),
        colors = CardDefaults.cardColors(containerColor = bgColor),
        border = if (!isSelected && !isLocked) BorderStroke(1.dp, if (colors.isDark) colors.borderColor else Color(0xFFD7CCC8)) else null
    ) {
        // Text precedence is the reverse of the background's: selected wins over locked, so a chip
        // both selected and locked shows white text on green.
        Text(
            currency.symbol,
            Modifier.padding(horizontal = 14.dp, vertical = 8.dp),
            fontWeight = FontWeight.SemiBold,
            color = when {
                isSelected -> Color.White
                isLocked -> Color.LightGray
                colors.isDark -> colors.textPrimary
                else -> Color(0xFF1A1A1A)
            }
        )
    }
}

/**
 * Shows the total bet, a row of preset stake chips, and a lines stepper. Every amount is formatted
 * with the current currency taken from state.
 */
@Composable
private fun BetSelector(
    state: SlotUiState,
    betAmount: BigDecimal,
    lines: Int,
    bet: BigDecimal,
    betPresets: List<BigDecimal>,
    onBet: (BigDecimal) -> Unit,
    onLines: (Int) -> Unit,
    colors: CasinoColors
) {
    Card(
        Modifier.fillMaxWidth(),
        shape = RoundedCornerShape(16.dp),
        colors = CardDefaults.cardColors(containerColor = if (colors.isDark) colors.cardBackground else Color(0xFFF5F5F5))
    ) {
        Column(Modifier.padding(16.dp), horizontalAlignment = Alignment.CenterHorizontally) {
            Text("Общая ставка: ${formatAmount(state.currency, bet)}", color = colors.textSecondary, fontSize = 12.sp)
            Spacer(Modifier.height(12.dp))
            LazyRow(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                // Selection uses BigDecimal equality, which also compares scale: a preset of 1.0
                // does not match a betAmount of 1.00, so presets must share the stake's scale to
                // show as selected.
                items(betPresets) { preset ->
                    BetChip(
                        amount = "${formatAmount(state.currency, preset)}",
                        isSelected = preset == betAmount,
                        onClick = { onBet(preset) },
                        colors = colors
                    )
                }
            }
            Spacer(Modifier.height(10.dp))
            Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                // The minus and plus chips forward lines - 1 and lines + 1 unchanged; any range
                // limit is left to onLines. The middle chip always looks selected and its tap does
                // nothing.
                BetChip(
                    amount = "-",
                    isSelected = false,
                    onClick = { onLines(lines - 1) },
                    colors = colors
                )
                BetChip(
                    amount = "$lines",
                    isSelected = true,
                    onClick = {},
                    colors = colors
                )
                BetChip(
                    amount = "+",
                    isSelected = false,
                    onClick = { onLines(lines + 1) },
                    colors = colors
                )
            }
        }
    }
}

/**
 * Stake chip shared within the package; selected chips grow to 1.1, take the gold accent, and drop
 * their border.
 */
@Composable
internal fun BetChip(
    amount: String,
    isSelected: Boolean,
    onClick: () -> Unit,
    colors: CasinoColors
) {
    val scale by animateFloatAsState(
        targetValue = if (isSelected) 1.1f else 1f,
        animationSpec = spring(stiffness = Spring.StiffnessHigh),
        label = "chipScale"
    )
    val backgroundColor = when {
        isSelected -> colors.goldAccent
        colors.isDark -> colors.cardBackgroundLight
        else -> Color(0xFFEDE7E1)
    }
    Card(
        modifier = Modifier
            .scale(scale)
            .clickable(onClick = onClick),
        shape = RoundedCornerShape(12.dp),
        colors = CardDefaults.cardColors(containerColor = backgroundColor),
        border = if (!isSelected) BorderStroke(1.dp, if (colors.isDark) colors.borderColor else Color(0xFFD7CCC8)) else null
    ) {
        Text(amount, Modifier.padding(horizontal = 12.dp, vertical = 8.dp), fontWeight = FontWeight.SemiBold, color = if (isSelected) Color.White else (if (colors.isDark) colors.textPrimary else Color(0xFF1A1A1A)))
    }
}

/**
 * Lists recent win amounts in a horizontal row, each formatted with the currency selected now.
 */
@Composable
private fun LastWins(
    state: SlotUiState,
    wins: List<BigDecimal>,
    colors: CasinoColors
) {
    Column(verticalArrangement = Arrangement.Top) {
        Text(
            stringResource(R.string.slots_last_wins),
            color = colors.textPrimary,
            style = MaterialTheme.typography.titleMedium.copy(fontWeight = FontWeight.Bold)
        )
        Spacer(Modifier.height(8.dp))
        LazyRow(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            items(wins) { amount ->
                Text("${formatAmount(state.currency, amount)}", color = colors.successGreen, fontWeight = FontWeight.ExtraBold)
            }
        }
    }
}

/**
 * SPIN is enabled only when the bet is affordable and no spin runs. The disabled state shrinks the
 * card to 0.95, greys it out and blocks clicks.
 */
@Composable
private fun SpinButton(
    canSpin: Boolean,
    isSpinning: Boolean,
    winAmount: BigDecimal,
    currency: Currency,
    onClick: () -> Unit,
    colors: CasinoColors,
    modifier: Modifier = Modifier
) {
    val isEnabled = canSpin && !isSpinning
    val scale by animateFloatAsState(
        targetValue = if (isEnabled) 1f else 0.95f,
        animationSpec = spring(stiffness = Spring.StiffnessHigh),
        label = "spinScale"
    )
    // Runs from -1 to 2 over 2000 ms, then restarts, for as long as the button is composed.
    val shimmerOffset by rememberInfiniteTransition(label = "shimmer").animateFloat(
        initialValue = -1f,
        targetValue = 2f,
        animationSpec = infiniteRepeatable(
            animation = tween(2000, easing = LinearEasing),
            repeatMode = RepeatMode.Restart
        ),
        label = "shimmerOffset"
    )
    Card(
        modifier = modifier
            .height(60.dp)
            .scale(scale)
            .clickable(enabled = isEnabled, onClick = onClick),
        shape = RoundedCornerShape(16.dp),
        colors = CardDefaults.cardColors(
            containerColor = if (isEnabled) colors.goldAccent else (if (colors.isDark) colors.cardBackgroundLight else Color(0xFFEDE7E1))
        )
    ) {
        Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
            // The spinning label takes priority over a win amount, so the last win is hidden until
            // the spin ends. The win label still shows when the button is disabled by balance.
            Text(
                text = when {
                    isSpinning -> "SPIN..."
                    // The text reads "WIN " followed by the formatted amount with its own symbol.
                    winAmount > BigDecimal.ZERO -> "WIN ${formatAmount(currency, winAmount)}"
                    else -> "SPIN"
                },
                fontWeight = FontWeight.Bold,
                color = if (isEnabled) Color.White else (if (colors.isDark) colors.textMuted else Color(0xFF6C6C6C)),
                fontSize = 16.sp
            )
            // The white overlay appears only while shimmerOffset is within 0..1. Over 2000 ms
            // covering 3 units, that is about 667 ms visible after about 667 ms hidden, then 1333
            // ms hidden until the cycle restarts.
            if (isEnabled) {
                Box(
                    Modifier
                        .fillMaxSize()
                        .background(
                            brush = Brush.horizontalGradient(listOf(Color.Transparent, Color.White.copy(alpha = 0.2f), Color.Transparent)),
                            alpha = if (shimmerOffset in 0f..1f) 1f else 0f
                        )
                )
            }
        }
    }
}

/**
 * Always clickable; isActive only switches its colour between the secondary accent and the idle
 * card colour.
 */
@Composable
private fun AutoSpinButton(
    isActive: Boolean,
    onClick: () -> Unit,
    colors: CasinoColors,
    modifier: Modifier = Modifier
) {
    Card(
        modifier = modifier
            .height(60.dp)
            .clickable(onClick = onClick),
        shape = RoundedCornerShape(16.dp),
        colors = CardDefaults.cardColors(
            containerColor = if (isActive) colors.secondaryAccent else (if (colors.isDark) colors.cardBackgroundLight else Color(0xFFEDE7E1))
        )
    ) {
        // Fills the height only: the Row measures this button before the weighted SPIN, so a
        // filled width would leave SPIN none.
        Box(Modifier.fillMaxHeight().padding(horizontal = 16.dp), contentAlignment = Alignment.Center) {
            Text(
                text = "AUTO",
                fontWeight = FontWeight.Bold,
                color = if (isActive) Color.White else colors.textPrimary,
                fontSize = 16.sp
            )
        }
    }
}

/**
 * Static pay table card: a title and a tip from string resources, with no dependence on state.
 */
@Composable
private fun PayTable(colors: CasinoColors) {
    Card(
        Modifier.fillMaxWidth(),
        shape = RoundedCornerShape(16.dp),
        colors = CardDefaults.cardColors(containerColor = if (colors.isDark) colors.cardBackground.copy(alpha = 0.7f) else Color(0xFFF5F5F5))
    ) {
        Column(Modifier.padding(16.dp)) {
            Text(stringResource(R.string.slots_paytable_title), color = colors.textSecondary, fontWeight = FontWeight.Bold)
            Spacer(Modifier.height(8.dp))
            Text(stringResource(R.string.slots_paytable_tip), color = colors.textMuted, fontSize = 12.sp)
        }
    }
}

/**
 * A null result leaves an empty padded card. The card grows to 1.1 on a soft spring only for a
 * winning result while no spin is running, so it shrinks back as soon as the next spin starts.
 */
@Composable
private fun ResultDisplay(
    result: SlotSpinResult?,
    isSpinning: Boolean,
    currency: Currency,
    colors: CasinoColors
) {
    val scale by animateFloatAsState(
        targetValue = if (result != null && result.totalWin > BigDecimal.ZERO && !isSpinning) 1.1f else 1f,
        animationSpec = spring(stiffness = Spring.StiffnessLow),
        label = "resultScale"
    )
    Card(
        Modifier
            .fillMaxWidth()
            .scale(scale),
        shape = RoundedCornerShape(16.dp),
        colors = CardDefaults.cardColors(
            containerColor = if (colors.isDark) colors.cardBackground else Color(0xFFF5F5F5)
        )
    ) {
        Box(
            Modifier.padding(24.dp),
            contentAlignment = Alignment.Center
        ) {
            // A result with zero win shows "No win"; a positive win shows the formatted amount in
            // the success colour.
            if (result != null) {
                if (result.totalWin > BigDecimal.ZERO) {
                    Text(
                        text = "WIN $${formatAmount(currency, result.totalWin)}",
                        color = colors.successGreen,
                        style = TextStyle(fontSize = 20.sp, fontWeight = FontWeight.ExtraBold, letterSpacing = 1.sp)
                    )
                } else {
                    Text(
                        text = "No win",
                        color = colors.textMuted,
                        style = TextStyle(fontSize = 14.sp)
                    )
                }
            }
        }
    }
}

/**
 * Keeps its own visible symbol list and spinning flag, so the column can show a target different
 * from its reel input while a spin is running.
 */
@Composable
private fun ReelColumn(
    reel: List<ReelSymbol>,
    nextTarget: List<ReelSymbol>,
    isSpinning: Boolean,
    isWin: Boolean,
    colors: CasinoColors
) {
    var visible by remember { mutableStateOf(reel) }
    var spinning by remember { mutableStateOf(false) }
    // When spinning starts, the column switches straight to nextTarget as it was in the
    // composition that launched this effect. When spinning stops, it only clears the local flag
    // and leaves the shown symbols as they are.
    LaunchedEffect(isSpinning) {
        if (isSpinning) {
            spinning = true
            visible = nextTarget
        } else {
            spinning = false
        }
    }
    // В случае если reels перезапущены вне анимации
    LaunchedEffect(reel) {
        // Keyed on reel, so it runs when the column's reel data changes, and copies it in only
        // when neither the parameter nor the local flag says spinning.
        if (!isSpinning && !spinning) {
            visible = reel
        }
    }
    Column(
        Modifier
            .width(90.dp)
            .background(
                color = Color(if (colors.isDark) 0xFF0D0D1A else 0xFFFFFBF7),
                shape = RoundedCornerShape(12.dp)
            )
            .border(
                2.dp,
                if (isWin && !isSpinning) colors.goldAccent else (if (colors.isDark) colors.borderColor else Color(0xFFD7CCC8)),
                RoundedCornerShape(12.dp)
            )
            .padding(8.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.spacedBy(4.dp)
    ) {
        // Each symbol gets its own scale state by position, shrinking to 0.9 while spinning.
        visible.forEach { symbol ->
            val scale by animateFloatAsState(
                targetValue = if (isSpinning) 0.9f else 1f,
                animationSpec = spring(stiffness = Spring.StiffnessHigh),
                label = "symbolScale"
            )
            Box(
                Modifier
                    .size(70.dp)
                    .scale(scale)
                    .background(
                        color = if (colors.isDark) colors.cardBackground.copy(alpha = 0.5f) else Color(0xFFF5F0EB),
                        shape = RoundedCornerShape(8.dp)
                    ),
                contentAlignment = Alignment.Center
            ) {
                Text(
                    text = symbol.emoji,
                    fontSize = 40.sp
                )
            }
        }
    }
}

/**
 * Lays out one ReelColumn per entry of reels. The column count follows reels, not spinningReels.
 */
@Composable
internal fun SlotMachine(
    reels: List<List<ReelSymbol>>,
    pendingReels: List<List<ReelSymbol>>,
    spinningReels: List<ReelAnimationState>,
    result: SlotSpinResult?,
    isStopped: Boolean,
    colors: CasinoColors
) {
    Card(
        Modifier
            .fillMaxWidth(),
        shape = RoundedCornerShape(24.dp),
        colors = CardDefaults.cardColors(
            containerColor = Color(if (colors.isDark) 0xFF2D1B4E else 0xFF5D4037)
        )
    ) {
        Row(
            Modifier
                .fillMaxWidth()
                .padding(8.dp),
            horizontalArrangement = Arrangement.Center
        ) {
            // Index lookups fall back safely: a missing pending column reuses the current one, and
            // a missing animation entry counts as not spinning. isWin is the same for every
            // column, so any positive win gold-borders all reels once stopped.
            reels.forEachIndexed { idx, col ->
                ReelColumn(
                    reel = col,
                    nextTarget = pendingReels.getOrElse(idx) { col },
                    isSpinning = spinningReels.getOrNull(idx)?.isSpinning == true && !isStopped,
                    isWin = result != null && result.totalWin > BigDecimal.ZERO,
                    colors = colors
                )
            }
        }
    }
}

/**
 * Confirm and cancel forward to the two callbacks. Tapping outside the dialog calls the same
 * handler as Cancel, and the body shows only the currency symbol.
 */
@Composable
private fun SetDefaultCurrencyDialog(
    currency: Currency,
    onConfirm: () -> Unit,
    onDismiss: () -> Unit,
    colors: CasinoColors
) {
    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = {
            TextButton(onClick = onConfirm) { Text("Set as default currency") }
        },
        dismissButton = {
            TextButton(onClick = onDismiss) { Text("Cancel") }
        },
        title = { Text("Set as default currency?") },
        text = { Text("${currency.symbol}") },
        containerColor = colors.cardBackground,
        titleContentColor = colors.textPrimary,
        textContentColor = colors.textSecondary
    )
}

/**
 * Truncates toward zero to the currency's decimals, drops trailing zeros, and appends a space and
 * the symbol. Example with 2 decimals: 12.3456 gives "12.34", and 10.00 gives "10". toPlainString
 * keeps 100 as "100", not the "1E+2" that stripTrailingZeros alone would print.
 */
internal fun formatAmount(currency: Currency, amount: BigDecimal): String {
    return amount.setScale(currency.decimals, RoundingMode.DOWN).stripTrailingZeros().toPlainString() + " ${currency.symbol}"
}
