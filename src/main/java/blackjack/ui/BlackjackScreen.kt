/*
 * Renders a Blackjack table in Jetpack Compose from the view model's state flow and turns taps
 * into view model calls, while sound and vibration react to changes in that state. BlackjackScreen
 * collects the state once and passes plain values and callbacks down to the smaller composables,
 * so none of them reads the view model itself. The lower panel switches between the betting
 * controls and the in-round action buttons, depending on whether a round is open. Media players
 * are created once per context, replayed from the start on each cue, and released when the screen
 * leaves composition. formatAmount gives every money label the same truncated, currency-tagged
 * form.
 */
package blackjack.ui

import android.media.MediaPlayer
import android.os.Build
import android.os.VibrationEffect
import android.os.Vibrator
import android.os.VibratorManager
import android.view.ViewConfiguration
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.spring
import androidx.compose.foundation.BorderStroke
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
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material.icons.filled.MobileOff
import androidx.compose.material.icons.filled.Vibration
import androidx.compose.material.icons.filled.VolumeOff
import androidx.compose.material.icons.filled.VolumeUp
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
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
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.core.content.ContextCompat
import androidx.hilt.navigation.compose.hiltViewModel
import com.soldedor.android.R
import app.model.BlackjackAction
import app.model.BlackjackHand
import app.model.BlackjackResult
import app.model.BlackjackStatus
import app.model.Card as PlayingCard
import app.model.Currency
import com.soldedor.android.feature.blackjack.BlackjackViewModel
import theme.CasinoColors
import theme.CasinoTheme
import java.math.BigDecimal
import java.math.RoundingMode

/**
 * Full-screen Blackjack game screen.
 * Composes all UI elements: top bar, dealer hand, player hand, bet controls, action buttons.
 */
