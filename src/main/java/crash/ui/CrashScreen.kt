/*
 * Renders a crash betting round: CrashScreen collects the view model's state, builds the header,
 * currency chips, rocket area and bet controls from it, and sends taps back as view model calls.
 * The screen owns ten MediaPlayers, remembered per sound context, passed down by parameter and
 * released together when it leaves composition; every play call is a null-checked start. Two
 * places compute the same growth curve, e raised to 0.06 per second since the round start on the
 * device clock: RocketAnimation every frame for drawing and the shown number, and
 * RocketAnimationArea every 100 ms to detect whole-number milestones. Effects keyed on round id,
 * status, countdown and win-list size choose which sound, vibration and overlay to fire, and some
 * of them guard against firing twice for one event.
 */
package com.soldedor.android.feature.crash

import android.content.Context
import android.media.MediaPlayer
import android.os.Build
import androidx.activity.compose.BackHandler
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.Spring
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.spring
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.slideInHorizontally
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.setValue
import androidx.compose.runtime.withFrameMillis
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.scale
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import com.soldedor.android.R
import java.math.BigDecimal
import java.math.RoundingMode
import kotlin.math.PI
import kotlin.math.atan2
import kotlin.math.cos
import kotlin.math.exp
import kotlin.math.sin
import kotlin.math.sqrt
import kotlin.random.Random
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.model.Currency
import app.model.CrashRoundStatus
import theme.CasinoColors
import theme.CasinoTheme
import crash.ui.BackArrowIconContent
import crash.ui.BetAmountLabel
import crash.ui.CashOutButtonContent
import crash.ui.CrashAmountContent
import crash.ui.CurrencyChipContent
import crash.ui.DefaultCurrencyDialogButton
import crash.ui.DeltaLabelContent
import crash.ui.DialogCancelButton
import crash.ui.HighlightedItemCard
import crash.ui.OtherPlayerWinCardContent
import crash.ui.RocketSoundIconContent
import crash.ui.RoundStatusIndicatorContent
import crash.ui.SetDefaultCurrencyMessage
import crash.ui.SetDefaultCurrencyTitle
import crash.ui.VibrationToggleIcon
import crash.ui.vibrateAlert

/**
 * Root of the screen. Every flag derived below, such as isWaiting and showFloatingPanel, is
 * recomputed from the state snapshot on each recomposition, so a new flag belongs next to them
 * rather than in a remembered value.
 */
