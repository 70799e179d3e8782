/*
 * Builds a Compose roulette screen: a wheel with a ball animated onto the result, a six-column bet
 * grid, currency and bet-amount pickers and a spin button, all driven by one RouletteViewModel
 * state. RouletteScreen collects that state and passes slices of it to stateless composables.
 * Their callbacks go back to model methods such as toggleBet, setCurrency and spin. A
 * LaunchedEffect keyed on spinId and resultNumber runs the wheel and ball animations and only then
 * calls model.onSpinComplete. Four MediaPlayers are created per context and released when the
 * screen leaves composition, and amounts are shown through formatBetAmount, which truncates to the
 * currency's decimals.
 */
package roulette.ui

import android.content.Context
import android.media.MediaPlayer
import android.os.Build
import android.os.VibrationEffect
import android.os.Vibrator
import android.view.ViewConfiguration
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
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.Image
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
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items as gridItems
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.draw.scale
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import com.soldedor.android.R
import com.soldedor.android.feature.roulette.RouletteViewModel
import app.model.Currency
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import theme.CasinoColors
import theme.CasinoTheme
import java.math.BigDecimal
import java.math.RoundingMode
import kotlin.math.cos
import kotlin.math.sin

// Wheel order for European roulette
val wheelOrder: List<Int> = listOf(
    0, 32, 15, 19, 4, 21, 2, 25, 17, 34, 6, 27, 13, 36, 11, 30, 8, 23, 10,
    5, 24, 16, 33, 1, 20, 14, 31, 9, 22, 18, 29, 7, 28, 12, 35, 3, 26
)

/**
 * The 18 numbers that NumberBetButton and ResultChip paint with their second tile colour. Zero is
 * matched before this set, and any other number outside it falls to the last colour.
 */
val redNumbers: Set<Int> = setOf(
    1, 3, 5, 7, 9, 12, 14, 16, 18, 19, 21, 23, 25, 27, 30, 32, 34, 36
)

/**
 * Shows a title and a horizontal row of preset amounts, keeping no state of its own. The card
 * equal to decimal is highlighted and enlarged, and tapping any card only reports its amount
 * through onSelect.
 */
@Composable
internal fun BetAmountSelector(
    decimal: BigDecimal,
    list: List<BigDecimal>,
    onSelect: (BigDecimal) -> Unit,
    colors: theme.CasinoColors
) {
    Column(
        modifier = Modifier,
        verticalArrangement = Arrangement.Top
    ) {
        Text(
            text = stringResource(R.string.roulette_bet_amount),
            style = MaterialTheme.typography.titleMedium.copy(fontWeight = FontWeight.Bold),
            color = colors.textPrimary,
            modifier = Modifier.padding(vertical = 8.dp)
        )
        LazyRow(
            contentPadding = PaddingValues(12.dp),
            horizontalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            items(list) { betAmount ->
                val isSelected = betAmount == decimal
                // Springs to 1.05 for the selected card and back to 1 for the rest, with a medium
                // bounce, so changing the selection animates two cards at once.
                val scale by animateFloatAsState(
                    targetValue = if (isSelected) 1.05f else 1f,
                    animationSpec = spring(
                        dampingRatio = Spring.DampingRatioMediumBouncy,
                        stiffness = Spring.StiffnessMedium
                    ),
                    label = "amountScale"
                )

                Card(
                    onClick = { onSelect(betAmount) },
                    modifier = Modifier.scale(scale),
                    shape = RoundedCornerShape(12.dp),
                    colors = CardDefaults.cardColors(
                        containerColor = if (isSelected) colors.goldAccent else colors.cardBackground
                    ),
                    border = if (isSelected) BorderStroke(2.dp, colors.goldAccent) else null
                ) {
                    Text(
                        text = betAmount.toPlainString(),
                        style = MaterialTheme.typography.labelLarge,
                        color = if (isSelected) colors.cardBackground else colors.textPrimary,
                        modifier = Modifier.padding(12.dp, 8.dp)
                    )
                }
            }
        }
    }
}