@Composable
fun BlackjackScreen(
    onBack: () -> Unit,
    viewModel: BlackjackViewModel = hiltViewModel()
) {
    // Every read of state below comes from this collected value, so each new emission recomposes
    // the screen and re-evaluates which panel, banner and sounds apply.
    val state by viewModel.state.collectAsState()
    val statusBarPadding = WindowInsets.statusBars.asPaddingValues()
    val navigationBarPadding = WindowInsets.navigationBars.asPaddingValues()
    val colors = CasinoTheme.colors
    val context = LocalContext.current
    val snackbarHostState = remember { SnackbarHostState() }

    // Keyed on the error itself: showSnackbar suspends until the snackbar is dismissed or times
    // out, and only then is clearError called. If a different error arrives meanwhile, this effect
    // is cancelled and restarted with the new message.
    LaunchedEffect(state.error) {
        state.error?.let { snackbarHostState.showSnackbar(it); viewModel.clearError() }
    }

    // Sounds
    val audioContext = remember(context) { if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) context.createAttributionContext("audioPlayback") else context }
    // Each sound is looked up by resource name at runtime, so a missing raw file gives an id of 0
    // and a null player rather than a build error. Any exception while creating the player also
    // yields null, and every later use goes through ?. so a null player is skipped. The id is
    // resolved with the plain context while the player is created with the attribution context
    // from the line above. Volumes are per channel, from 0 to 1.
    val dealSound = remember(audioContext) { try { val resId = context.resources.getIdentifier("card_deal", "raw", context.packageName); if (resId != 0) MediaPlayer.create(audioContext, resId)?.apply { setVolume(0.7f, 0.7f) } else null } catch (_: Exception) { null } }
    val winSound = remember(audioContext) { try { val resId = context.resources.getIdentifier("blackjack_win", "raw", context.packageName); if (resId != 0) MediaPlayer.create(audioContext, resId)?.apply { setVolume(0.8f, 0.8f) } else null } catch (_: Exception) { null } }
    val loseSound = remember(audioContext) { try { val resId = context.resources.getIdentifier("blackjack_lose", "raw", context.packageName); if (resId != 0) MediaPlayer.create(audioContext, resId)?.apply { setVolume(0.7f, 0.7f) } else null } catch (_: Exception) { null } }
    val checkBetSound = remember(audioContext) { try { val resId = context.resources.getIdentifier("blackjack_check_bet", "raw", context.packageName); if (resId != 0) MediaPlayer.create(audioContext, resId)?.apply { setVolume(0.6f, 0.6f) } else null } catch (_: Exception) { null } }
    val currencySwitchSound = remember(audioContext) { try { val resId = context.resources.getIdentifier("blackjack_currency_switch", "raw", context.packageName); if (resId != 0) MediaPlayer.create(audioContext, resId)?.apply { setVolume(0.6f, 0.6f) } else null } catch (_: Exception) { null } }

    // Keyed on Unit so it is set up once; onDispose releases all five players when BlackjackScreen
    // leaves composition, after which they must not be started again.
    DisposableEffect(Unit) {
        onDispose { dealSound?.release(); winSound?.release(); loseSound?.release(); checkBetSound?.release(); currencySwitchSound?.release() }
    }

    // seekTo(0) before start restarts a sound that is already playing or has finished, so rapid
    // taps replay the cue from its beginning. Because state is a delegated property, the lambda
    // reads the current soundEnabled each time it runs.
    val playCheckBetSound: () -> Unit = { if (state.soundEnabled) { checkBetSound?.seekTo(0); checkBetSound?.start() } }
    val playCurrencySwitchSound: () -> Unit = { if (state.soundEnabled) { currencySwitchSound?.seekTo(0); currencySwitchSound?.start() } }

    // On API 31 and later the default vibrator comes from VibratorManager; older versions ask for
    // the Vibrator service directly. Either may be null, and the vibrate call below is then
    // skipped. It is remembered without a key, so it is fetched once per composition of the
    // screen.
    val vibrator = remember { if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) ContextCompat.getSystemService(context, VibratorManager::class.java)?.defaultVibrator else @Suppress("DEPRECATION") ContextCompat.getSystemService(context, Vibrator::class.java) }

    // Keyed on the whole round value, so the deal sound plays whenever the view model emits a
    // round that differs from the last one, and again if sound is switched on while a round is
    // shown. A null round, as before the first bet, plays nothing.
    LaunchedEffect(state.currentRound, state.soundEnabled) {
        if (state.soundEnabled && state.currentRound != null) { dealSound?.seekTo(0); dealSound?.start() }
    }

    // Runs when the result appears or changes, and again when either setting is toggled while a
    // result is shown, so switching sound on after a loss replays the lose sound. A null result
    // returns at once. Win and Blackjack share the win sound and Push has none, but the 100 ms
    // vibration fires for every result, Push included, when vibration is on.
    LaunchedEffect(state.currentRound?.result, state.soundEnabled, state.vibrationEnabled) {
        val result = state.currentRound?.result ?: return@LaunchedEffect
        if (state.soundEnabled) {
            val sound = when (result) { BlackjackResult.Win, BlackjackResult.Blackjack -> winSound; BlackjackResult.Lose -> loseSound; BlackjackResult.Push -> null }
            sound?.seekTo(0); sound?.start()
        }
        if (state.vibrationEnabled) vibrator?.vibrate(VibrationEffect.createOneShot(100L, VibrationEffect.DEFAULT_AMPLITUDE))
    }

    // The gradient is chosen by the theme's isDark flag; the Box lets the snackbar be aligned on
    // top of the main column.
    Box(
        modifier = Modifier.fillMaxSize().background(Brush.verticalGradient(colors = if (colors.isDark) listOf(Color(0xFF0A0E1A), Color(0xFF1A1F2E), Color(0xFF16213E)) else listOf(Color(0xFFF5F5F5), Color(0xFFEEEEEE), Color(0xFFE0E0E0))))
    ) {
        // Only the top inset is applied here; the bottom inset is added inside the controls
        // surface below, so that surface's colour reaches under the navigation bar.
        Column(modifier = Modifier.fillMaxSize().padding(top = statusBarPadding.calculateTopPadding())) {
            // The toggles pass the negation of the stored setting, not of the pending feedback
            // value, so a tap while feedback is shown flips whatever soundEnabled or
            // vibrationEnabled holds at that moment.
            BlackjackTopBar(balance = state.balance, currency = state.currency, soundEnabled = state.soundEnabled, vibrationEnabled = state.vibrationEnabled, soundFeedback = state.pendingSoundEnabled, vibrationFeedback = state.pendingVibrationEnabled, onBack = onBack, onSoundToggle = { viewModel.setSoundEnabled(!state.soundEnabled) }, onVibrationToggle = { viewModel.setVibrationEnabled(!state.vibrationEnabled) }, colors = colors)

            // The switch sound plays before setCurrency is called, on every single tap, including
            // a tap on the already selected currency. A double tap asks before making the
            // currency the default, a long press makes it the default at once. The state keeps
            // no default currency, so no chip is marked as one.
            CurrencySelector(selectedCurrency = state.currency, defaultCurrency = null, onSelect = { currency -> playCurrencySwitchSound(); viewModel.setCurrency(currency) }, onDoubleTap = viewModel::showSetDefaultCurrencyDialog, onLongPress = viewModel::setDefaultCurrency, colors = colors, modifier = Modifier.padding(horizontal = 16.dp, vertical = 8.dp))

            // Game area
            Column(modifier = Modifier.weight(1f).fillMaxWidth().padding(horizontal = 16.dp), verticalArrangement = Arrangement.SpaceBetween) {
                // Dealer hand
                Box(modifier = Modifier.fillMaxWidth().padding(vertical = 16.dp)) {
                    Column(modifier = Modifier.fillMaxWidth(), horizontalAlignment = Alignment.CenterHorizontally) {
                        Text(text = stringResource(R.string.blackjack_dealer), color = colors.textPrimary, fontWeight = FontWeight.Bold, style = MaterialTheme.typography.titleMedium)
                        Spacer(modifier = Modifier.height(8.dp))
                        // A null hand means no round has been dealt yet, and the waiting text is
                        // shown instead of cards.
                        val dealerHand = state.currentRound?.dealerHand
                        if (dealerHand != null) {
                            HandDisplay(hand = dealerHand)
                            Spacer(modifier = Modifier.height(4.dp))
                            // The dealer total stays hidden while the round is being played
                            if (state.currentRound?.status != BlackjackStatus.Playing || state.currentRound?.status == BlackjackStatus.Finished) {
                                // Red marks a total over 21; a total of exactly 21 stays in the
                                // primary colour.
                                Text(text = dealerHand.handValue.toString(), color = if (dealerHand.handValue > 21) Color(0xFFFF4444) else colors.textPrimary, fontWeight = FontWeight.Bold, style = MaterialTheme.typography.titleLarge)
                            }
                        } else {
                            Text(text = stringResource(R.string.blackjack_waiting), color = colors.textSecondary, style = MaterialTheme.typography.bodyMedium)
                        }
                    }
                }

                // Result
                val result = state.currentRound?.result
                // The banner appears only once the round carries a result; a missing winAmount is
                // passed as zero, which ResultBanner then leaves out.
                if (result != null) {
                    Box(modifier = Modifier.fillMaxWidth().padding(vertical = 8.dp), contentAlignment = Alignment.Center) {
                        ResultBanner(result = result, payout = state.currentRound?.winAmount ?: BigDecimal.ZERO, currency = state.currency)
                    }
                }

                // Player hand
                Box(modifier = Modifier.fillMaxWidth().padding(vertical = 16.dp)) {
                    Column(modifier = Modifier.fillMaxWidth(), horizontalAlignment = Alignment.CenterHorizontally) {
                        Text(text = stringResource(R.string.blackjack_player), color = colors.textPrimary, fontWeight = FontWeight.Bold, style = MaterialTheme.typography.titleMedium)
                        Spacer(modifier = Modifier.height(8.dp))
                        val playerHand = state.currentRound?.playerHand
                        if (playerHand != null) {
                            HandDisplay(hand = playerHand)
                            Spacer(modifier = Modifier.height(4.dp))
                            // The player's total is shown as soon as a hand exists, unlike the
                            // dealer's, with the same over-21 colouring.
                            Text(text = playerHand.handValue.toString(), color = if (playerHand.handValue > 21) Color(0xFFFF4444) else colors.textPrimary, fontWeight = FontWeight.Bold, style = MaterialTheme.typography.titleLarge)
                        } else {
                            Text(text = stringResource(R.string.blackjack_place_bet_to_start), color = colors.textSecondary, style = MaterialTheme.typography.bodyMedium)
                        }
                    }
                }
            }

            // Bet / action controls
            Surface(modifier = Modifier.fillMaxWidth(), color = colors.surface.copy(alpha = 0.95f), shadowElevation = 8.dp) {
                // Padding of 16 dp on all sides plus the navigation bar's bottom inset keeps the
                // last row of buttons above the system bar.
                Column(modifier = Modifier.fillMaxWidth().padding(16.dp).padding(bottom = navigationBarPadding.calculateBottomPadding()), verticalArrangement = Arrangement.spacedBy(12.dp)) {
                    val round = state.currentRound
                    // The betting controls show both before the first round and after a finished
                    // one, so a new bet can be placed straight from the result. Any other status
                    // shows the action buttons.
                    if (round == null || round.status == BlackjackStatus.Finished) {
                        BetAmountSelector(selectedAmount = state.betAmount, amounts = viewModel.getBetPresets(), onAmountSelected = viewModel::setBetAmount, colors = colors)
                        // The button is disabled while a request is in flight or the chosen bet
                        // exceeds the balance; <= on BigDecimal uses compareTo, so a bet of 10.00
                        // against a balance of 10 is allowed. The check-bet sound plays before
                        // placeBet is called.
                        PlaceBetButton(enabled = !state.isProcessing && state.betAmount <= state.balance, amount = state.betAmount, currency = state.currency, onClick = { playCheckBetSound(); viewModel.placeBet() }, colors = colors)
                    } else {
                        // Hit and Stand are enabled only while status is Playing; in any other
                        // unfinished status the buttons still show, Hit and Stand disabled and the
                        // other three following the round's own flags. All five are also disabled
                        // while isProcessing is true.
                        ActionButtons(canHit = round.status == BlackjackStatus.Playing, canStand = round.status == BlackjackStatus.Playing, canDoubleDown = round.canDoubleDown, canSplit = round.canSplit, canSurrender = round.canSurrender, isActing = state.isProcessing, onHit = { viewModel.performAction(BlackjackAction.Hit) }, onStand = { viewModel.performAction(BlackjackAction.Stand) }, onDoubleDown = { viewModel.performAction(BlackjackAction.DoubleDown) }, onSplit = { viewModel.performAction(BlackjackAction.Split) }, onSurrender = { viewModel.performAction(BlackjackAction.Surrender) }, colors = colors)
                    }
                }
            }
        }

        // Anchored to the top centre and pushed 8 dp below the status bar inset so it does not sit
        // under it.
        SnackbarHost(hostState = snackbarHostState, modifier = Modifier.align(Alignment.TopCenter).padding(top = 8.dp + statusBarPadding.calculateTopPadding()))

        // The dialog stays shown for as long as showSetDefaultCurrencyDialog is non-null. Tapping
        // outside it calls dismissSetDefaultCurrencyDialog, the same as Cancel.
        state.showSetDefaultCurrencyDialog?.let { currency -> SetDefaultCurrencyDialog(currency = currency, onConfirm = viewModel::confirmSetDefaultCurrency, onDismiss = viewModel::dismissSetDefaultCurrencyDialog, colors = colors) }
    }
}