@Composable
fun CrashScreen(
    onBack: () -> Unit,
    model: CrashViewModel = hiltViewModel(),
) {
    val state by model.state.collectAsState()
    val colors = CasinoTheme.colors
    val topInset = WindowInsets.statusBars.asPaddingValues()
    val bottomInset = WindowInsets.navigationBars.asPaddingValues()
    // This context is passed on for vibration and the GO banner; the sound players use
    // soundContext instead.
    val context = LocalContext.current
    // Context the sound players are created with
    val soundContext = remember(context) {
        // On API 30 and newer the players get an attribution context tagged "audioPlayback"; older
        // releases use the plain context. A different context as key yields a new value.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) context.createAttributionContext("audioPlayback")
        else context
    }!!
    // Each player is built the same way: MediaPlayer.create gives null when the resource can't be
    // prepared, and any exception also becomes null, so a failed sound disables only that one
    // sound. The volume set here stays for the player's life; no later code changes it.
    val checkBetPlayer = remember(soundContext) {
        try {
            MediaPlayer.create(soundContext, R.raw.crash_check_bet)?.apply { setVolume(0.6f, 0.6f) }
        } catch (e: Exception) {
            null
        }
    }
    val countdownPlayer = remember(soundContext) {
        try {
            MediaPlayer.create(soundContext, R.raw.countdown)?.apply { setVolume(0.02f, 0.02f) }
        } catch (e: Exception) {
            null
        }
    }
    val countdownEnglishPlayer = remember(soundContext) {
        try {
            MediaPlayer.create(soundContext, R.raw.countdown_english)?.apply { setVolume(0f, 0f) }
        } catch (e: Exception) {
            null
        }
    }
    val currencySwitchPlayer = remember(soundContext) {
        try {
            MediaPlayer.create(soundContext, R.raw.currency_switch)?.apply { setVolume(0.6f, 0.6f) }
        } catch (e: Exception) {
            null
        }
    }
    val spaceshipStartPlayer = remember(soundContext) {
        try {
            MediaPlayer.create(soundContext, R.raw.spaceship_start)?.apply { setVolume(0f, 0f) }
        } catch (e: Exception) {
            null
        }
    }
    val otherWinPlayer = remember(soundContext) {
        try {
            MediaPlayer.create(soundContext, R.raw.other_win)?.apply { setVolume(0.6f, 0.6f) }
        } catch (e: Exception) {
            null
        }
    }
    val endGamePlayer = remember(soundContext) {
        try {
            MediaPlayer.create(soundContext, R.raw.sound_end_game)?.apply { setVolume(0.1f, 0.1f) }
        } catch (e: Exception) {
            null
        }
    }
    val bingoPlayer = remember(soundContext) {
        try {
            MediaPlayer.create(soundContext, R.raw.bingo)?.apply { setVolume(0.6f, 0.6f) }
        } catch (e: Exception) {
            null
        }
    }
    val losePlayer = remember(soundContext) {
        try {
            MediaPlayer.create(soundContext, R.raw.crash_lose)?.apply { setVolume(0.1f, 0.1f) }
        } catch (e: Exception) {
            null
        }
    }
    val multiplierPlayer = remember(soundContext) {
        try {
            MediaPlayer.create(soundContext, R.raw.multiplier)?.apply { setVolume(0.6f, 0.6f) }
        } catch (e: Exception) {
            null
        }
    }

    // Keyed on Unit, so all ten players are released once, when CrashScreen leaves composition,
    // and never on a recomposition.
    DisposableEffect(Unit) {
        onDispose {
            checkBetPlayer?.release()
            countdownPlayer?.release()
            countdownEnglishPlayer?.release()
            currencySwitchPlayer?.release()
            spaceshipStartPlayer?.release()
            otherWinPlayer?.release()
            endGamePlayer?.release()
            bingoPlayer?.release()
            losePlayer?.release()
            multiplierPlayer?.release()
        }
    }

    // These lambdas read soundEnabled when they run, so a tap right after the toggle follows the
    // new setting.
    val playCheckBetSound = { if (state.soundEnabled) checkBetPlayer?.start() }
    val playCurrencySwitchSound = { if (state.soundEnabled) currencySwitchPlayer?.start() }

    // While a bet is active the system back gesture is consumed and does nothing; together with
    // the disabled top-bar arrow this keeps the player on the screen until hasBet goes false.
    BackHandler(enabled = state.hasBet) { }

    val isWaiting = state.currentRound?.status == CrashRoundStatus.Waiting
    val isRunning = state.currentRound?.status == CrashRoundStatus.Running
    // True only in the betting window before the player has bet. Then the bottom
    // FloatingBettingPanel takes over the bet controls, the inline selector and button are hidden,
    // and a 200 dp spacer keeps the rocket area clear of the panel.
    val showFloatingPanel = isWaiting && !state.hasBet
    val countdown = state.bettingCountdownSeconds

    // Three values kept across recompositions for the end-of-round sound: whether this round saw a
    // bet, which round that flag belongs to, and which round already had its end sound.
    var hadBetInRound by remember { mutableStateOf(false) }
    var trackedRoundId by remember { mutableStateOf<Any?>(null) }
    var finishedRoundId by remember { mutableStateOf<Any?>(null) }
    // Decides which end-of-round sound to play. Any change of round id clears hadBetInRound.
    // Seeing hasBet marks that the player had a bet this round.
    LaunchedEffect(state.currentRound?.roundId, state.currentRound?.status, state.hasBet, state.soundEnabled) {
        val round = state.currentRound ?: return@LaunchedEffect
        if (round.roundId != trackedRoundId) {
            trackedRoundId = round.roundId
            hadBetInRound = false
        }
        if (state.hasBet) hadBetInRound = true
        // finishedRoundId stops a repeat: the effect also reruns when hasBet or soundEnabled
        // changes after the crash, and without this check each rerun would replay the sound.
        if (round.status == CrashRoundStatus.Crashed && finishedRoundId != round.roundId) {
            finishedRoundId = round.roundId
            if (state.soundEnabled) {
                // The lose sound plays only when a bet was seen this round and hasBet is still
                // true at the crash; if hasBet went false before the crash the plain end-game
                // sound plays. With sound off the round is still marked finished, so turning sound
                // on afterwards plays nothing for it.
                if (hadBetInRound && state.hasBet) losePlayer?.start() else endGamePlayer?.start()
            }
        }
    }

    // knownWinCount is the last seen length of lastWins, and winAmount is the value shown by the
    // WinAnimation overlay; null hides the overlay.
    var knownWinCount by remember { mutableStateOf(0) }
    var winAmount by remember { mutableStateOf<BigDecimal?>(null) }
    // Keyed on the list size only, so a win list whose content changes without changing length
    // triggers nothing. A new size cancels a running effect, cutting its 3 s delay short.
    LaunchedEffect(state.lastWins.size) {
        val size = state.lastWins.size
        val previous = knownWinCount
        knownWinCount = size
        val win = state.lastWins.firstOrNull()
        // previous > 0 skips the first load: going from 0 to 5 entries only records 5. Growth from
        // 5 to 6 plays the bingo sound and shows the first entry; shrinking only updates the
        // count.
        if (previous > 0 && size > previous && win != null) {
            if (state.soundEnabled) bingoPlayer?.start()
            winAmount = win
            // The overlay stays for 3000 ms; WinAnimation runs its fixed steps, about 2.1 s plus a
            // spring, inside that window.
            delay(3000)
            winAmount = null
        }
    }

    // Full-screen gradient picked by the theme's dark flag. Later children of this Box are drawn
    // above earlier ones, so the floating panel, snackbar, dialog and win overlay sit over the
    // main column.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(
                Brush.verticalGradient(
                    if (colors.isDark) listOf(Color(0xFF0D0D1A), Color(0xFF1A1A2E), Color(0xFF16213E))
                    else listOf(Color(0xFFF5F5F5), Color(0xFFEEEEEE), Color(0xFFE0E0E0)),
                ),
            ),
    ) {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(top = topInset.calculateTopPadding()),
        ) {
            // While a bet is active the arrow is both disabled and handed a no-op callback,
            // matching the BackHandler above.
            CrashTopBar(
                balance = state.balance,
                currency = state.currency,
                onBack = if (state.hasBet) ({ }) else onBack,
                enabled = !state.hasBet,
                colors = colors,
            )
            // A single tap switches currency with a sound, a second tap within 300 ms counts as a
            // double tap and sets the default, and a long press opens the confirm dialog instead.
            CurrencySelector(
                selected = state.currency,
                onSelect = { currency ->
                    playCurrencySwitchSound()
                    model.setCurrency(currency)
                },
                onDoubleTap = { model.setDefaultCurrency(it) },
                onLongPress = { model.showSetDefaultCurrencyDialog(it) },
                colors = colors,
                modifier = Modifier.padding(horizontal = 16.dp, vertical = 8.dp),
            )
            // The bottom system inset is applied here only when the floating panel is hidden,
            // because the panel adds that inset to its own padding.
            Column(
                modifier = Modifier
                    .weight(1f)
                    .fillMaxWidth()
                    .padding(16.dp)
                    .padding(bottom = if (!showFloatingPanel) bottomInset.calculateBottomPadding() else 0.dp),
                verticalArrangement = Arrangement.spacedBy(16.dp),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                // Two start times go down: roundStartedAt from the round object feeds the status
                // chip, while startedAtMillis drives the local multiplier curve. countdownSeconds
                // is not passed, so its default of 0 makes the curve start right at
                // startedAtMillis.
                RocketAnimationArea(
                    multiplier = state.currentRound?.currentMultiplier ?: state.currentMultiplier,
                    crashPoint = state.currentRound?.crashPoint,
                    status = state.currentRound?.status,
                    roundStartedAt = state.currentRound?.startedAt?.toEpochMilli(),
                    countdown = state.bettingCountdownSeconds,
                    lastWins = state.lastWins,
                    otherWins = state.otherPlayersWins,
                    currency = state.currency,
                    colors = colors,
                    context = context,
                    // The round's start on the device's clock
                    startedAtMillis = state.runningAtUnix?.let { it - state.serverTimeOffset },
                    soundEnabled = state.soundEnabled,
                    vibrationEnabled = state.vibrationEnabled,
                    soundSetting = state.pendingSoundEnabled,
                    vibrationSetting = state.pendingVibrationEnabled,
                    onToggleSound = { model.setSoundEnabled(!state.soundEnabled) },
                    onToggleVibration = { model.setVibrationEnabled(!state.vibrationEnabled) },
                    countdownPlayer = countdownPlayer,
                    countdownEnglishPlayer = countdownEnglishPlayer,
                    spaceshipStartPlayer = spaceshipStartPlayer,
                    otherWinPlayer = otherWinPlayer,
                    multiplierPlayer = multiplierPlayer,
                    modifier = Modifier.weight(1f),
                )
                // Potential win is bet times the round's current multiplier, or the state's
                // multiplier when there is no round; a 10 bet at 1.50 gives 15.00, which
                // formatAmount prints as 15 plus the symbol. It is highlighted while canCashOut is
                // true.
                if (state.hasBet) {
                    val potentialWin = if (state.hasBet) {
                        state.betAmount.multiply(state.currentRound?.currentMultiplier ?: state.currentMultiplier)
                    } else {
                        BigDecimal.ZERO
                    }
                    PotentialWinDisplay(
                        potentialWin = potentialWin,
                        currency = state.currency,
                        colors = colors,
                        highlighted = state.canCashOut,
                    )
                }
                // The inline selector shows only when the floating panel is hidden and no round is
                // running, for instance after a crash or while a placed bet waits for takeoff.
                if (!showFloatingPanel && !isRunning) {
                    BetAmountSelector(
                        betAmount = state.betAmount,
                        selectedPreset = state.pendingBetAmount,
                        presets = model.betPresets.collectAsState().value,
                        onSelect = { amount ->
                            if (isWaiting && !state.hasBet) {
                                // Changes apply only while the round is Waiting and no bet is
                                // placed; hasBet is read at tap time, isWaiting comes from this
                                // composition.
                                playCheckBetSound()
                                model.setBetAmount(amount)
                            }
                        },
                        colors = colors,
                    )
                }
                if (!showFloatingPanel) {
                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.spacedBy(12.dp),
                    ) {
                        // Without a bet, Place Bet is enabled only when no request is in flight,
                        // the amount fits the balance, the round is Waiting, and the countdown is
                        // unknown or above zero; countdown 0, the GO frame, disables it. The
                        // BigDecimal comparison ignores scale, so a 10.00 bet against a balance of
                        // 10 is allowed.
                        if (!state.hasBet) {
                            val roundCountdown = state.bettingCountdownSeconds
                            PlaceBetButton(
                                onClick = { model.placeBet() },
                                enabled = !state.isPlacingBet &&
                                    state.betAmount <= state.balance &&
                                    isWaiting &&
                                    (roundCountdown == null || roundCountdown > 0),
                                colors = colors,
                                modifier = Modifier.weight(1f),
                            )
                        }
                        // Cash out appears only when a bet exists and the state says it can be
                        // cashed; while isCashingOut is true the button ignores taps and is drawn
                        // as pending.
                        if (state.hasBet && state.canCashOut) {
                            val potentialWin = if (state.hasBet) {
                                state.betAmount.multiply(state.currentRound?.currentMultiplier ?: state.currentMultiplier)
                            } else {
                                BigDecimal.ZERO
                            }
                            CashOutButton(
                                onClick = { model.cashOut() },
                                enabled = !state.isCashingOut,
                                pending = state.isCashingOut,
                                amount = potentialWin,
                                currency = state.currency,
                                colors = colors,
                                modifier = Modifier.weight(1f),
                            )
                        }
                    }
                }
                // Reserves room under the rocket area for the floating panel, which overlays the
                // bottom of the outer Box rather than taking layout space.
                if (showFloatingPanel) {
                    Spacer(modifier = Modifier.height(200.dp))
                }
            }
        }
        // The panel's canPlaceBet has no Waiting check like the inline button, since the panel
        // only exists when showFloatingPanel already requires Waiting.
        if (showFloatingPanel) {
            FloatingBettingPanel(
                betAmount = state.betAmount,
                selectedPreset = state.pendingBetAmount,
                presets = model.betPresets.collectAsState().value,
                onSelectAmount = { amount ->
                    playCheckBetSound()
                    model.setBetAmount(amount)
                },
                onPlaceBet = { model.placeBet() },
                canPlaceBet = !state.isPlacingBet &&
                    state.betAmount <= state.balance &&
                    (countdown == null || countdown > 0),
                isWaiting = isWaiting,
                colors = colors,
                modifier = Modifier
                    .align(Alignment.BottomCenter)
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp, vertical = 8.dp)
                    .padding(bottom = bottomInset.calculateBottomPadding()),
            )
        }
        val snackbarHostState = remember { SnackbarHostState() }
        // showSnackbar suspends until the message is dismissed or times out, and only then is
        // clearError called; a new error value cancels the wait on the old one and shows the new
        // message.
        LaunchedEffect(state.error) {
            val message = state.error ?: return@LaunchedEffect
            snackbarHostState.showSnackbar(message)
            model.clearError()
        }
        SnackbarHost(
            hostState = snackbarHostState,
            modifier = Modifier
                .align(Alignment.TopCenter)
                .padding(top = 8.dp + topInset.calculateTopPadding()),
        )
        // Confirm and dismiss both go to the view model rather than closing the dialog locally, so
        // it stays up until that state field becomes null.
        val pendingDefaultCurrency = state.showSetDefaultCurrencyDialog
        if (pendingDefaultCurrency != null) {
            SetDefaultCurrencyDialog(
                currency = pendingDefaultCurrency,
                onConfirm = { model.confirmSetDefaultCurrency() },
                onDismiss = { model.dismissSetDefaultCurrencyDialog() },
                colors = colors,
            )
        }
        // Copied to a local so the smart cast to non-null holds for the call; the overlay is
        // composed last, over everything else, for as long as winAmount is set.
        val shownWin = winAmount
        if (shownWin != null) {
            WinAnimation(
                amount = shownWin,
                currency = state.currency,
                colors = colors,
                modifier = Modifier.fillMaxSize(),
            )
        }
    }
}