/**
 * One tappable currency code chip with three looks: pending (disabled), selected, or idle. Taps
 * are split between single and double by timing in handleClick, and long press goes straight to
 * combinedClickable.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
internal fun CurrencyChip(
    currency: Currency,
    selected: Boolean,
    disabled: Boolean = false,
    onClick: () -> Unit,
    onDoubleClick: (() -> Unit)? = null,
    onLongClick: (() -> Unit)? = null,
    colors: theme.CasinoColors
) {
    // Both the selected chip and the pending chip are drawn slightly larger than idle ones.
    val scale by animateFloatAsState(
        targetValue = if (selected || disabled) 1.05f else 1f,
        animationSpec = spring(stiffness = Spring.StiffnessHigh),
        label = "currencyChipScale"
    )
    // Time of the previous tap in milliseconds. It is held in remembered state so it survives
    // recomposition and the rebuilding of handleClick when its callbacks change. Starting at 0
    // makes the first tap always count as a single click.
    val lastClickTime = remember { mutableStateOf(0L) }

    // Pending wins over selected: a chip that is both shows the success colour and has no border.
    val containerColor = when {
        disabled -> colors.successGreen
        selected -> colors.goldAccent
        else -> if (colors.isDark) colors.surfaceVariant else Color(0xFFEDE7E1)
    }

    // A second tap within the double-tap timeout goes to onDoubleClick when one is given
    val handleClick: () -> Unit = remember(onDoubleClick, onClick) {
        {
            // With a 300 ms timeout, a tap at 1000 calls onClick, and a tap at 1200 calls
            // onDoubleClick because 200 < 300. A third tap at 1400 is again a double, since the
            // time is stored after every tap. A double tap therefore fires onClick first and
            // onDoubleClick second.
            val now = System.currentTimeMillis()
            if (onDoubleClick != null && now - lastClickTime.value < ViewConfiguration.getDoubleTapTimeout()) {
                onDoubleClick()
            } else {
                onClick()
            }
            lastClickTime.value = now
        }
    }

    // No onDoubleClick is given to combinedClickable, so single taps are not delayed waiting for a
    // second one. A null onLongClick leaves long press with no action.
    Card(
        modifier = Modifier
            .scale(scale)
            .combinedClickable(onLongClick = onLongClick, onClick = handleClick),
        shape = RoundedCornerShape(12.dp),
        colors = CardDefaults.cardColors(
            containerColor = containerColor
        ),
        border = if (!disabled && !selected) BorderStroke(
            1.dp,
            if (colors.isDark) colors.borderColor else Color(0xFFD7CCC8)
        ) else null
    ) {
        // The chip shows the currency code.
        Text(
            text = currency.code,
            style = MaterialTheme.typography.labelMedium,
            color = if (selected || disabled) colors.cardBackground else colors.textPrimary,
            modifier = Modifier.padding(8.dp, 4.dp)
        )
    }
}

/**
 * Horizontal list of chips, one per entry in RouletteCurrencies.currencies. The chip equal to
 * selected is highlighted and the one equal to pending is drawn as disabled.
 */