/**
 * Lays out the back button, title and the two toggles, then a weighted spacer pushes the balance
 * card to the right edge. The feedback parameters are nullable; null lets the button show the
 * stored setting.
 */
@Composable
internal fun BlackjackTopBar(
    balance: BigDecimal,
    currency: Currency,
    soundEnabled: Boolean,
    vibrationEnabled: Boolean,
    soundFeedback: Boolean?,
    vibrationFeedback: Boolean?,
    onBack: () -> Unit,
    onSoundToggle: () -> Unit,
    onVibrationToggle: () -> Unit,
    colors: CasinoColors
) {
    Row(modifier = Modifier.fillMaxWidth().padding(horizontal = 8.dp, vertical = 8.dp), verticalAlignment = Alignment.CenterVertically) {
        IconButton(onClick = onBack) { Icon(imageVector = Icons.Filled.ArrowBack, contentDescription = null, tint = colors.textPrimary) }
        Text(text = stringResource(R.string.blackjack_title), color = colors.textPrimary, style = MaterialTheme.typography.titleLarge.copy(fontWeight = FontWeight.Bold))
        Spacer(modifier = Modifier.width(8.dp))
        Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            // A non-null feedback value overrides the stored setting and highlights the button
            val soundOn = soundFeedback ?: soundEnabled
            val soundHighlighted = soundFeedback != null
            IconButton(onClick = onSoundToggle, modifier = Modifier.size(40.dp).background((if (soundHighlighted) colors.accent else colors.surface).copy(alpha = 0.8f), CircleShape)) {
                Icon(imageVector = if (soundOn) Icons.Filled.VolumeUp else Icons.Filled.VolumeOff, contentDescription = null, tint = if (soundHighlighted) Color.White else colors.textPrimary)
            }
            val vibrationOn = vibrationFeedback ?: vibrationEnabled
            val vibrationHighlighted = vibrationFeedback != null
            // The icon grows to 1.1 times its size when vibration is on or highlighted and springs
            // back to 1 otherwise; the damping ratio of 0.5 makes it overshoot briefly on each
            // change.
            val vibrationIconScale by animateFloatAsState(targetValue = if (vibrationOn || vibrationHighlighted) 1.1f else 1f, animationSpec = spring(dampingRatio = 0.5f, stiffness = 1500f), label = "vibrationIconScale")
            // scale comes before background in the chain, so the circle grows along with the icon.
            IconButton(onClick = onVibrationToggle, modifier = Modifier.size(40.dp).scale(vibrationIconScale).background((if (vibrationHighlighted) colors.accent else colors.surface).copy(alpha = 0.8f), CircleShape)) {
                Icon(imageVector = if (vibrationOn) Icons.Filled.Vibration else Icons.Filled.MobileOff, contentDescription = null, tint = if (vibrationHighlighted) Color.White else colors.textPrimary)
            }
        }
        Spacer(modifier = Modifier.weight(1f))
        Card(shape = RoundedCornerShape(12.dp), colors = CardDefaults.cardColors(containerColor = colors.surface)) {
            // The balance goes through formatAmount, so it is truncated to the currency's decimals
            // rather than rounded.
            Text(text = formatAmount(currency, balance), modifier = Modifier.padding(horizontal = 12.dp, vertical = 8.dp), color = colors.textPrimary, fontWeight = FontWeight.Bold)
        }
    }
}