/**
 * Bet presets in a horizontal row. A chip counts as selected when it equals selectedPreset if that
 * is non-null, otherwise when it equals betAmount; compareTo is used so 5 and 5.00 match, which
 * equals would not.
 */
@Composable
private fun BetAmountSelector(
    betAmount: BigDecimal,
    selectedPreset: BigDecimal? = null,
    presets: List<BigDecimal>,
    onSelect: (BigDecimal) -> Unit,
    colors: CasinoColors,
) {
    Column {
        Text(
            text = stringResource(R.string.crash_bet_amount),
            modifier = Modifier.padding(vertical = 8.dp),
            color = colors.textPrimary,
            style = MaterialTheme.typography.titleMedium.copy(fontWeight = FontWeight.Bold),
        )
        LazyRow(
            contentPadding = PaddingValues(horizontal = 12.dp),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            items(presets) { preset ->
                BetPresetChip(
                    amount = preset,
                    isSelected = selectedPreset?.let { it.compareTo(preset) == 0 }
                        ?: (betAmount.compareTo(preset) == 0),
                    colors = colors,
                    onClick = { onSelect(preset) },
                )
            }
        }
    }
}

/**
 * One bet preset: a chip with the amount, gold when it is the chosen one. The label is
 * BetAmountLabel's.
 */
@Composable
private fun BetPresetChip(
    amount: BigDecimal,
    isSelected: Boolean,
    colors: CasinoColors,
    onClick: () -> Unit,
) {
    // Gold when selected; otherwise the theme's light card color in dark mode or a fixed neutral
    // color in light mode, the same fallback the other chips and buttons here use.
    Card(
        modifier = Modifier.clickable(onClick = onClick),
        shape = RoundedCornerShape(12.dp),
        colors = CardDefaults.cardColors(
            containerColor = if (isSelected) colors.goldAccent
            else if (colors.isDark) colors.cardBackgroundLight
            else Color(0xFFEDE7E1),
        ),
    ) {
        // BetAmountLabel returns a function that is invoked right away with this card's
        // ColumnScope as its argument.
        BetAmountLabel(amount, isSelected, false, colors)(this)
    }
}

/**
 * Cash-out card whose look and clickability follow enabled and pending: it shrinks to 95% and
 * turns neutral when either one blocks the tap, and is green and full size otherwise.
 */
@Composable
private fun CashOutButton(
    onClick: () -> Unit,
    enabled: Boolean,
    pending: Boolean,
    amount: BigDecimal,
    currency: Currency,
    colors: CasinoColors,
    modifier: Modifier = Modifier,
) {
    val scale by animateFloatAsState(
        targetValue = if (enabled && !pending) 1.0f else 0.95f,
        animationSpec = spring(stiffness = 10000f),
        label = "cashOutScale",
    )
    // The shimmer runs from -1 to 2 over 2 s and restarts, for as long as the button is composed;
    // the State object itself is handed to CashOutButtonContent.
    val transition = rememberInfiniteTransition("shimmer")
    val shimmerOffset = transition.animateFloat(
        initialValue = -1f,
        targetValue = 2f,
        animationSpec = infiniteRepeatable(
            animation = tween(2000, easing = LinearEasing),
            repeatMode = RepeatMode.Restart,
        ),
        label = "shimmerOffset",
    )
    // Clicks are dropped while pending even if enabled is true, so a second cash out can't come
    // from the button while one is in flight.
    Card(
        modifier = modifier
            .height(60.dp)
            .scale(scale)
            .clickable(enabled = enabled && !pending, onClick = onClick),
        shape = RoundedCornerShape(16.dp),
        colors = CardDefaults.cardColors(
            containerColor = if (enabled && !pending) colors.successGreen
            else if (colors.isDark) colors.cardBackgroundLight
            else Color(0xFFEDE7E1),
        ),
    ) {
        CashOutButtonContent(enabled, pending, shimmerOffset, amount, currency)
    }
}

/**
 * Big countdown number. Null, zero and negative values draw nothing; RocketAnimationArea shows
 * GoDisplay in the zero case instead.
 */
@Composable
private fun CountdownDisplay(
    countdown: Int?,
    colors: CasinoColors,
    modifier: Modifier = Modifier,
) {
    if (countdown == null || countdown <= 0) return
    Box(
        modifier = modifier,
        contentAlignment = Alignment.Center,
    ) {
        Text(
            text = countdown.toString(),
            style = MaterialTheme.typography.displayLarge.copy(
                fontWeight = FontWeight.Bold,
                fontSize = 120.sp,
            ),
            color = colors.goldAccent,
            textAlign = TextAlign.Center,
        )
    }
}

/**
 * Header row: back arrow, title, and a balance card pushed to the far end by the weighted spacer.
 */
@Composable
private fun CrashTopBar(
    balance: BigDecimal,
    currency: Currency,
    onBack: () -> Unit,
    enabled: Boolean = true,
    colors: CasinoColors,
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 8.dp, vertical = 8.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        IconButton(onClick = onBack, enabled = enabled) {
            BackArrowIconContent(enabled, colors)
        }
        Text(
            text = stringResource(R.string.crash_title),
            style = MaterialTheme.typography.titleLarge.copy(fontWeight = FontWeight.Bold),
            color = colors.textPrimary,
        )
        Spacer(modifier = Modifier.weight(1f))
        Card(
            shape = RoundedCornerShape(12.dp),
            colors = CardDefaults.cardColors(containerColor = colors.cardBackground),
        ) {
            CrashAmountContent(balance, currency, colors)(this)
        }
    }
}