@Composable
private fun CurrencySelector(
    selected: Currency,
    pending: Currency? = null,
    onSelect: (Currency) -> Unit,
    onDoubleClick: ((Currency) -> Unit)? = null,
    onLongClick: ((Currency) -> Unit)? = null,
    colors: theme.CasinoColors,
    modifier: Modifier = Modifier
) {
    LazyRow(
        modifier = modifier,
        contentPadding = PaddingValues(12.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        // Each handler is bound to its chip's currency here. A null double-tap or long-press
        // handler stays null, so the chip gets no such action.
        items(RouletteCurrencies.currencies) { currency ->
            CurrencyChip(
                currency = currency,
                selected = currency == selected,
                disabled = currency == pending,
                onClick = { onSelect(currency) },
                onDoubleClick = onDoubleClick?.let { callback -> { callback(currency) } },
                onLongClick = onLongClick?.let { callback -> { callback(currency) } },
                colors = colors
            )
        }
    }
}

/**
 * Card whose only content is the result number as text, or an empty string while number is null.
 * Of its parameters, only number and colors reach what it draws.
 */
@Composable
internal fun ResultDisplay(
    number: Int?,
    winnings: BigDecimal,
    spinning: Boolean,
    currency: Currency,
    colors: theme.CasinoColors
) {
    Card(
        modifier = Modifier.fillMaxWidth().padding(vertical = 8.dp),
        shape = RoundedCornerShape(16.dp),
        colors = CardDefaults.cardColors(
            containerColor = colors.cardBackground
        )
    ) {
        Text(
            text = number?.toString() ?: "",
            style = MaterialTheme.typography.headlineSmall.copy(fontWeight = FontWeight.Bold),
            color = colors.textPrimary,
            modifier = Modifier.padding(8.dp)
        )
    }
}

/**
 * Callbacks read state.value when they run, not when they were created. For example, the sound
 * toggle flips whatever soundEnabled holds at the moment of the tap.
 */
@Composable
fun RouletteScreen(
    onBack: () -> Unit,
    model: RouletteViewModel = hiltViewModel()
) {
    // collectAsState gives a State whose value changes on each emission. Every read of state.value
    // in composition ties that part of the UI to recomposition.
    val state = model.state.collectAsState()
    val statusBarPadding = WindowInsets.statusBars.asPaddingValues()
    val navigationBarPadding = WindowInsets.navigationBars.asPaddingValues()
    val colors = CasinoTheme.colors
    val context = LocalContext.current
    val snackbarHostState = remember { SnackbarHostState() }

    // showSnackbar suspends until the message is dismissed or times out, and only then is the
    // error cleared. A different error arriving meanwhile restarts the effect: it cancels the old
    // wait, skips the old clearError, and shows and clears the new error instead.
    LaunchedEffect(state.value.error) {
        state.value.error?.let {
            snackbarHostState.showSnackbar(it)
            model.clearError()
        }
    }

    // createAttributionContext exists from API 30, so playback there is tagged with the
    // audioPlayback attribution. Older devices play through the plain context.
    val soundContext: Context = remember(context) {
        if (Build.VERSION.SDK_INT >= 30) {
            context.createAttributionContext("audioPlayback")
        } else {
            context
        }
    }

    // MediaPlayer.create returns null when it cannot create the player, and exceptions are caught
    // as well, so each player may be null. That is why every later use goes through ?.
    val bounceSound = remember(soundContext) {
        try {
            MediaPlayer.create(soundContext, R.raw.ball_bounce)?.apply {
                setVolume(0.5f, 0.5f)
            }
        } catch (e: Exception) {
            null
        }
    }
    // Looping keeps this clip running for the whole spin until the spin effect pauses it.
    val spinningSound = remember(soundContext) {
        try {
            MediaPlayer.create(soundContext, R.raw.ball_spinning_roulette)?.apply {
                isLooping = true
                setVolume(0.6f, 0.6f)
            }
        } catch (e: Exception) {
            null
        }
    }
    val switchSound = remember(soundContext) {
        try {
            MediaPlayer.create(soundContext, R.raw.roulette_switch_currency)?.apply {
                setVolume(0.6f, 0.6f)
            }
        } catch (e: Exception) {
            null
        }
    }
    val placeBetSound = remember(soundContext) {
        try {
            MediaPlayer.create(soundContext, R.raw.roulette_place_bet)?.apply {
                setVolume(0.6f, 0.6f)
            }
        } catch (e: Exception) {
            null
        }
    }

    // Keyed on Unit, so all four players are released once, when RouletteScreen leaves
    // composition.
    DisposableEffect(Unit) {
        onDispose {
            bounceSound?.release()
            spinningSound?.release()
            switchSound?.release()
            placeBetSound?.release()
        }
    }

    // seekTo(0) before start replays the clip from its beginning even if an earlier play is still
    // running or stopped midway. With sound off nothing plays.
    val playSwitchSound: () -> Unit = {
        if (state.value.soundEnabled) {
            switchSound?.seekTo(0)
            switchSound?.start()
        }
    }
    // Same replay-from-start rule as the switch sound, for placing a bet.
    val playPlaceBetSound: () -> Unit = {
        if (state.value.soundEnabled) {
            placeBetSound?.seekTo(0)
            placeBetSound?.start()
        }
    }

    // Runs on first composition and whenever the result, win amount or vibration setting changes.
    // It vibrates only when vibration is on, a result exists and the device is on API 29 or
    // higher, where VibrationEffect.createPredefined exists. Turning vibration on while a result
    // is shown also vibrates once.
    LaunchedEffect(state.value.resultNumber, state.value.winAmount, state.value.vibrationEnabled) {
        if (state.value.vibrationEnabled && state.value.resultNumber != null && Build.VERSION.SDK_INT >= 29) {
            // getSystemService may return null, in which case no vibration happens.
            context.getSystemService(Vibrator::class.java)
                ?.vibrate(VibrationEffect.createPredefined(VibrationEffect.EFFECT_HEAVY_CLICK))
        }
    }

    // Animation state kept for the screen's lifetime: wheel rotation in degrees, ball angle in
    // degrees, ball orbit as a fraction of the wheel's half-size, glow alpha, ball visibility and
    // a pixel inset. Scale, horizontal shift and tilt for the whole wheel are kept too. All of it
    // is passed into RouletteWheel.
    val wheelRotation = remember { Animatable(0f) }
    val ballAngle = remember { Animatable(0f) }
    val ballRadius = remember { Animatable(1f) }
    val ballGlow = remember { mutableFloatStateOf(0.5f) }
    val ballVisible = remember { mutableStateOf(false) }
    val ballBounce = remember { mutableFloatStateOf(0f) }
    val wheelScale = remember { Animatable(1f) }
    val wheelShake = remember { Animatable(0f) }
    val wheelTilt = remember { Animatable(0f) }

    // Also runs on first composition, so a result already in state is animated again when the
    // screen is entered. With no result nothing moves. A spin raises spinId and clears the result
    // before the hub answers, so the result is a key too: its arrival runs the wheel.
    LaunchedEffect(state.value.spinId, state.value.resultNumber) {
        // With no result, the effect ends before the ball is shown or any sound starts.
        val result = state.value.resultNumber ?: return@LaunchedEffect
        ballVisible.value = true
        ballBounce.floatValue = 0f
        // Puts the ball back on the outer rim at the start of every spin, since the previous spin
        // left it at 0.75.
        ballRadius.snapTo(1f)
        if (state.value.soundEnabled) {
            spinningSound?.start()
        }
        // The pocket of the result ends at the top, where the ball stops
        val pocketAngle = 360f / wheelOrder.size
        // wheelOrder holds 37 pockets, so pocketAngle is about 9.73°. From rotation 1000: 1000 %
        // 360 = 280, then 1000 − 280 + 1080 = 1800. For result 32 at index 1, the target is 1800 −
        // 9.73 ≈ 1790.27. The wheel always turns forward by between 800° and 1160°.
        val targetRotation = wheelRotation.value - wheelRotation.value % 360f + 360f * 3 -
            wheelOrder.indexOf(result) * pocketAngle
        // coroutineScope waits for all three animations, so the sound changes and onSpinComplete
        // run only after the slowest one ends. If a key changes or the screen leaves mid-spin,
        // animateTo is cancelled and onSpinComplete is not called for that spin.
        coroutineScope {
            launch { wheelRotation.animateTo(targetRotation, tween(4000, easing = FastOutSlowInEasing)) }
            launch {
                // Kotlin's % keeps the sign, so from 0 the target is −1890 and from −1890 it is
                // −1800 − 1800 − 90 = −3690. Each spin ends at −90° modulo 360. On the canvas,
                // where y grows downward, that is the top of the wheel.
                ballAngle.animateTo(
                    ballAngle.value - ballAngle.value % 360f - 360f * 5 - 90f,
                    tween(4000, easing = FastOutSlowInEasing)
                )
            }
            // Over the same 4000 ms, the ball moves inward from the full half-size to three
            // quarters of it.
            launch { ballRadius.animateTo(0.75f, tween(4000)) }
        }
        // Pause rather than stop, so the looping clip can be started again on the next spin
        // without a new prepare. It resumes from where it paused.
        if (spinningSound?.isPlaying == true) {
            spinningSound.pause()
        }
        if (state.value.soundEnabled) {
            bounceSound?.start()
        }
        // Tells the model the animation has finished. This is reached only if all three animations
        // completed.
        model.onSpinComplete()
    }

    // Full-screen gradient background. The snackbar host is placed over the content inside this
    // Box.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(
                Brush.verticalGradient(
                    if (colors.isDark) {
                        listOf(Color(0xFF0D0D1A), Color(0xFF1A1A2E), Color(0xFF16213E))
                    } else {
                        listOf(Color(0xFFF5F5F5), Color(0xFFEEEEEE), Color(0xFFE0E0E0))
                    }
                )
            )
    ) {
        // Only the top is padded for the status bar. The bottom inset is applied inside the spin
        // bar so its surface reaches the screen edge.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(top = statusBarPadding.calculateTopPadding())
        ) {
            // Pending sound and vibration values go in as overrides. The toggles flip the
            // committed values read at tap time.
            RouletteTopBar(
                balance = state.value.balance,
                currency = state.value.currency,
                soundEnabled = state.value.soundEnabled,
                vibrationEnabled = state.value.vibrationEnabled,
                soundOverride = state.value.pendingSoundEnabled,
                vibrationOverride = state.value.pendingVibrationEnabled,
                onBack = onBack,
                onSound = { model.setSoundEnabled(!state.value.soundEnabled) },
                onVibration = { model.setVibrationEnabled(!state.value.vibrationEnabled) },
                colors = colors
            )
            // A tap plays the switch sound before asking the model to change currency. Double tap
            // and long press use the handlers CurrencySelectHandler returns for false and true.
            CurrencySelector(
                selected = state.value.currency,
                pending = state.value.pendingCurrency,
                onSelect = {
                    playSwitchSound()
                    model.setCurrency(it)
                },
                onDoubleClick = CurrencySelectHandler(model, false),
                onLongClick = CurrencySelectHandler(model, true),
                colors = colors,
                modifier = Modifier.padding(horizontal = 16.dp, vertical = 8.dp)
            )
            // The weighted grid fills the space between the currency row and the spin bar, and
            // scrolls wheel, result, pickers and bets together. Full-span items take a whole row
            // each. The 37 number cells fill six per row, so 0–35 make six rows and 36 sits alone
            // in a seventh.
            LazyVerticalGrid(
                columns = GridCells.Fixed(6),
                modifier = Modifier
                    .weight(1f)
                    .fillMaxWidth(),
                contentPadding = PaddingValues(start = 16.dp, top = 8.dp, end = 16.dp, bottom = 16.dp),
                verticalArrangement = Arrangement.spacedBy(6.dp),
                horizontalArrangement = Arrangement.spacedBy(6.dp)
            ) {
                item(span = { GridItemSpan(maxLineSpan) }) {
                    // Ball angle goes in as wheelAngle, orbit fraction as ballAngle and the pixel
                    // inset as scaleX. Wheel scale, shift and tilt go in as pulseAlpha, tileFade
                    // and offsetProgress.
                    RouletteWheel(
                        rotation = wheelRotation.value,
                        wheelAngle = ballAngle.value,
                        ballAngle = ballRadius.value,
                        scaleX = ballBounce.floatValue,
                        highlight = ballVisible.value,
                        glowAlpha = ballGlow.floatValue,
                        pulseAlpha = wheelScale.value,
                        tileFade = wheelShake.value,
                        offsetProgress = wheelTilt.value,
                        isVibrating = state.value.vibrationEnabled,
                        number = state.value.resultNumber,
                        numbers = state.value.lastResults,
                        colors = colors
                    )
                }
                item(span = { GridItemSpan(maxLineSpan) }) {
                    ResultDisplay(
                        number = state.value.resultNumber,
                        winnings = state.value.winAmount,
                        spinning = state.value.isSpinning,
                        currency = state.value.currency,
                        colors = colors
                    )
                }
                // The preset list is fetched from the model on every composition of this item.
                item(span = { GridItemSpan(maxLineSpan) }) {
                    BetAmountSelector(
                        decimal = state.value.betAmount,
                        list = model.getBetPresets(),
                        onSelect = { model.setBetAmount(it) },
                        colors = colors
                    )
                }
                item(span = { GridItemSpan(maxLineSpan) }) {
                    GroupBets(
                        set = state.value.selectedBets,
                        onBet = { model.toggleBet(it) },
                        colors = colors
                    )
                }
                // Selection is checked with a fresh NumberBet(number), so it depends on NumberBet
                // comparing equal by its number.
                gridItems((0..36).toList()) { number ->
                    NumberBetButton(
                        number = number,
                        selected = state.value.selectedBets.contains(NumberBet(number)),
                        onClick = { model.toggleBet(NumberBet(number)) },
                        colors = colors
                    )
                }
                item(span = { GridItemSpan(maxLineSpan) }) {
                    LastWins(
                        list = state.value.lastWins,
                        currency = state.value.currency,
                        colors = colors
                    )
                }
            }
            // Bottom bar kept outside the grid, so the spin button stays visible while the grid
            // scrolls.
            Surface(
                modifier = Modifier.fillMaxWidth(),
                color = colors.cardBackground.copy(alpha = 0.95f),
                shadowElevation = 8.dp
            ) {
                // Enabled only with at least one bet selected and no spin running. A click plays
                // the place-bet sound before calling spin.
                SpinButton(
                    enabled = state.value.selectedBets.isNotEmpty() && !state.value.isSpinning,
                    spinning = state.value.isSpinning,
                    betAmount = state.value.betAmount,
                    currency = state.value.currency,
                    onClick = {
                        playPlaceBetSound()
                        model.spin()
                    },
                    colors = colors,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(bottom = navigationBarPadding.calculateBottomPadding())
                )
            }
        }
        // Snackbars appear at the top, just below the status bar, over the wheel rather than the
        // spin bar.
        SnackbarHost(
            hostState = snackbarHostState,
            modifier = Modifier
                .align(Alignment.TopCenter)
                .padding(top = 8.dp + statusBarPadding.calculateTopPadding())
        )
    }

    // The dialog is shown whenever the state holds a currency. Confirm and dismiss leave it to the
    // model to clear that field.
    val pendingDefault = state.value.showSetDefaultCurrencyDialog
    if (pendingDefault != null) {
        SetDefaultCurrencyDialog(
            currency = pendingDefault,
            onConfirm = { model.confirmSetDefaultCurrency() },
            onDismiss = { model.dismissSetDefaultCurrencyDialog() },
            colors = colors
        )
    }
}