/**
 * Confirm and Cancel call the two callbacks unchanged, and the message formats the currency code
 * into the string resource. The dialog holds no state of its own, so it closes only when the
 * caller stops composing it.
 */
@Composable
private fun SetDefaultCurrencyDialog(currency: Currency, onConfirm: () -> Unit, onDismiss: () -> Unit, colors: CasinoColors) {
    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = { TextButton(onClick = onConfirm) { Text(text = stringResource(android.R.string.ok), color = colors.primary) } },
        dismissButton = { TextButton(onClick = onDismiss) { Text(text = stringResource(android.R.string.cancel), color = colors.textSecondary) } },
        title = { Text(text = stringResource(R.string.blackjack_set_default_currency_title), color = colors.textPrimary, fontWeight = FontWeight.Bold) },
        text = { Text(text = stringResource(R.string.blackjack_set_default_currency_message, currency.code), color = colors.textSecondary) },
        containerColor = colors.surface,
        titleContentColor = colors.textPrimary,
        textContentColor = colors.textSecondary
    )
}

/**
 * Lays out one chip per Currency entry in declaration order. The double-tap and long-press
 * callbacks are bound to each chip's currency; when either is null the chip gets no handler for
 * that gesture.
 */
@Composable
private fun CurrencySelector(
    selectedCurrency: Currency,
    defaultCurrency: Currency?,
    onSelect: (Currency) -> Unit,
    onDoubleTap: ((Currency) -> Unit)? = null,
    onLongPress: ((Currency) -> Unit)? = null,
    colors: CasinoColors,
    modifier: Modifier = Modifier
) {
    LazyRow(modifier = modifier, contentPadding = PaddingValues(horizontal = 12.dp, vertical = 12.dp), horizontalArrangement = Arrangement.spacedBy(8.dp)) {
        // isDefault is true only for the entry equal to defaultCurrency, so a null default marks
        // no chip.
        items(Currency.entries) { currency ->
            CurrencyChip(currency = currency, isSelected = currency == selectedCurrency, isDefault = currency == defaultCurrency, onClick = { onSelect(currency) }, onDoubleClick = onDoubleTap?.let { { it(currency) } }, onLongClick = onLongPress?.let { { it(currency) } }, colors = colors)
        }
    }
}