/**
 * Currency chip with tap, double tap and long press. Color priority is default, then selected,
 * then neutral; the outline is drawn only on a chip that is neither, and such chips stay at scale
 * 1 while the others grow to 1.05.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
private fun CurrencyChip(
    currency: Currency,
    isSelected: Boolean,
    isDefault: Boolean = false,
    onClick: () -> Unit,
    onDoubleTap: () -> Unit,
    onLongPress: () -> Unit,
    colors: CasinoColors,
) {
    val scale by animateFloatAsState(
        targetValue = if (!isSelected && !isDefault) 1.0f else 1.05f,
        animationSpec = spring(stiffness = 10000f),
        label = "currencyChipScale",
    )
    // Wall-clock time of the previous tap. Starting at 0 means the first tap is never taken as a
    // double tap.
    var lastClickTime by remember { mutableStateOf(0L) }
    val containerColor = if (isDefault) colors.successGreen
    else if (isSelected) colors.goldAccent
    else if (colors.isDark) colors.cardBackgroundLight
    else Color(0xFFEDE7E1)
    // Every tap updates lastClickTime, and a tap within 300 ms of the previous one fires
    // onDoubleTap instead of onClick. Taps 250 ms apart give onClick then onDoubleTap; a third tap
    // 150 ms after the second fires onDoubleTap again. The first tap of a pair still switches the
    // currency.
    Card(
        modifier = Modifier
            .scale(scale)
            .combinedClickable(
                onLongClick = onLongPress,
                onClick = {
                    val now = System.currentTimeMillis()
                    if (now - lastClickTime < 300L) onDoubleTap() else onClick()
                    lastClickTime = now
                },
            ),
        shape = RoundedCornerShape(12.dp),
        colors = CardDefaults.cardColors(containerColor = containerColor),
        border = if (!isSelected && !isDefault) {
            BorderStroke(1.dp, if (colors.isDark) colors.borderColor else Color(0xFFD7CCC8))
        } else null,
    ) {
        CurrencyChipContent(currency, isSelected, isDefault, colors)(this)
    }
}

/**
 * One chip per Currency entry, in declaration order; each callback is bound to its own entry.
 */
@Composable
private fun CurrencySelector(
    selected: Currency,
    defaultCurrency: Currency? = null,
    onSelect: (Currency) -> Unit,
    onDoubleTap: (Currency) -> Unit,
    onLongPress: (Currency) -> Unit,
    colors: CasinoColors,
    modifier: Modifier = Modifier,
) {
    LazyRow(
        modifier = modifier,
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        contentPadding = PaddingValues(horizontal = 12.dp, vertical = 12.dp),
    ) {
        items(Currency.entries) { item ->
            CurrencyChip(
                currency = item,
                isSelected = item == selected,
                isDefault = item == defaultCurrency,
                onClick = { onSelect(item) },
                onDoubleTap = { onDoubleTap(item) },
                onLongPress = { onLongPress(item) },
                colors = colors,
            )
        }
    }
}

/**
 * Card pinned to the bottom by its caller, holding the preset row and a full-width Place Bet
 * button. Selection and the place-bet tap go straight to the given callbacks; the panel adds no
 * gating of its own.
 */
@Composable
private fun FloatingBettingPanel(
    betAmount: BigDecimal,
    selectedPreset: BigDecimal? = null,
    presets: List<BigDecimal>,
    onSelectAmount: (BigDecimal) -> Unit,
    onPlaceBet: () -> Unit,
    canPlaceBet: Boolean,
    isWaiting: Boolean,
    colors: CasinoColors,
    modifier: Modifier = Modifier,
) {
    Card(
        modifier = modifier,
        shape = RoundedCornerShape(topStart = 16.dp, topEnd = 16.dp),
        colors = CardDefaults.cardColors(containerColor = colors.cardBackground),
        elevation = CardDefaults.cardElevation(
            defaultElevation = 8.dp,
        ),
    ) {
        BetAmountSelector(
            betAmount = betAmount,
            selectedPreset = selectedPreset,
            presets = presets,
            onSelect = onSelectAmount,
            colors = colors,
        )
        PlaceBetButton(
            onClick = onPlaceBet,
            enabled = canPlaceBet,
            colors = colors,
            modifier = Modifier.fillMaxWidth(),
        )
    }
}

/**
 * GO banner for the zero countdown. On first composition it vibrates once when allowed, shrinks to
 * nothing in 300 ms, then fades out in another 300 ms; the steps run in sequence, not together.
 */
@Composable
private fun GoDisplay(
    colors: CasinoColors,
    context: Context,
    vibrationEnabled: Boolean,
    modifier: Modifier = Modifier,
) {
    val scale = remember { Animatable(1.0f) }
    val alpha = remember { Animatable(1.0f) }
    LaunchedEffect(Unit) {
        if (vibrationEnabled) vibrateAlert(1, vibrationEnabled, context)
        scale.animateTo(
            targetValue = 0.0f,
            animationSpec = tween(durationMillis = 300),
        )
        alpha.animateTo(
            targetValue = 0.0f,
            animationSpec = tween(durationMillis = 300),
        )
    }
    Box(
        modifier = modifier,
        contentAlignment = Alignment.Center,
    ) {
        Text(
            text = "GO",
            style = MaterialTheme.typography.displayLarge.copy(
                fontWeight = FontWeight.Bold,
                fontSize = 100.sp,
                letterSpacing = 4.sp,
            ),
            color = colors.goldAccent.copy(alpha = alpha.value),
            textAlign = TextAlign.Center,
            modifier = Modifier.scale(scale.value),
        )
    }
}

/**
 * Horizontal list of past wins; each item gets its index and the whole list. Used only when
 * RocketAnimationArea's showDetails is true.
 */
@Composable
private fun LastWins(
    wins: List<BigDecimal>,
    currency: Currency,
    colors: CasinoColors,
) {
    Column {
        Text(
            text = stringResource(R.string.crash_last_wins),
            style = MaterialTheme.typography.titleMedium.copy(fontWeight = FontWeight.Bold),
            color = colors.textPrimary,
        )
        Spacer(modifier = Modifier.height(8.dp))
        LazyRow(
            horizontalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            items(wins.size) { index ->
                HighlightedItemCard(index, wins, colors, currency)
            }
        }
    }
}

/**
 * Compact column of at most the last six wins, capped at 200 dp high; with 9 entries, entries 4 to
 * 9 are shown, in list order.
 */
@Composable
private fun LastWinsVertical(
    wins: List<BigDecimal>,
    currency: Currency,
    colors: CasinoColors,
) {
    val limit = wins.takeLast(6)
    Column(
        verticalArrangement = Arrangement.spacedBy(4.dp),
        modifier = Modifier.heightIn(max = 200.dp),
    ) {
        for (amount in limit) {
            Card(
                shape = RoundedCornerShape(8.dp),
                colors = CardDefaults.cardColors(
                    containerColor = if (colors.isDark) colors.successGreen.copy(alpha = 0.2f)
                    else Color(0xFFE8F5E9),
                ),
            ) {
                DeltaLabelContent(amount, currency, colors)(this)
            }
        }
    }
}

/**
 * Milestone flash over the whole rocket area. On each new milestone a gold layer fades in over 1
 * s, then layer and text shrink to nothing over another 1 s. The Animatables are remembered, so a
 * later milestone in the same round starts from where the last run ended.
 */
@Composable
private fun MilestoneEffect(
    milestone: Int,
    colors: CasinoColors,
    modifier: Modifier = Modifier,
) {
    val alpha = remember { Animatable(0f) }
    val scale = remember { Animatable(1f) }
    LaunchedEffect(milestone) {
        alpha.animateTo(
            targetValue = 1.0f,
            animationSpec = tween(durationMillis = 1000, easing = FastOutSlowInEasing),
        )
        scale.animateTo(
            targetValue = 0f,
            animationSpec = tween(durationMillis = 1000),
        )
    }
    Box(
        modifier = modifier,
        contentAlignment = Alignment.Center,
    ) {
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(
                    color = colors.goldAccent.copy(alpha = alpha.value),
                    shape = RoundedCornerShape(0.dp),
                )
                .scale(scale.value),
        )
        // The label appears once the layer is past 10% alpha, at twice the layer's alpha clamped
        // to 1: layer 0.3 gives text 0.6, and from 0.5 up the text is opaque.
        if (alpha.value > 0.1f) {
            Text(
                text = "${milestone}x",
                style = MaterialTheme.typography.displayLarge.copy(
                    fontWeight = FontWeight.Bold,
                    fontSize = 80.sp,
                ),
                color = colors.goldAccent.copy(alpha = (2f * alpha.value).coerceIn(0f, 1f)),
                textAlign = TextAlign.Center,
                modifier = Modifier.scale(scale.value),
            )
        }
    }
}