/**
 * Large button showing the current bet amount, scaled down and greyed while it cannot be pressed.
 */
@Composable
private fun SpinButton(
    enabled: Boolean,
    spinning: Boolean,
    betAmount: BigDecimal,
    currency: Currency,
    onClick: () -> Unit,
    colors: theme.CasinoColors,
    modifier: Modifier = Modifier
) {
    // Shrinks to 0.95 whenever the button is not clickable, that is, when disabled or while
    // spinning.
    val scale by animateFloatAsState(
        targetValue = if (enabled && !spinning) 1f else 0.95f,
        animationSpec = spring(stiffness = Spring.StiffnessHigh),
        label = "scale"
    )

    // Cycles linearly from −1 to 2 every 2000 ms, then jumps back to −1.
    val infiniteTransition = rememberInfiniteTransition(label = "shimmer")
    val shimmerOffset by infiniteTransition.animateFloat(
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
            .clickable(enabled = enabled && !spinning, onClick = onClick),
        shape = RoundedCornerShape(16.dp),
        colors = CardDefaults.cardColors(
            containerColor = when {
                enabled && !spinning -> colors.goldAccent
                else -> if (colors.isDark) colors.surfaceVariant else Color(0xFFEDE7E1)
            }
        )
    ) {
        Row(
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Center,
            modifier = Modifier.padding(8.dp)
        ) {
            // The amount is formatted with the current currency and drawn in the card background
            // colour in every state.
            Text(
                text = formatBetAmount(currency, betAmount),
                style = MaterialTheme.typography.titleLarge.copy(fontWeight = FontWeight.Bold),
                color = colors.cardBackground
            )
        }
    }
}