/**
 * Tells single from double taps itself, by time, instead of using combinedClickable's
 * onDoubleClick, so the first tap of a pair still calls onClick at once and the second calls
 * onDoubleClick. Long presses go through combinedClickable unchanged. Without onDoubleClick every
 * tap is a single tap.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
internal fun CurrencyChip(
    currency: Currency,
    isSelected: Boolean,
    isDefault: Boolean = false,
    onClick: () -> Unit,
    onDoubleClick: (() -> Unit)? = null,
    onLongClick: (() -> Unit)? = null,
    colors: CasinoColors
) {
    // Selected or default chips grow to 1.05; a stiffness of 10000 makes the change nearly
    // instant.
    val scale by animateFloatAsState(targetValue = if (isSelected || isDefault) 1.05f else 1f, animationSpec = spring(stiffness = 10000f), label = "currencyChipScale")
    // Time of the last tap counted as a single tap, kept per chip; 0 means no tap is waiting to be
    // paired.
    var lastClickTime by remember { mutableStateOf(0L) }
    // Default takes precedence over selected for the fill colour; a plain chip uses surfaceVariant
    // in dark themes and a fixed light colour otherwise.
    val containerColor = if (isDefault) colors.accent else if (isSelected) colors.primary else if (colors.isDark) colors.surfaceVariant else Color(0xFFEDE7E1)
    Card(
        modifier = Modifier.scale(scale).combinedClickable(
            onLongClick = onLongClick,
            onClick = {
                // A second tap within the double-tap timeout counts as a double tap
                val now = System.currentTimeMillis()
                if (onDoubleClick != null && now - lastClickTime < ViewConfiguration.getDoubleTapTimeout()) {
                    // Resetting to 0 ends the pair. With a timeout of 300 ms, taps at 1000 and
                    // 1200 give a double tap; a third at 1350 is measured against 0, so it is a
                    // single tap and starts a new pair.
                    lastClickTime = 0L
                    onDoubleClick()
                } else {
                    lastClickTime = now
                    onClick()
                }
            }
        ),
        shape = RoundedCornerShape(12.dp),
        colors = CardDefaults.cardColors(containerColor = containerColor),
        border = if (!isSelected && !isDefault) BorderStroke(1.dp, if (colors.isDark) colors.borderColor else Color(0xFFD7CCC8)) else null
    ) {
        // The text is bold only when selected, so a default chip that is not selected is white but
        // keeps medium weight.
        Text(text = currency.code, modifier = Modifier.padding(horizontal = 16.dp, vertical = 8.dp), color = if (isSelected || isDefault) Color.White else colors.textPrimary, fontWeight = if (isSelected) FontWeight.Bold else FontWeight.Medium)
    }
}

@Composable
private fun HandDisplay(hand: BlackjackHand) {
    // Negative spacing overlaps neighbouring cards: with 60 dp cards and -20 dp spacing, each card
    // starts 40 dp after the one before it. Items have no key, so each card is identified by its
    // position.
    LazyRow(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.spacedBy((-20).dp)) {
        items(hand.cards) { card -> CardDisplay(card = card) }
    }
}

@Composable
internal fun CardDisplay(card: PlayingCard) {
    // The scale starts at 0 and animates to 1 on first composition, giving each newly shown card a
    // pop-in. Because the Animatable is remembered, a later change of card restarts the effect but
    // animates from 1 to 1, so only the first appearance is visible.
    val scale = remember { Animatable(0f) }
    LaunchedEffect(card) { scale.animateTo(1f) }
    // Face-up cards get a white body and face-down cards a dark one.
    Card(
        modifier = Modifier.width(60.dp).height(84.dp).scale(scale.value).shadow(4.dp, RoundedCornerShape(8.dp)),
        shape = RoundedCornerShape(8.dp),
        colors = CardDefaults.cardColors(containerColor = if (card.isFaceUp) Color.White else Color(0xFF1A1A1A))
    ) {
        // The rank's label and the suit's symbol in the suit's colour; a face-down card shows its back.
        CardDisplayContent(card)
    }
}

@Composable
private fun ResultBanner(result: BlackjackResult, payout: BigDecimal, currency: Currency) {
    // Each result maps to a fixed label and colour; that colour tints the border and the text, and
    // at 20 percent alpha the background.
    val (label, color) = when (result) {
        BlackjackResult.Win -> "You Win!" to Color(0xFF4CAF50)
        BlackjackResult.Lose -> "You Lose" to Color(0xFFFF4444)
        BlackjackResult.Push -> "Push" to Color(0xFF9E9E9E)
        BlackjackResult.Blackjack -> "Blackjack!" to Color(0xFFFFD700)
    }
    Surface(
        modifier = Modifier.fillMaxWidth().padding(horizontal = 32.dp),
        shape = RoundedCornerShape(12.dp),
        color = color.copy(alpha = 0.2f),
        border = BorderStroke(2.dp, color)
    ) {
        Column(modifier = Modifier.fillMaxWidth().padding(12.dp), horizontalAlignment = Alignment.CenterHorizontally) {
            Text(text = label, color = color, fontWeight = FontWeight.Bold, style = MaterialTheme.typography.titleLarge)
            // Only a positive payout is shown, so a zero or negative amount leaves just the label.
            if (payout.signum() > 0) Text(text = formatAmount(currency, payout), color = color)
        }
    }
}

/**
 * Presets arrive from the caller in their own order, and whichever equals selectedAmount is
 * highlighted.
 */