/**
 * Shows the rocket's multiplier. The State from RocketAnimation is eased with a 100 ms linear
 * tween, then truncated, not rounded, to two places: 1.2399 shows as 1.23x.
 */
@Composable
private fun MultiplierDisplay(
    multiplier: State<Float>,
    crashPoint: BigDecimal?,
    status: CrashRoundStatus?,
    colors: CasinoColors,
    milestone: Int = 0,
    modifier: Modifier = Modifier,
) {
    val animatedValue by animateFloatAsState(
        targetValue = multiplier.value,
        animationSpec = tween(100, easing = LinearEasing),
        label = "multiplierValueAnimation",
    )
    val displayValue = remember(animatedValue) {
        BigDecimal
            .valueOf(animatedValue.toDouble())
            .setScale(2, RoundingMode.DOWN)
    }
    val pulse = remember { Animatable(1.0f) }
    val flash = remember { Animatable(1.0f) }
    // Keyed on the milestone number, so the pulse fires once per new milestone: the scale jumps to
    // 1.3 and springs back, then the color alpha jumps to 0.3 and returns to 1 over 300 ms.
    LaunchedEffect(milestone) {
        if (milestone > 0) {
            pulse.snapTo(1.3f)
            flash.snapTo(0.3f)
            pulse.animateTo(1f, spring())
            flash.animateTo(1f, tween(300))
        }
    }
    Column(
        modifier = modifier.padding(24.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Text(
            text = stringResource(R.string.crash_multiplier),
            style = MaterialTheme.typography.titleMedium,
            color = colors.textSecondary,
        )
        Spacer(modifier = Modifier.height(8.dp))
        Box(
            modifier = Modifier.scale(pulse.value),
            contentAlignment = Alignment.Center,
        ) {
            Text(
                text = "${displayValue}x",
                style = MaterialTheme.typography.displayLarge.copy(fontWeight = FontWeight.Bold),
                color = when {
                    // Milestone wins over status. After 2x the text stays gold until the status
                    // leaves Running and RocketAnimationArea resets milestone to 0; only then do
                    // the status colors apply.
                    milestone > 0 -> colors.goldAccent.copy(alpha = flash.value)
                    status == CrashRoundStatus.Running -> colors.successGreen
                    status == CrashRoundStatus.Crashed -> colors.dangerRed
                    else -> colors.textPrimary
                },
            )
        }
        // The crash point, when known, is truncated to two places before formatting, so 3.456
        // shows as 3.45.
        if (crashPoint != null) {
            Spacer(modifier = Modifier.height(4.dp))
            Text(
                text = stringResource(
                    R.string.crash_point,
                    crashPoint.setScale(2, RoundingMode.DOWN),
                ),
                style = MaterialTheme.typography.bodyMedium,
                color = colors.textMuted,
            )
        }
    }
}

/**
 * Card for another player's win. A new card starts at 80% size and invisible, fades in over 300
 * ms, then springs to full size; other cards render at full size and alpha from the start.
 */
@Composable
private fun OtherPlayerWinCard(
    amount: BigDecimal,
    currency: Currency,
    accentColor: Color,
    lightBackground: Color,
    colors: CasinoColors,
    isNew: Boolean,
) {
    val scale = remember { Animatable(1.0f) }
    val alpha = remember { Animatable(1.0f) }
    LaunchedEffect(isNew) {
        if (isNew) {
            scale.snapTo(0.8f)
            alpha.snapTo(0f)
            alpha.animateTo(
                targetValue = 1.0f,
                animationSpec = tween(durationMillis = 300),
            )
            scale.animateTo(
                targetValue = 1.0f,
                animationSpec = spring(),
            )
        }
    }
    Card(
        modifier = Modifier
            .scale(scale.value)
            .alpha(alpha.value),
        shape = RoundedCornerShape(8.dp),
        colors = CardDefaults.cardColors(
            containerColor = if (colors.isDark) accentColor.copy(alpha = 0.2f) else lightBackground,
        ),
    ) {
        OtherPlayerWinCardContent(amount, currency, accentColor)
    }
}

/**
 * Column of at most the first six entries, hidden when empty. The win sound is tied to index 0:
 * its effect runs when that entry enters composition and whenever the list size changes, so the
 * sound also plays when the column first appears non-empty.
 */
@Composable
private fun OtherPlayersWinsVertical(
    wins: List<BigDecimal>,
    currency: Currency,
    colors: CasinoColors,
    soundEnabled: Boolean = true,
    player: MediaPlayer? = null,
) {
    val limit = wins.take(6)
    if (limit.isEmpty()) return
    val accentColor = Color(0xFFFF9800)
    val lightBackground = Color(0xFFFFE0B2)
    Column(
        verticalArrangement = Arrangement.spacedBy(4.dp),
        modifier = Modifier.heightIn(max = 200.dp),
    ) {
        // The key includes the value's first index in the list, so when entries shift every key
        // changes and each card gets a fresh slot; only the card at index 0 is marked new.
        limit.forEachIndexed { index, entry ->
            key("${wins.indexOf(entry)}-$entry") {
                LaunchedEffect(wins.size) {
                    if (index == 0 && soundEnabled) player?.start()
                }
                AnimatedVisibility(
                    visible = true,
                    modifier = Modifier,
                    enter = slideInHorizontally(
                        animationSpec = spring(
                            dampingRatio = Spring.DampingRatioMediumBouncy,
                            stiffness = Spring.StiffnessMedium,
                        ),
                        initialOffsetX = { -it },
                    ) + fadeIn(animationSpec = tween(300)),
                ) {
                    OtherPlayerWinCard(
                        amount = entry,
                        currency = currency,
                        accentColor = accentColor,
                        lightBackground = lightBackground,
                        colors = colors,
                        isNew = index == 0,
                    )
                }
            }
        }
    }
}

/**
 * Place Bet card with a local pressed latch: while pressed or disabled it shrinks to 95% and turns
 * neutral, with the same shimmer timing as the cash-out button.
 */
@Composable
private fun PlaceBetButton(
    onClick: () -> Unit,
    enabled: Boolean,
    colors: CasinoColors,
    modifier: Modifier = Modifier,
) {
    val pressed = remember { mutableStateOf(false) }
    // Clearing the latch when the caller disables the button is what makes it tappable again once
    // enabled returns to true.
    LaunchedEffect(enabled) {
        if (!enabled) pressed.value = false
    }
    val scale by animateFloatAsState(
        targetValue = if (enabled && !pressed.value) 1.0f else 0.95f,
        animationSpec = spring(stiffness = 10000f),
        label = "placeBetScale",
    )
    val transition = rememberInfiniteTransition("shimmer")
    val shimmerOffset = transition.animateFloat(
        initialValue = -1f,
        targetValue = 2f,
        animationSpec = infiniteRepeatable(
            animation = tween(2000, easing = LinearEasing),
            repeatMode = RepeatMode.Restart,
        ),
        label = "shimmerOffset",
    )
    Card(
        modifier = modifier
            .height(60.dp)
            .scale(scale)
            .clickable(enabled = enabled && !pressed.value) {
                // Once tapped, the button stays disabled until the caller disables it, so a
                // second placeBet call cannot come from it in between.
                pressed.value = true
                onClick()
            },
        shape = RoundedCornerShape(16.dp),
        colors = CardDefaults.cardColors(
            containerColor = if (enabled && !pressed.value) colors.goldAccent
            else if (colors.isDark) colors.cardBackgroundLight
            else Color(0xFFEDE7E1),
        ),
    ) {
        // Fully qualified so the call reaches the crash.ui function of this name rather than this
        // private composable.
        crash.ui.PlaceBetButton(enabled, colors, pressed, shimmerOffset)(this)
    }
}

/**
 * Card for bet times multiplier, formatted with formatAmount; highlighted means a 30% green fill
 * with a 2 dp green border, otherwise a 20% fill and no border.
 */
@Composable
private fun PotentialWinDisplay(
    potentialWin: BigDecimal,
    currency: Currency,
    colors: CasinoColors,
    highlighted: Boolean = false,
) {
    Card(
        modifier = Modifier.fillMaxWidth(),
        shape = RoundedCornerShape(12.dp),
        colors = CardDefaults.cardColors(
            containerColor = colors.successGreen.copy(alpha = if (highlighted) 0.3f else 0.2f),
        ),
        border = if (highlighted) {
            BorderStroke(2.dp, colors.successGreen)
        } else null,
    ) {
        Text(
            text = formatAmount(currency, potentialWin),
            style = MaterialTheme.typography.titleMedium,
            color = colors.textPrimary,
        )
    }
}

/**
 * Draws the rocket scene and returns the multiplier it computes, for MultiplierDisplay. Flight and
 * multiplier hold the same value, e^(0.06 t) with t the seconds since startedAtMillis minus
 * countdownSeconds, floored at 0: t = 10 gives about 1.82, and 2x comes at about 11.55 s.
 * Altitude, crash fall and idle motion run as separate state, and the Canvas combines them.
 */
@Composable
private fun RocketAnimation(
    status: CrashRoundStatus?,
    colors: CasinoColors,
    startedAtMillis: Long? = null,
    countdownSeconds: Long = 0L,
    modifier: Modifier = Modifier,
): State<Float> {
    val stars = rememberStars(20)
    val running = status == CrashRoundStatus.Running
    val crashed = status == CrashRoundStatus.Crashed
    val flight = remember { Animatable(1.0f) }
    val multiplier = remember { Animatable(1.0f) }
    val currentRunning by rememberUpdatedState(running)
    val currentCrashed by rememberUpdatedState(crashed)
    val currentStartedAt by rememberUpdatedState(startedAtMillis)
    val currentCountdownSeconds by rememberUpdatedState(countdownSeconds)
    // Restarts when running, crashed or the start time change; values inside are read through
    // rememberUpdatedState, so the loop sees the latest countdown without restarting. Waiting or
    // no round resets both to 1; Crashed leaves them at their last value so the crash is drawn
    // where it happened.
    LaunchedEffect(running, crashed, startedAtMillis) {
        if (!currentRunning) {
            if (!currentCrashed) {
                flight.snapTo(1f)
                multiplier.snapTo(1f)
            }
            return@LaunchedEffect
        }
        // withFrameMillis suspends until the next frame, so the value is updated once per frame.
        // The loop ends when the round stops running or the start time is null.
        while (currentRunning) {
            val start = currentStartedAt ?: break
            // Takeoff happens once the countdown after the round start has passed
            val elapsed = (System.currentTimeMillis() - start - currentCountdownSeconds * 1000L).coerceAtLeast(0L)
            val value = exp(elapsed / 1000.0 * 0.06).toFloat()
            multiplier.snapTo(value)
            flight.snapTo(value)
            withFrameMillis { }
        }
    }
    val flightValue = derivedStateOf { flight.value }
    // Altitude maps the unbounded multiplier into 0 to 1: 1x gives 0, 2x gives 0.5, 4x gives 0.75,
    // approaching 1 but never reaching it.
    val altitudeOf = remember(flightValue) { { 1f - 1f / flightValue.value } }
    val altitude = derivedStateOf(altitudeOf)
    val crashFall = remember { Animatable(1.0f) }
    // On crash the fall starts from the current altitude and reaches 0 in 1 s; the Canvas uses it
    // in place of altitude while crashed, so from 2x the rocket drops from 55% to 85% of the
    // height.
    LaunchedEffect(crashed) {
        if (crashed) {
            crashFall.snapTo(altitude.value)
            crashFall.animateTo(0f, tween(1000))
        }
    }
    // Idle means Waiting or no round. On crash the effect below restarts, sets the glow to 0 and
    // returns, which cancels the bob and flame loops and leaves them where they stopped.
    val idle = status == CrashRoundStatus.Waiting || status == null
    val bob = remember { Animatable(0.0f) }
    val flameOuter = remember { Animatable(0.0f) }
    val flameInner = remember { Animatable(0.0f) }
    val engineGlow = remember { Animatable(1.0f) }
    LaunchedEffect(running, idle) {
        if (!running && !idle) {
            engineGlow.snapTo(0f)
            return@LaunchedEffect
        }
        engineGlow.snapTo(1f)
        // Child coroutines of the effect: the bob takes 1.2 s per cycle and the two flames 300 ms
        // and 440 ms, so they drift out of step. They end only when the effect's keys change.
        launch {
            while (true) {
                bob.animateTo(1f, tween(600))
                bob.animateTo(0f, tween(600))
            }
        }
        launch {
            while (true) {
                flameOuter.animateTo(1f, tween(150))
                flameOuter.animateTo(0f, tween(150))
            }
        }
        while (true) {
            flameInner.animateTo(1f, tween(220))
            flameInner.animateTo(0f, tween(220))
        }
    }
    val height = if (crashed) crashFall.value else altitude.value
    Canvas(
        modifier = modifier.background(Color.Transparent),
    ) {
        // Stars are stored as fractions of the canvas, so they keep their relative places when it
        // resizes.
        for (star in stars) {
            drawCircle(
                color = colors.textPrimary.copy(alpha = 0.5f),
                radius = 1.5f,
                center = Offset(star.x * size.width, star.y * size.height),
            )
        }
        val centerX = size.width / 2f
        // The bob moves x at most 2 px either side of center; y goes from 85% of the height at
        // altitude 0 up toward 25% as altitude nears 1.
        val rocketX = centerX + (bob.value - 0.5f) * 4f
        val rocketY = size.height * (0.85f - 0.6f * height)
        // While running, progress is 0 and the trail is a straight line to the bottom center;
        // while crashed it goes from 1 minus the altitude at the crash up to 1, where drawTrail
        // draws nothing.
        if (running || crashed) {
            drawTrail(
                color = colors.goldAccent,
                strokeWidth = 3f,
                currentX = rocketX,
                currentY = rocketY,
                targetX = centerX,
                targetY = size.height,
                progress = if (crashed) 1f - crashFall.value else 0f,
                centerX = centerX,
            )
        }
        // Flame 18 px under the body: radius 10 to 16 from the inner flicker, alpha 0.4 to 0.8
        // from the outer one. Hidden on crash.
        if (!crashed && (running || idle)) {
            drawCircle(
                color = colors.goldAccent.copy(alpha = 0.4f + 0.4f * flameOuter.value),
                radius = 10f + 6f * flameInner.value,
                center = Offset(rocketX, rocketY + 18f),
            )
        }
        // Body radius is 12 while the glow is 1 and 8 once a crash sets it to 0; red on crash.
        drawCircle(
            color = if (crashed) colors.dangerRed else colors.goldAccent,
            radius = 8f + 4f * engineGlow.value,
            center = Offset(rocketX, rocketY),
        )
        // Green halo only while running and above 1x, so it appears as soon as the elapsed time is
        // above zero.
        if (multiplier.value > 1f && running) {
            drawCircle(
                color = colors.successGreen.copy(alpha = 0.3f),
                radius = 16f,
                center = Offset(rocketX, rocketY),
            )
        }
    }
    // Remembered once so the caller keeps the same State object across recompositions; readers see
    // the Animatable's current value through it.
    val multiplierState = remember { derivedStateOf { multiplier.value } }
    return multiplierState
}

/**
 * Rocket card with overlays, plus the side effects tied to the round: milestone detection,
 * countdown vibration and sounds, and milestone sound and vibration. The multiplier curve is
 * recomputed here every 100 ms only to find milestones; the shown number comes from
 * RocketAnimation's State.
 */
@Composable
private fun RocketAnimationArea(
    multiplier: BigDecimal,
    crashPoint: BigDecimal?,
    status: CrashRoundStatus?,
    roundStartedAt: Long?,
    countdown: Int?,
    lastWins: List<BigDecimal>,
    otherWins: List<BigDecimal>,
    currency: Currency,
    colors: CasinoColors,
    context: Context,
    startedAtMillis: Long? = null,
    countdownSeconds: Long = 0L,
    showDetails: Boolean = false,
    soundEnabled: Boolean = true,
    vibrationEnabled: Boolean = true,
    soundSetting: Boolean? = null,
    vibrationSetting: Boolean? = null,
    onToggleSound: () -> Unit = {},
    onToggleVibration: () -> Unit = {},
    countdownPlayer: MediaPlayer? = null,
    countdownEnglishPlayer: MediaPlayer? = null,
    spaceshipStartPlayer: MediaPlayer? = null,
    otherWinPlayer: MediaPlayer? = null,
    multiplierPlayer: MediaPlayer? = null,
    modifier: Modifier = Modifier,
) {
    var displayedMultiplier by remember { mutableStateOf(BigDecimal.ONE) }
    var lastMilestone by remember { mutableStateOf(0) }
    var milestone by remember { mutableStateOf(0) }
    val currentStatus by rememberUpdatedState(status)
    val currentStartedAt by rememberUpdatedState(startedAtMillis)
    val currentCountdownSeconds by rememberUpdatedState(countdownSeconds)
    // Same keys and formula as RocketAnimation's loop, but sampled every 100 ms in BigDecimal.
    // Outside Running it copies the incoming multiplier and clears the milestones.
    LaunchedEffect(status, startedAtMillis) {
        if (currentStatus != CrashRoundStatus.Running) {
            displayedMultiplier = multiplier
            // Both milestone values are reset between rounds, and the effects that use milestone
            // also check for Running.
            lastMilestone = 0
            milestone = 0
            return@LaunchedEffect
        }
        while (currentStatus == CrashRoundStatus.Running) {
            val start = currentStartedAt ?: break
            val elapsed = (System.currentTimeMillis() - start - currentCountdownSeconds * 1000L).coerceAtLeast(0L)
            val value = BigDecimal.valueOf(exp(elapsed / 1000.0 * 0.06))
            displayedMultiplier = value
            // toInt truncates, so each integer is crossed once: 2.03 sets milestone 2, and 3
            // follows about 18.31 s after the start. A value of 1.99 gives 1 and is ignored,
            // because milestones begin at 2.
            val whole = value.toInt()
            if (whole >= 2 && whole > lastMilestone) {
                lastMilestone = whole
                milestone = whole
            }
            // Sampling every 100 ms means a milestone can be noticed up to 100 ms after the curve
            // crosses it.
            delay(100)
        }
    }
    if (status == CrashRoundStatus.Running) {
        displayedMultiplier
    }
    // One vibration per positive countdown value: each tick changes the key and restarts the
    // effect. Zero and null vibrate nothing here; GoDisplay handles zero.
    LaunchedEffect(countdown, vibrationEnabled) {
        if (vibrationEnabled && countdown != null && countdown > 0) vibrateAlert(1, vibrationEnabled, context)
    }
    // Each positive tick starts both countdown players, and zero starts the takeoff player; null
    // or sound off does nothing. soundEnabled is a key, so turning sound on mid-countdown plays
    // the current tick's sound.
    LaunchedEffect(countdown, soundEnabled) {
        if (!soundEnabled || countdown == null) return@LaunchedEffect
        if (countdown > 0) {
            countdownPlayer?.start()
            countdownEnglishPlayer?.start()
        } else if (countdown == 0) {
            spaceshipStartPlayer?.start()
        }
    }
    // Fires when a new milestone is set; status is checked as well, so a nonzero milestone outside
    // Running plays and vibrates nothing.
    LaunchedEffect(milestone, vibrationEnabled, soundEnabled) {
        if (milestone > 0 && status == CrashRoundStatus.Running) {
            if (soundEnabled) multiplierPlayer?.start()
            if (vibrationEnabled) vibrateAlert(1, vibrationEnabled, context)
        }
    }
    // The whole card grows to 105% during Running with a soft spring and returns to full size
    // otherwise.
    val scale by animateFloatAsState(
        targetValue = if (status == CrashRoundStatus.Running) 1.05f else 1.0f,
        animationSpec = spring(stiffness = 200f),
        label = "multiplierScale",
    )
    Card(
        modifier = modifier
            .fillMaxWidth()
            .scale(scale),
        shape = RoundedCornerShape(16.dp),
        colors = CardDefaults.cardColors(containerColor = colors.cardBackground),
    ) {
        Box(modifier = Modifier.fillMaxSize()) {
            // Composed first so it sits under every overlay in this Box; its returned State feeds
            // MultiplierDisplay below.
            val multiplierState = RocketAnimation(
                status = status,
                colors = colors,
                startedAtMillis = startedAtMillis,
                countdownSeconds = countdownSeconds,
                modifier = Modifier.fillMaxSize(),
            )
            RoundStatusIndicatorCompact(
                status = status,
                startedAtMillis = roundStartedAt,
                colors = colors,
                modifier = Modifier
                    .align(Alignment.TopStart)
                    .padding(8.dp),
            )
            SoundVibrationToggles(
                soundSetting = soundSetting,
                soundEnabled = soundEnabled,
                onToggleSound = onToggleSound,
                vibrationSetting = vibrationSetting,
                vibrationEnabled = vibrationEnabled,
                onToggleVibration = onToggleVibration,
                colors = colors,
                modifier = Modifier
                    .align(Alignment.TopEnd)
                    .padding(8.dp),
            )
            MultiplierDisplay(
                multiplier = multiplierState,
                crashPoint = crashPoint,
                status = status,
                colors = colors,
                milestone = milestone,
                modifier = Modifier.align(Alignment.Center),
            )
            if (milestone > 0 && status == CrashRoundStatus.Running) {
                MilestoneEffect(
                    milestone = milestone,
                    colors = colors,
                    modifier = Modifier.fillMaxSize(),
                )
            }
            // During Waiting the countdown number and the GO banner share the center;
            // CountdownDisplay draws nothing at 0, so only one of them is visible at a time.
            if (status == CrashRoundStatus.Waiting) {
                CountdownDisplay(
                    countdown = countdown,
                    colors = colors,
                    modifier = Modifier.align(Alignment.Center),
                )
                if (countdown == 0) {
                    GoDisplay(
                        colors = colors,
                        context = context,
                        vibrationEnabled = vibrationEnabled,
                        modifier = Modifier.align(Alignment.Center),
                    )
                }
            }
            Column(
                modifier = Modifier
                    .align(Alignment.BottomStart)
                    .padding(8.dp),
            ) {
                // CrashScreen does not pass showDetails, so there the vertical list of the last
                // six wins is used.
                if (showDetails) {
                    LastWins(
                        wins = lastWins,
                        currency = currency,
                        colors = colors,
                    )
                } else {
                    LastWinsVertical(
                        wins = lastWins,
                        currency = currency,
                        colors = colors,
                    )
                }
            }
            Column(
                modifier = Modifier
                    .align(Alignment.BottomEnd)
                    .padding(8.dp),
            ) {
                OtherPlayersWinsVertical(
                    wins = otherWins,
                    currency = currency,
                    colors = colors,
                    soundEnabled = soundEnabled,
                    player = otherWinPlayer,
                )
            }
        }
    }
}

/**
 * Status chip: each status maps to a label, a lamp color and that color at 20% alpha as
 * background, while no round uses neutral theme colors. The when covers the enum and null
 * exhaustively, so a new status needs its own branch to compile.
 */
@Composable
private fun RoundStatusIndicatorCompact(
    status: CrashRoundStatus?,
    startedAtMillis: Long?,
    colors: CasinoColors,
    modifier: Modifier = Modifier,
) {
    val (label, lamp, chipColor) = when (status) {
        null -> Triple(
            stringResource(R.string.crash_status_no_round),
            colors.textSecondary,
            colors.cardBackground,
        )
        CrashRoundStatus.Waiting -> Triple(
            stringResource(R.string.crash_status_waiting),
            colors.goldAccent,
            colors.goldAccent.copy(alpha = 0.2f),
        )
        CrashRoundStatus.Running -> Triple(
            stringResource(R.string.crash_status_running),
            colors.successGreen,
            colors.successGreen.copy(alpha = 0.2f),
        )
        CrashRoundStatus.Crashed -> Triple(
            stringResource(R.string.crash_status_crashed),
            colors.dangerRed,
            colors.dangerRed.copy(alpha = 0.2f),
        )
    }
    Card(
        modifier = modifier,
        shape = RoundedCornerShape(12.dp),
        colors = CardDefaults.cardColors(containerColor = chipColor),
    ) {
        RoundStatusIndicatorContent(lamp, label, startedAtMillis, colors)(this)
    }
}

/**
 * Confirm dialog for making a currency the default. Tapping outside calls onDismiss, the same as
 * the cancel button.
 */
@Composable
private fun SetDefaultCurrencyDialog(
    currency: Currency,
    onConfirm: () -> Unit,
    onDismiss: () -> Unit,
    colors: CasinoColors,
) {
    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = {
            DefaultCurrencyDialogButton(colors, onConfirm)()
        },
        dismissButton = {
            DialogCancelButton(colors, onDismiss)()
        },
        title = {
            SetDefaultCurrencyTitle(colors = colors)
        },
        text = {
            SetDefaultCurrencyMessage(currency, colors)
        },
        containerColor = colors.cardBackground,
        titleContentColor = colors.textPrimary,
        textContentColor = colors.textSecondary,
    )
}