/**
 * One number cell of the bet grid; tapping it toggles that number's bet through onClick.
 */
@Composable
internal fun NumberBetButton(
    number: Int,
    selected: Boolean,
    onClick: () -> Unit,
    colors: theme.CasinoColors,
    modifier: Modifier = Modifier
) {
    // Selected wins over the number's own colour. Then 0 gets its own colour, numbers in
    // redNumbers the next, and all others the last.
    val cardColor = when {
        selected -> colors.goldAccent
        number == 0 -> Color(0xFF006400)
        redNumbers.contains(number) -> Color(0xFFDC143C)
        else -> Color(0xFF1A1A1A)
    }

    // The selected cell springs to 1.05 so it stands out within the six-column row.
    val scale by animateFloatAsState(
        targetValue = if (selected) 1.05f else 1f,
        animationSpec = spring(stiffness = Spring.StiffnessHigh),
        label = "scale"
    )

    Card(
        modifier = modifier
            .height(48.dp)
            .scale(scale)
            .clickable(onClick = onClick),
        shape = RoundedCornerShape(8.dp),
        colors = CardDefaults.cardColors(
            containerColor = cardColor
        ),
        border = if (selected) BorderStroke(2.dp, colors.goldAccent) else null
    ) {
        Text(
            text = number.toString(),
            style = MaterialTheme.typography.labelLarge.copy(fontWeight = FontWeight.Bold),
            color = if (selected) colors.cardBackground else Color.White,
            modifier = Modifier.padding(horizontal = 8.dp, vertical = 12.dp)
        )
    }
}