@Composable
private fun BetAmountSelector(
    selectedAmount: BigDecimal,
    amounts: List<BigDecimal>,
    onAmountSelected: (BigDecimal) -> Unit,
    colors: CasinoColors,
    modifier: Modifier = Modifier
) {
    Column(modifier = modifier) {
        Text(text = stringResource(R.string.blackjack_bet_amount), modifier = Modifier.padding(vertical = 8.dp), color = colors.textPrimary, style = MaterialTheme.typography.titleMedium.copy(fontWeight = FontWeight.Bold))
        LazyRow(contentPadding = PaddingValues(horizontal = 12.dp, vertical = 12.dp), horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            items(amounts) { amount ->
                val isSelected = amount.compareTo(selectedAmount) == 0
                Card(modifier = Modifier.clickable { onAmountSelected(amount) }, shape = RoundedCornerShape(12.dp), colors = CardDefaults.cardColors(containerColor = if (isSelected) colors.primary else colors.surface)) {
                    // Presets are shown without currency code or trailing zeros: 25.50 becomes
                    // 25.5 and 100.00 becomes 100.
                    Text(text = amount.stripTrailingZeros().toPlainString(), modifier = Modifier.padding(horizontal = 16.dp, vertical = 8.dp), color = if (isSelected) Color.White else colors.textPrimary, fontWeight = FontWeight.Bold)
                }
            }
        }
    }
}