/**
 * The sound and vibration switches over the rocket. A choice not yet saved (soundSetting,
 * vibrationSetting) shows over the saved one.
 */
@Composable
private fun SoundVibrationToggles(
    soundSetting: Boolean?,
    soundEnabled: Boolean,
    onToggleSound: () -> Unit,
    vibrationSetting: Boolean?,
    vibrationEnabled: Boolean,
    onToggleVibration: () -> Unit,
    colors: CasinoColors,
    modifier: Modifier = Modifier,
) {
    Row(modifier = modifier, horizontalArrangement = Arrangement.spacedBy(4.dp)) {
        // The icon shows the pending value when set: soundSetting false with soundEnabled true
        // draws sound as off. In CrashScreen the tap flips soundEnabled, not the pending value.
        IconButton(onClick = onToggleSound) {
            RocketSoundIconContent(soundSetting ?: soundEnabled, false, colors)
        }
        IconButton(onClick = onToggleVibration) {
            VibrationToggleIcon(vibrationSetting ?: vibrationEnabled, false, colors)()
        }
    }
}

/**
 * Win card that pops in at the center and flies toward the top end corner. The steps run in order:
 * fade in over 300 ms, spring to full size, slide by half the screen width in 800 ms, then up by
 * half the height in 800 ms, then fade out in 200 ms.
 */