/**
 * Outside bet button. An optional colour replaces the card background, and the label turns white
 * on it unless the button is selected.
 */
@Composable
private fun GroupBetButton(
    label: String,
    bet: RouletteBet,
    selected: Boolean,
    onClick: () -> Unit,
    colors: theme.CasinoColors,
    modifier: Modifier = Modifier,
    color: Color? = null
) {
    // Selection overrides the custom colour, so a selected red or black button looks like any
    // other selected one.
    val cardColor = when {
        selected -> colors.goldAccent
        color != null -> color
        else -> colors.cardBackground
    }

    val textColor = when {
        selected -> colors.cardBackground
        color != null -> Color.White
        else -> colors.textPrimary
    }

    // Every group button has a border, 2 dp in the accent colour when selected and 1 dp in the
    // border colour otherwise.
    Card(
        modifier = modifier
            .height(44.dp)
            .clickable(onClick = onClick),
        shape = RoundedCornerShape(8.dp),
        colors = CardDefaults.cardColors(
            containerColor = cardColor
        ),
        border = BorderStroke(
            width = if (selected) 2.dp else 1.dp,
            color = if (selected) colors.goldAccent else colors.borderColor
        )
    ) {
        Text(
            text = label,
            style = MaterialTheme.typography.labelLarge.copy(fontWeight = FontWeight.Bold),
            color = textColor,
            modifier = Modifier.padding(horizontal = 4.dp, vertical = 8.dp)
        )
    }
}

/**
 * Back button, title, sound and vibration toggles, and the balance in the current currency.
 */
@Composable
private fun RouletteTopBar(
    balance: BigDecimal,
    currency: Currency,
    soundEnabled: Boolean = true,
    vibrationEnabled: Boolean = true,
    soundOverride: Boolean? = null,
    vibrationOverride: Boolean? = null,
    onBack: () -> Unit,
    onSound: () -> Unit,
    onVibration: () -> Unit,
    colors: theme.CasinoColors
) {
    // A non-null override means a change is pending. Its value is shown in place of the committed
    // one, and its button gets the success background.
    val sound = soundOverride ?: soundEnabled
    val soundActive = soundOverride != null
    val vibration = vibrationOverride ?: vibrationEnabled
    val vibrationActive = vibrationOverride != null

    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 8.dp, vertical = 8.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // A plain arrow character serves as the back icon.
        IconButton(onClick = onBack) {
            Text(text = "←", style = MaterialTheme.typography.titleLarge, color = colors.textPrimary)
        }
        Text(
            text = stringResource(R.string.roulette_title),
            style = MaterialTheme.typography.titleLarge.copy(fontWeight = FontWeight.Bold),
            color = colors.textPrimary
        )

        Spacer(Modifier.width(8.dp))

        Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            IconButton(
                onClick = onSound,
                modifier = Modifier
                    .size(40.dp)
                    .background(
                        (if (soundActive) colors.successGreen else colors.cardBackground).copy(alpha = 0.8f),
                        CircleShape
                    )
            ) {
                Text(text = if (sound) "🔊" else "🔇", color = colors.textPrimary)
            }

            // The vibration icon grows to 1.1 when vibration is on or a change is pending, with a
            // medium bounce.
            val vibrationScale by animateFloatAsState(
                targetValue = if (vibration || vibrationActive) 1.1f else 1f,
                animationSpec = spring(
                    dampingRatio = Spring.DampingRatioMediumBouncy,
                    stiffness = Spring.StiffnessMedium
                ),
                label = "vibrationIconScale"
            )

            IconButton(
                onClick = onVibration,
                modifier = Modifier
                    .size(40.dp)
                    .scale(vibrationScale)
                    .background(
                        (if (vibrationActive) colors.successGreen else colors.cardBackground).copy(alpha = 0.8f),
                        CircleShape
                    )
            ) {
                Text(text = if (vibration) "📳" else "📴", color = colors.textPrimary)
            }
        }

        // The weighted spacer pushes the balance card to the end of the row.
        Spacer(Modifier.weight(1f))

        Card(
            shape = RoundedCornerShape(12.dp),
            colors = CardDefaults.cardColors(containerColor = colors.cardBackground)
        ) {
            // The balance goes through formatBetAmount, so it is truncated to the currency's
            // decimals.
            Text(
                text = formatBetAmount(currency, balance),
                style = MaterialTheme.typography.labelMedium.copy(fontWeight = FontWeight.Bold),
                color = colors.textPrimary,
                modifier = Modifier.padding(horizontal = 12.dp, vertical = 8.dp)
            )
        }

    }
}

/**
 * Draws the static frame, the rotating wheel image and the ball, with the whole stack scaled by
 * pulseAlpha, shifted by tileFade pixels and tilted by offsetProgress degrees. wheelAngle is the
 * ball's angle in degrees, ballAngle the fraction of the half-size it orbits at, and scaleX a
 * pixel inset from that orbit. Past results are listed below.
 */