/**
 * The caller decides enabled; when disabled, clicks are ignored and the card fades to a
 * half-transparent surface with no elevation. The label is the bet passed through formatAmount.
 */
@Composable
internal fun PlaceBetButton(enabled: Boolean, amount: BigDecimal, currency: Currency, onClick: () -> Unit, colors: CasinoColors) {
    Card(
        modifier = Modifier.fillMaxWidth().clickable(enabled = enabled) { onClick() },
        shape = RoundedCornerShape(16.dp),
        colors = CardDefaults.cardColors(containerColor = if (enabled) colors.primary else colors.surface.copy(alpha = 0.5f)),
        elevation = CardDefaults.cardElevation(defaultElevation = if (enabled) 4.dp else 0.dp)
    ) {
        Text(text = formatAmount(currency, amount), modifier = Modifier.fillMaxWidth().padding(vertical = 16.dp), textAlign = TextAlign.Center, color = if (enabled) Color.White else colors.textSecondary, fontWeight = FontWeight.Bold)
    }
}

/**
 * Two rows: Hit and Stand as primary buttons, then Double Down, Split and Surrender as secondary
 * ones, each taking an equal share of its row's width. Every button is disabled while isActing,
 * whatever its own flag says.
 */
@Composable
internal fun ActionButtons(
    canHit: Boolean,
    canStand: Boolean,
    canDoubleDown: Boolean,
    canSplit: Boolean,
    canSurrender: Boolean,
    isActing: Boolean,
    onHit: () -> Unit,
    onStand: () -> Unit,
    onDoubleDown: () -> Unit,
    onSplit: () -> Unit,
    onSurrender: () -> Unit,
    colors: CasinoColors
) {
    Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
        Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            ActionButton(text = stringResource(R.string.blackjack_hit), enabled = canHit && !isActing, onClick = onHit, colors = colors, modifier = Modifier.weight(1f))
            ActionButton(text = stringResource(R.string.blackjack_stand), enabled = canStand && !isActing, onClick = onStand, colors = colors, modifier = Modifier.weight(1f))
        }
        Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            ActionButton(text = stringResource(R.string.blackjack_double_down), enabled = canDoubleDown && !isActing, onClick = onDoubleDown, colors = colors, modifier = Modifier.weight(1f), isSecondary = true)
            ActionButton(text = stringResource(R.string.blackjack_split), enabled = canSplit && !isActing, onClick = onSplit, colors = colors, modifier = Modifier.weight(1f), isSecondary = true)
            ActionButton(text = stringResource(R.string.blackjack_surrender), enabled = canSurrender && !isActing, onClick = onSurrender, colors = colors, modifier = Modifier.weight(1f), isSecondary = true)
        }
    }
}