@Composable
private fun WinAnimation(
    amount: BigDecimal,
    currency: Currency,
    colors: CasinoColors,
    modifier: Modifier = Modifier,
) {
    val density = LocalDensity.current
    val screenConfiguration = LocalConfiguration.current
    // Screen size from the configuration, in pixels; 400 dp at density 2.5 is 1000 px, so the card
    // ends 500 px from center, which offset turns back into 200 dp.
    val maxWidth = with(density) { screenConfiguration.screenWidthDp.dp.toPx() }
    val maxHeight = with(density) { screenConfiguration.screenHeightDp.dp.toPx() }
    val offsetX = remember { Animatable(0.0f) }
    val offsetY = remember { Animatable(0.0f) }
    val scale = remember { Animatable(0.0f) }
    val alpha = remember { Animatable(0.0f) }
    LaunchedEffect(Unit) {
        alpha.animateTo(
            targetValue = 1.0f,
            animationSpec = tween(durationMillis = 300),
        )
        scale.animateTo(
            targetValue = 1.0f,
            animationSpec = spring(),
        )
        offsetX.animateTo(
            targetValue = maxWidth / 2f,
            animationSpec = tween(durationMillis = 800, easing = FastOutSlowInEasing),
        )
        offsetY.animateTo(
            targetValue = -maxHeight / 2f,
            animationSpec = tween(durationMillis = 800, easing = FastOutSlowInEasing),
        )
        alpha.animateTo(
            targetValue = 0.0f,
            animationSpec = tween(durationMillis = 200),
        )
    }
    Box(
        modifier = modifier,
        contentAlignment = Alignment.Center,
    ) {
        Box(
            modifier = Modifier
                .offset(
                    x = with(density) { offsetX.value.toDp() },
                    y = with(density) { offsetY.value.toDp() },
                )
                .scale(scale.value)
                .alpha(alpha.value),
        ) {
            Card(
                shape = RoundedCornerShape(16.dp),
                colors = CardDefaults.cardColors(containerColor = colors.successGreen.copy(alpha = 0.9f)),
                elevation = CardDefaults.cardElevation(defaultElevation = 8.dp),
            ) {
                Text(
                    text = formatAmount(currency, amount),
                    style = MaterialTheme.typography.titleLarge,
                )
            }
        }
    }
}