@Composable
private fun RouletteWheel(
    rotation: Float,
    wheelAngle: Float,
    ballAngle: Float,
    scaleX: Float,
    highlight: Boolean,
    glowAlpha: Float,
    pulseAlpha: Float = 1f,
    tileFade: Float = 0f,
    offsetProgress: Float = 0f,
    isVibrating: Boolean,
    number: Int?,
    numbers: List<Int>,
    colors: theme.CasinoColors
) {
    Column(
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The graphics layer wraps frame, wheel and ball alike, so scale, shift and tilt move them
        // together. With the defaults 1, 0, 0 it changes nothing.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .padding(16.dp)
                .aspectRatio(1f)
                .graphicsLayer {
                    this.scaleX = pulseAlpha
                    this.scaleY = pulseAlpha
                    translationX = tileFade
                    rotationZ = offsetProgress
                },
            contentAlignment = Alignment.Center
        ) {
            Image(
                painter = painterResource(id = R.drawable.roulette),
                contentDescription = "Roulette frame",
                modifier = Modifier.fillMaxSize()
            )

            // Compose rotates clockwise for positive degrees, so the growing wheelRotation turns
            // the wheel clockwise.
            Image(
                painter = painterResource(id = R.drawable.roulette_circle),
                contentDescription = "Roulette wheel",
                modifier = Modifier
                    .fillMaxSize()
                    .rotate(rotation)
            )

            // Ball drawn on its orbit around the wheel centre
            Canvas(modifier = Modifier.fillMaxSize()) {
                if (highlight) {
                    // On a 400 px square with ballAngle 0.75 and scaleX 0, the orbit is 200 × 0.75
                    // = 150 px from the centre. At −90° the ball sits 150 px straight above it.
                    val orbit = size.minDimension / 2f * ballAngle - scaleX
                    val radians = Math.toRadians(wheelAngle.toDouble())
                    val ballCenter = Offset(
                        center.x + orbit * cos(radians).toFloat(),
                        center.y + orbit * sin(radians).toFloat()
                    )
                    // The ball radius is 2.5% of the smaller side, 10 px on a 400 px square. The
                    // glow behind it is twice as wide, and its alpha is clamped to the 0–1 range
                    // drawCircle accepts.
                    val radius = size.minDimension * 0.025f
                    drawCircle(Color.White.copy(alpha = glowAlpha.coerceIn(0f, 1f)), radius * 2f, ballCenter)
                    drawCircle(Color.White, radius, ballCenter)
                }
            }
        }

        // Result history under the wheel
        if (numbers.isNotEmpty()) {
            // With reverseLayout, the first entry of numbers sits at the end edge and later
            // entries extend toward the start.
            LazyRow(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp),
                reverseLayout = true,
                horizontalArrangement = Arrangement.spacedBy(6.dp)
            ) {
                items(numbers) { n ->
                    ResultChip(n, colors)
                }
            }
        }
    }
}

/**
 * Small round chip for one past result, coloured by the same rule as the number buttons, with no
 * selected state.
 */
@Composable
internal fun ResultChip(number: Int, colors: theme.CasinoColors) {
    val color = when {
        number == 0 -> Color(0xFF006400)
        redNumbers.contains(number) -> Color(0xFFDC143C)
        else -> Color(0xFF1A1A1A)
    }
    Box(
        modifier = Modifier
            .size(32.dp)
            .background(color, CircleShape)
            .border(width = 1.dp, color = colors.goldAccent, shape = CircleShape),
        contentAlignment = Alignment.Center
    ) {
        Text(
            text = number.toString(),
            style = MaterialTheme.typography.labelSmall.copy(fontWeight = FontWeight.Bold),
            color = Color.White
        )
    }
}

/**
 * Outside bets in three rows of six, three and three. Every button has weight 1 so a row's buttons
 * share its width equally. Each toggles a single shared instance, and selection is a plain
 * contains check on the set.
 */