@Composable
internal fun ActionButton(
    text: String,
    enabled: Boolean,
    onClick: () -> Unit,
    colors: CasinoColors,
    modifier: Modifier = Modifier,
    isSecondary: Boolean = false
) {
    // Disabled takes precedence over secondary: a disabled button is always faded, flat and
    // unbordered, an enabled secondary one is a bordered surface with no elevation, and an enabled
    // primary one is filled with 2 dp elevation.
    Card(
        modifier = modifier.clickable(enabled = enabled) { onClick() },
        shape = RoundedCornerShape(12.dp),
        colors = CardDefaults.cardColors(containerColor = if (!enabled) colors.surface.copy(alpha = 0.5f) else if (isSecondary) colors.surface else colors.primary),
        elevation = CardDefaults.cardElevation(defaultElevation = if (!enabled || isSecondary) 0.dp else 2.dp),
        border = if (isSecondary && enabled) BorderStroke(1.dp, colors.borderColor) else null
    ) {
        Text(text = text, modifier = Modifier.fillMaxWidth().padding(vertical = 12.dp), textAlign = TextAlign.Center, color = if (!enabled) colors.textSecondary else if (isSecondary) colors.textPrimary else Color.White, fontWeight = FontWeight.Bold)
    }
}

/**
 * Truncates toward zero to the currency's decimals, drops trailing zeros and appends the code
 * after a space. With 2 decimals, 12.349 gives 12.34, 10.50 gives 10.5, 10.00 gives 10 with no
 * exponent since toPlainString is used, and -1.239 gives -1.23.
 */
fun formatAmount(currency: Currency, amount: BigDecimal): String =
    amount.setScale(currency.decimals, RoundingMode.DOWN).stripTrailingZeros().toPlainString() + " " + currency.code
