/*
 * Draws the dice game from DiceViewModel's state and sends each tap back to the view model. A roll
 * reaches the screen in two steps: the state first holds a pending result under a round id, and an
 * effect waits ROLL_ANIMATION_MS before asking the view model to reveal it. Sounds, vibration, the
 * win message and the error snackbar are started from effects keyed on rolling, result and error.
 * Chance and payout are worked out here from target and direction to be shown beside the slider.
 */
package app.dice

import android.media.MediaPlayer
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Slider
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import app.model.BetDirection
import app.model.Currency
import com.soldedor.android.R
import com.soldedor.android.feature.dice.DiceViewModel
import java.math.BigDecimal
import java.math.RoundingMode
import kotlin.math.roundToInt
import kotlinx.coroutines.delay
import theme.CasinoTheme

/** How long the dice rolls on screen before its result is revealed. */
private const val ROLL_ANIMATION_MS = 1200L

/** The targets the payouts table lists. */
private val PAYOUT_TARGETS = listOf("10", "25", "50", "75", "90").map(::BigDecimal)

/**
 * The chance to win, in percent, of a roll from 0 to 100 against [target]: over wins above it,
 * under below it, e.g. over 75 → 25.
 */
fun diceWinChance(target: BigDecimal, direction: BetDirection): BigDecimal =
    if (direction == BetDirection.Over) BigDecimal("100").subtract(target) else target