/**
 * Truncates to the currency's decimal places, then drops trailing zeros: with 2 decimals, 12.349
 * gives 12.34 and 10.00 gives 10. toPlainString keeps 100 as 100, where stripTrailingZeros alone
 * would print 1E+2.
 */
internal fun formatAmount(currency: Currency, value: BigDecimal): String {
    return value.setScale(currency.decimals, RoundingMode.DOWN)
        .stripTrailingZeros()
        .toPlainString() + " " + currency.symbol
}

/**
 * Draws the rocket's trail from its current position toward a target, bending it as progress rises
 * from 0 to 1. At progress 0 the control point equals the target, since it lies at the full
 * distance along the direction to it, so the line runs straight from rocket to target.
 */
private fun DrawScope.drawTrail(
    color: Color,
    strokeWidth: Float,
    currentX: Float,
    currentY: Float,
    targetX: Float,
    targetY: Float,
    progress: Float,
    centerX: Float,
) {
    // Progress of 1 or more means the trail is gone.
    if (progress >= 1f) return
    val dx = targetX - currentX
    val dy = targetY - currentY
    val distance = sqrt(dy * dy + dx * dx)
    val baseAngle = atan2(dy, dx)
    // Which side of center the rocket is on, with a 5 px dead zone; with RocketAnimation's 2 px
    // bob this stays 0.
    val drift = when {
        currentX < centerX - 5f -> -1f
        currentX > centerX + 5f -> 1f
        else -> 0f
    }
    // As progress p grows the start drops by 150 p px and the aim rotates by (90 + 25 times drift)
    // times p degrees; at p = 0.5 with no drift that is 75 px and 45 degrees.
    val startY = progress * 150f + currentY
    val angle = (drift * 25f + 90f) * progress * PI.toFloat() / 180f + baseAngle
    val controlX = cos(angle) * distance + currentX
    val controlY = distance * sin(angle) + startY
    val remaining = 1f - progress
    // The end blends control and target by progress and adds a downward pull of 600 p² px plus a
    // sideways 200 p² px times drift; at p = 0.5 the end lies halfway between control and target,
    // 150 px lower.
    drawLine(
        color = color,
        start = Offset(currentX, startY),
        end = Offset(
            drift * progress * progress * 200f + (controlX * progress + targetX * remaining),
            progress * progress * 600f + (controlY * progress + remaining * targetY),
        ),
        strokeWidth = strokeWidth,
        cap = StrokeCap.Round,
    )
    // A dot of 1.3 times the stroke width marks the start until progress reaches 0.9.
    if (progress < 0.9f) {
        drawCircle(
            color = color,
            radius = strokeWidth * 1.3f,
            center = Offset(currentX, startY),
        )
    }
}

/**
 * count random points in the unit square, chosen once each time the composable enters composition;
 * remember has no key, so a different count passed later is ignored.
 */
@Composable
private fun rememberStars(count: Int = 20): List<Offset> = remember {
    List(count) {
        val u1 = Random.nextFloat()
        val u2 = Random.nextFloat()
        Offset(x = u1, y = u2)
    }
}