@Composable
internal fun GroupBets(
    set: Set<RouletteBet>,
    onBet: (RouletteBet) -> Unit,
    colors: theme.CasinoColors
) {
    Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
        // First row: 1-18, Even, Red, Black, Odd, 19-36
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(6.dp)
        ) {
            GroupBetButton(
                label = "1-18",
                bet = LowBet.instance,
                selected = set.contains(LowBet.instance),
                onClick = { onBet(LowBet.instance) },
                colors = colors,
                modifier = Modifier.weight(1f)
            )
            GroupBetButton(
                label = stringResource(R.string.roulette_even),
                bet = EvenBet.instance,
                selected = set.contains(EvenBet.instance),
                onClick = { onBet(EvenBet.instance) },
                colors = colors,
                modifier = Modifier.weight(1f)
            )
            GroupBetButton(
                label = "🔴",
                bet = RedBet.instance,
                selected = set.contains(RedBet.instance),
                onClick = { onBet(RedBet.instance) },
                colors = colors,
                modifier = Modifier.weight(1f),
                color = Color(0xFFDC143C)
            )
            GroupBetButton(
                label = "⚫",
                bet = BlackBet.instance,
                selected = set.contains(BlackBet.instance),
                onClick = { onBet(BlackBet.instance) },
                colors = colors,
                modifier = Modifier.weight(1f),
                color = Color(0xFF1A1A1A)
            )
            GroupBetButton(
                label = stringResource(R.string.roulette_odd),
                bet = OddBet.instance,
                selected = set.contains(OddBet.instance),
                onClick = { onBet(OddBet.instance) },
                colors = colors,
                modifier = Modifier.weight(1f)
            )
            GroupBetButton(
                label = "19-36",
                bet = HighBet.instance,
                selected = set.contains(HighBet.instance),
                onClick = { onBet(HighBet.instance) },
                colors = colors,
                modifier = Modifier.weight(1f)
            )
        }

        // Second row: 1st 12, 2nd 12, 3rd 12
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(6.dp)
        ) {
            GroupBetButton(
                label = stringResource(R.string.roulette_first_12),
                bet = FirstDozenBet.instance,
                selected = set.contains(FirstDozenBet.instance),
                onClick = { onBet(FirstDozenBet.instance) },
                colors = colors,
                modifier = Modifier.weight(1f)
            )
            GroupBetButton(
                label = stringResource(R.string.roulette_second_12),
                bet = SecondDozenBet.instance,
                selected = set.contains(SecondDozenBet.instance),
                onClick = { onBet(SecondDozenBet.instance) },
                colors = colors,
                modifier = Modifier.weight(1f)
            )
            GroupBetButton(
                label = stringResource(R.string.roulette_third_12),
                bet = ThirdDozenBet.instance,
                selected = set.contains(ThirdDozenBet.instance),
                onClick = { onBet(ThirdDozenBet.instance) },
                colors = colors,
                modifier = Modifier.weight(1f)
            )
        }

        // Third row: the three columns
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(6.dp)
        ) {
            GroupBetButton(
                label = stringResource(R.string.roulette_col_1),
                bet = FirstColumnBet.instance,
                selected = set.contains(FirstColumnBet.instance),
                onClick = { onBet(FirstColumnBet.instance) },
                colors = colors,
                modifier = Modifier.weight(1f)
            )
            GroupBetButton(
                label = stringResource(R.string.roulette_col_2),
                bet = SecondColumnBet.instance,
                selected = set.contains(SecondColumnBet.instance),
                onClick = { onBet(SecondColumnBet.instance) },
                colors = colors,
                modifier = Modifier.weight(1f)
            )
            GroupBetButton(
                label = stringResource(R.string.roulette_col_3),
                bet = ThirdColumnBet.instance,
                selected = set.contains(ThirdColumnBet.instance),
                onClick = { onBet(ThirdColumnBet.instance) },
                colors = colors,
                modifier = Modifier.weight(1f)
            )
        }
    }
}

/**
 * Title and a horizontal row of past win amounts. Every amount is formatted with the currency
 * passed in, the one currently selected on the screen.
 */
@Composable
internal fun LastWins(
    list: List<BigDecimal>,
    currency: Currency,
    colors: theme.CasinoColors
) {
    Column(
        modifier = Modifier,
        verticalArrangement = Arrangement.Top
    ) {
        Text(
            text = stringResource(R.string.roulette_last_wins),
            style = MaterialTheme.typography.titleMedium.copy(fontWeight = FontWeight.Bold),
            color = colors.textPrimary
        )
        Spacer(Modifier.height(8.dp))
        LazyRow(
            horizontalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            items(list) { winAmount ->
                Text(
                    text = formatBetAmount(currency, winAmount),
                    style = MaterialTheme.typography.titleSmall.copy(fontWeight = FontWeight.Bold),
                    color = colors.textPrimary
                )
            }
        }
    }
}

/**
 * Truncates toward zero to currency.decimals places and drops trailing zeros. With 2 decimals,
 * 12.349 gives 12.34, 5.10 gives 5.1, and 100.00 becomes 1E+2, which toPlainString prints as 100.
 * A negative −1.239 gives −1.23.
 */
fun formatBetAmount(currency: Currency, decimal: BigDecimal): String {
    val scaled = decimal.setScale(currency.decimals, RoundingMode.DOWN).stripTrailingZeros()
    return "${scaled.toPlainString()} ${currency.symbol}"
}

/**
 * Asks whether to make the given currency the default. The OK text calls onConfirm, while Cancel,
 * back press and an outside tap all call onDismiss.
 */
@Composable
private fun SetDefaultCurrencyDialog(
    currency: Currency,
    onConfirm: () -> Unit,
    onDismiss: () -> Unit,
    colors: theme.CasinoColors
) {
    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = {
            Text(text = "OK", color = colors.goldAccent, modifier = Modifier.clickable { onConfirm() })
        },
        dismissButton = {
            Text(text = "Cancel", color = colors.textPrimary, modifier = Modifier.clickable { onDismiss() })
        },
        title = {
            Text(
                text = "Default currency",
                style = MaterialTheme.typography.titleLarge,
                color = colors.textPrimary
            )
        },
        text = {
            Text(
                text = currency.code,
                style = MaterialTheme.typography.bodyLarge,
                color = colors.textSecondary
            )
        },
        containerColor = colors.cardBackground,
        titleContentColor = colors.textPrimary,
        textContentColor = colors.textSecondary
    )
}