/**
 * The dice game, as the dice route shows it: balance, currency and sound toggles on top, the roll
 * display, target and direction, bet presets, the roll button and the payouts table. A roll's
 * result waits in the view model until the dice has rolled on screen, then it is revealed.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun DiceScreen(
    onBackClick: () -> Unit,
    viewModel: DiceViewModel = hiltViewModel(),
) {
    // The State holder itself goes to the effects below, so they read current values when they
    // run; state is this composition's snapshot for drawing.
    val uiState = viewModel.state.collectAsState()
    val state = uiState.value
    val colors = CasinoTheme.colors
    val context = LocalContext.current
    // Remembered so the same host, and any snackbar it shows, survives recomposition.
    val snackbarHostState = remember { SnackbarHostState() }
    // Remembered across recompositions and handed to ClearPendingWinEffect together with
    // pendingWinAmount.
    val lastHandledAnimationId = remember { mutableStateOf(0) }
    // The win line under the roll shows whenever this holds an amount; a new roll sets it back to
    // null.
    val pendingWinAmount = remember { mutableStateOf<BigDecimal?>(null) }
    // A non-null override beats the saved setting: an override of false with the setting true
    // leaves sound off. Vibration follows the same rule.
    val soundOn = state.soundOverride ?: state.soundEnabled
    val vibrationOn = state.vibrationOverride ?: state.vibrationEnabled

    // The roll and win sounds, released when the screen leaves.
    val rollPlayer = remember { MediaPlayer.create(context, R.raw.dice_roll) }
    // MediaPlayer.create returns null when the player cannot be made, hence the null-safe release
    // below.
    val winPlayer = remember { MediaPlayer.create(context, R.raw.dice_win) }
    // Unit as key runs this once; onDispose frees both players when the screen leaves composition.
    DisposableEffect(Unit) {
        onDispose {
            rollPlayer?.release()
            winPlayer?.release()
        }
    }

    // A result waiting for its reveal: the dice rolls for a while, then the result and its
    // balance are shown and the roll ends.
    LaunchedEffect(state.pendingRoundId) {
        // Keyed by round id: a new round restarts the effect and cancels a wait still running for
        // the previous one, so that one is not revealed from here. With no pending result nothing
        // happens.
        if (state.pendingResult != null) {
            delay(ROLL_ANIMATION_MS)
            // The round id goes along with the reveal, and onRollComplete is called only after it.
            viewModel.revealPendingResult(state.pendingRoundId)
            viewModel.onRollComplete()
        }
    }
    // A new roll takes away the last roll's win message.
    LaunchedEffect(state.rolling) {
        // Restarts whenever rolling flips; only the change to true clears the win message.
        if (state.rolling) pendingWinAmount.value = null
        PlaySoundOnResumeEffect(rollPlayer, uiState)
    }
    // Each new result runs the win sound, vibration and win-message effects in that order, all
    // reading the State holder.
    LaunchedEffect(state.result) {
        PlaySoundOnWinEffect(winPlayer, uiState)
        VibrateOnWinEffect(context, uiState)
        ClearPendingWinEffect(uiState, lastHandledAnimationId, pendingWinAmount)
    }
    // Restarts on each new error value; the effect also gets the view model.
    LaunchedEffect(state.error) { ErrorSnackbarEffect(uiState, snackbarHostState, viewModel) }

    // Loops 0 to 1 every 1500ms, starting over at 0; the roll button content receives this offset.
    val shimmer = rememberInfiniteTransition(label = "rollShimmer")
    val shimmerOffset = shimmer.animateFloat(
        initialValue = 0f,
        targetValue = 1f,
        animationSpec = infiniteRepeatable(tween(1500, easing = LinearEasing), RepeatMode.Restart),
        label = "rollShimmerOffset",
    )
    // A roll needs an active session, no roll or balance load under way, and a bet above zero and
    // no more than the balance; e.g. a bet of 10 with a balance of 5 gives false.
    val canRoll = state.sessionActive && !state.rolling && !state.balanceLoading &&
        state.bet.signum() > 0 && state.bet <= state.balance
    val chance = diceWinChance(state.target, state.direction)
    // Payout is 99 over the chance, two decimals, rounded half up: over 75 gives 99/25 = 3.96x,
    // under 75 gives 1.32x. A zero chance gives 0 rather than letting divide throw
    // ArithmeticException.
    val multiplier = if (chance.signum() > 0) BigDecimal("99").divide(chance, 2, RoundingMode.HALF_UP) else BigDecimal.ZERO

    // The Box lets the snackbar host lie over the scrolling column.
    Box(modifier = Modifier.fillMaxSize()) {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .verticalScroll(rememberScrollState())
                .padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp),
        ) {
            // Top bar: back, balance, sound and vibration
            Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
                IconButton(onClick = onBackClick) { BackIconContent(colors) }
                Text(
                    text = state.currency.formatAmount(state.balance),
                    modifier = Modifier.weight(1f),
                    color = colors.goldAccent,
                    style = MaterialTheme.typography.titleMedium.copy(fontWeight = FontWeight.Bold),
                )
                // Sends the opposite of the effective value, override included.
                IconButton(onClick = { viewModel.setSoundEnabled(!soundOn) }) { SoundIconContent(soundOn, false, colors) }
                IconButton(onClick = { viewModel.setVibrationEnabled(!vibrationOn) }) { VibrationIconContent(vibrationOn, false, colors) }
            }

            // Currencies: a tap plays in it, a long press offers it as the default
            LazyRow(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                // Disabled while rolling, so the currency cannot change during a roll; a long
                // press asks the view model for the default-currency dialog drawn at the end of
                // this screen.
                items(Currency.supported()) { currency ->
                    val selected = currency == state.currency
                    Card(
                        modifier = Modifier.combinedClickable(
                            enabled = !state.rolling,
                            onClick = { viewModel.setCurrency(currency) },
                            onLongClick = { viewModel.showSetDefaultCurrencyDialog(currency) },
                        ),
                        shape = RoundedCornerShape(8.dp),
                        colors = CardDefaults.cardColors(containerColor = if (selected) colors.goldAccent else colors.cardBackgroundSolid),
                    ) {
                        BetChipContent(selected, colors, currency.code)
                    }
                }
            }

            // The roll display: the dice while it rolls, then the number rolled
            Card(modifier = Modifier.fillMaxWidth(), colors = CardDefaults.cardColors(containerColor = colors.cardBackgroundSolid)) {
                Column(
                    modifier = Modifier.fillMaxWidth().padding(24.dp),
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    Text(text = "\ud83c\udfb2", fontSize = 56.sp)
                    Spacer(Modifier.height(8.dp))
                    val result = state.result
                    // While rolling, the rolling text replaces any number; otherwise the roll is
                    // cut, not rounded, to two decimals, e.g. 42.479 shows 42.47, and with no
                    // result yet a dash shows.
                    Text(
                        text = if (state.rolling) stringResource(R.string.dice_rolling)
                        else result?.roll?.setScale(2, RoundingMode.DOWN)?.toPlainString() ?: "–",
                        color = when {
                            // Neutral colour while rolling or with no result, then green for a win
                            // and red for a loss.
                            state.rolling || result == null -> colors.textPrimary
                            result.isWin -> colors.successGreen
                            else -> colors.dangerRed
                        },
                        style = MaterialTheme.typography.displaySmall.copy(fontWeight = FontWeight.Bold),
                    )
                    val win = pendingWinAmount.value
                    if (win != null) {
                        Text(
                            text = "${stringResource(R.string.dice_win)} +${state.currency.formatAmount(win)}",
                            color = colors.successGreen,
                            style = MaterialTheme.typography.titleMedium.copy(fontWeight = FontWeight.Bold),
                        )
                    }
                }
            }

            // Target and direction, with the chance and payout they give
            Card(modifier = Modifier.fillMaxWidth(), colors = CardDefaults.cardColors(containerColor = colors.cardBackgroundSolid)) {
                Column(modifier = Modifier.padding(16.dp)) {
                    // stripTrailingZeros keeps the target short, e.g. 50.00 shows 50.
                    Text(
                        text = "${stringResource(R.string.dice_target)}: ${state.target.stripTrailingZeros().toPlainString()}",
                        color = colors.textPrimary,
                        style = MaterialTheme.typography.titleMedium.copy(fontWeight = FontWeight.Bold),
                    )
                    // Chance and payout as computed above, e.g. 50% · 1.98x for a target of 50
                    // either way.
                    Text(
                        text = "${chance.stripTrailingZeros().toPlainString()}% · ${multiplier.stripTrailingZeros().toPlainString()}x",
                        color = colors.textSecondary,
                    )
                    // The slider's float is rounded to a whole number before it reaches the view
                    // model, so targets set here are integers from 5 to 95, e.g. 42.6 becomes 43.
                    Slider(
                        value = state.target.toFloat(),
                        onValueChange = { viewModel.setTarget(BigDecimal(it.roundToInt())) },
                        valueRange = 5f..95f,
                        enabled = !state.rolling,
                    )
                    Text(text = stringResource(R.string.dice_direction), color = colors.textPrimary)
                    Spacer(Modifier.height(8.dp))
                    Row(horizontalArrangement = Arrangement.spacedBy(12.dp)) {
                        // Over first, then Under; each button takes half the row.
                        for (direction in listOf(BetDirection.Over, BetDirection.Under)) {
                            val selected = direction == state.direction
                            Button(
                                onClick = { viewModel.setDirection(direction) },
                                modifier = Modifier.weight(1f),
                                enabled = !state.rolling,
                                colors = ButtonDefaults.buttonColors(
                                    containerColor = if (selected) colors.goldAccent else colors.surfaceVariant,
                                ),
                            ) {
                                // The selected button's label uses the card background colour so
                                // it reads on the gold fill.
                                Text(
                                    text = stringResource(if (direction == BetDirection.Over) R.string.dice_over else R.string.dice_under),
                                    color = if (selected) colors.cardBackground else colors.textPrimary,
                                )
                            }
                        }
                    }
                }
            }

            // Bet presets of the currency
            Text(text = stringResource(R.string.dice_bet_amount), color = colors.textPrimary)
            LazyRow(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                // getBetPresets is called again on each composition of this row.
                items(viewModel.getBetPresets()) { amount ->
                    val selected = amount.compareTo(state.bet) == 0
                    // Selection uses compareTo, not equals, so a preset of 1.0 matches a bet of
                    // 1.00 despite the different scale.
                    Card(
                        onClick = { viewModel.setBetAmount(amount) },
                        enabled = !state.rolling,
                        colors = CardDefaults.cardColors(containerColor = if (selected) colors.goldAccent else colors.cardBackgroundSolid),
                    ) {
                        // Labels drop trailing zeros, e.g. 5.00 shows 5.
                        BetChipContent(selected, colors, amount.stripTrailingZeros().toPlainString())
                    }
                }
            }

            // Roll
            Card(
                onClick = { viewModel.roll() },
                modifier = Modifier.fillMaxWidth().height(64.dp),
                enabled = canRoll || !state.sessionActive,
                shape = RoundedCornerShape(16.dp),
                colors = CardDefaults.cardColors(containerColor = colors.goldAccent),
            ) {
                // The card is tappable when canRoll holds or no session is active, so roll is also
                // called without a session; the content gets canRoll itself.
                RollButtonContent(canRoll, state.rolling, colors, shimmerOffset, state.bet, state.currency)
            }

            Card(modifier = Modifier.fillMaxWidth(), colors = CardDefaults.cardColors(containerColor = colors.cardBackgroundSolid)) {
                // The table lists the five targets from 10 to 90.
                PayoutsTable(colors, PAYOUT_TARGETS)
            }
        }

        // Aligned to the Box's bottom, over the column rather than inside its scroll.
        SnackbarHost(snackbarHostState, modifier = Modifier.align(Alignment.BottomCenter))
    }

    // Asks before making a currency the default for dice
    val defaultCurrency = state.pendingDefaultCurrency
    // The dialog stays up as long as pendingDefaultCurrency is non-null; dismissing it from
    // outside calls dismissSetDefaultCurrencyDialog.
    if (defaultCurrency != null) {
        // Confirm and cancel each get a SetDefaultCurrencyAction with the same view model, built
        // with 0 and 1 respectively.
        AlertDialog(
            onDismissRequest = { viewModel.dismissSetDefaultCurrencyDialog() },
            title = { CurrencyDialogTitle(colors) },
            text = { CurrencyDialogMessage(defaultCurrency, colors) },
            confirmButton = { CurrencyDialogConfirmButton(colors, SetDefaultCurrencyAction(viewModel, 0)) },
            dismissButton = { CancelButton(colors, SetDefaultCurrencyAction(viewModel, 1)) },
            containerColor = colors.dropdownBackground,
        )
    }
}
