/*
 * Draws a tap-to-mine game screen in Jetpack Compose from the state that MinerViewModel publishes,
 * and sends user actions back to that view model. The field's size is reported in dp through
 * startGame each time the root box is resized. After that, the screen stacks several layers: a
 * column of bars and stats, the vein circles that can be tapped, a floating reward effect, a combo
 * glow and modal dialogs. Effects keyed on state fields give sound and vibration feedback for each
 * tap result. They also play a cue when a golden vein is present and show errors in a snackbar
 * before clearing them. Sound players are created once per audio context and released when the
 * screen leaves composition, while the exit dialog's visibility is held locally rather than in the
 * view model.
 */
package app.miner.ui

import android.media.MediaPlayer
import android.os.Build
import android.os.VibrationEffect
import android.os.Vibrator
import android.os.VibratorManager
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.Spring
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.spring
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.LinearProgressIndicator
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
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.scale
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.core.content.ContextCompat
import androidx.hilt.navigation.compose.hiltViewModel
import com.soldedor.android.R
import com.soldedor.android.feature.miner.MinerViewModel
import java.math.BigDecimal
import app.context.AppContextHolder
import theme.CasinoColors
import theme.CasinoTheme
import app.model.UpgradeType

/**
 * Screen entry point: the view model comes from Hilt by default, and onBack is called only after
 * the user confirms the exit dialog.
 */
@Composable
fun MinerScreen(
    onBack: () -> Unit,
    viewModel: MinerViewModel = hiltViewModel()
) {
    // Each new state emission recomposes the whole screen, so every child below reads a consistent
    // snapshot of state.
    val state by viewModel.state.collectAsState()
    val colors = CasinoTheme.colors
    val density = LocalDensity.current
    val context = LocalContext.current
    
    // These values are remembered across recompositions and are set back to 0 whenever the root
    // box is resized.
    var screenShake by remember { mutableStateOf(0f) }
    var screenFlash by remember { mutableStateOf(0f) }
    
    // Remembered so the snackbar queue survives recomposition; the error effect posts to it and
    // the SnackbarHost at the bottom of the Box displays it.
    val snackbarHostState = remember { SnackbarHostState() }
    
    // Handler for close button
    var showExitDialog by remember { mutableStateOf(false) }
    // The back button only opens the confirmation dialog; handleExitConfirm hides the dialog first
    // and then calls onBack, and dismissing simply hides it again.
    val handleClose = { showExitDialog = true }
    val handleExitConfirm = {
        showExitDialog = false
        onBack()
    }
    val dismissExitDialog = { showExitDialog = false }

    // Context used to create the sound players
    val audioContext = remember(context) {
        // On API 30 and newer the players are built on an attribution context tagged
        // "audioPlayback"; older releases use the plain context. Because remember is keyed on
        // context, a new context also rebuilds the three players that are keyed on audioContext.
        if (Build.VERSION.SDK_INT >= 30) {
            context.createAttributionContext("audioPlayback")
        } else {
            context
        }
    }

    // The raw resource is looked up by name at runtime. getIdentifier returns 0 when no such
    // resource exists, which yields null, and any exception while creating the player also yields
    // null. For that reason, every later use of the player goes through a safe call. This player
    // is set to 0.7 volume on both channels.
    val checkBetPlayer = remember(audioContext) {
        try {
            val resId = context.resources.getIdentifier("dice_check_bet", "raw", context.packageName)
            if (resId != 0) {
                MediaPlayer.create(audioContext, resId)?.apply { setVolume(0.7f, 0.7f) }
            } else {
                null
            }
        } catch (e: Exception) {
            null
        }
    }

    // Created the same way as the other players but at 0.9 volume; both the PERFECT tap feedback
    // and the golden vein cue below play it.
    val winPlayer = remember(audioContext) {
        try {
            val resId = context.resources.getIdentifier("dice_win", "raw", context.packageName)
            if (resId != 0) {
                MediaPlayer.create(audioContext, resId)?.apply { setVolume(0.9f, 0.9f) }
            } else {
                null
            }
        } catch (e: Exception) {
            null
        }
    }

    // Created the same way as the other two players, at 0.5 volume on both channels.
    val rollPlayer = remember(audioContext) {
        try {
            val resId = context.resources.getIdentifier("dice_roll", "raw", context.packageName)
            if (resId != 0) {
                MediaPlayer.create(audioContext, resId)?.apply { setVolume(0.5f, 0.5f) }
            } else {
                null
            }
        } catch (e: Exception) {
            null
        }
    }

    // Resolved once when the screen enters composition. On API 31+ the default vibrator comes from
    // VibratorManager, and earlier releases ask for the Vibrator service directly. Either lookup
    // may give null, so vibrate is called through a safe call.
    val vibrator = remember {
        if (Build.VERSION.SDK_INT >= 31) {
            ContextCompat.getSystemService(context, VibratorManager::class.java)?.defaultVibrator
        } else {
            ContextCompat.getSystemService(context, Vibrator::class.java)
        }
    }

    // Keyed on Unit, so onDispose runs only when MinerScreen leaves composition; the safe calls
    // cover players that were never created.
    DisposableEffect(Unit) {
        onDispose {
            checkBetPlayer?.release()
            winPlayer?.release()
            rollPlayer?.release()
        }
    }

    // Tap feedback: sound and vibration
    LaunchedEffect(state.lastTapResult, state.soundEnabled, state.vibrationEnabled) {
        // The keys make this effect run again when a new tap result arrives or when either toggle
        // changes. A null result returns at once, so there is no feedback before the first tap.
        val result = state.lastTapResult ?: return@LaunchedEffect
        if (state.soundEnabled) {
            // A PERFECT rating plays the win sound and any other rating plays the check-bet sound.
            // seekTo(0) rewinds first, so quick repeated taps restart the clip from the beginning.
            val player = if (result.speedRating == SpeedRating.PERFECT) winPlayer else checkBetPlayer
            player?.seekTo(0)
            player?.start()
        }
        if (state.vibrationEnabled) {
            // API 26+ uses a 30 ms one-shot VibrationEffect at default amplitude, and older
            // releases fall back to the deprecated vibrate(long) with the same 30 ms.
            if (Build.VERSION.SDK_INT >= 26) {
                vibrator?.vibrate(VibrationEffect.createOneShot(30L, VibrationEffect.DEFAULT_AMPLITUDE))
            } else {
                @Suppress("DEPRECATION")
                vibrator?.vibrate(30L)
            }
        }
    }

    // This sound plays whenever the veins list changes while any untapped, unexpired GOLDEN
    // vein is present, and also when sound is switched on with one present.
    LaunchedEffect(state.gameState.activeVeins, state.soundEnabled) {
        // A vein counts only if it is GOLDEN, not yet tapped and not expired, so a list holding
        // only spent golden veins plays nothing.
        if (state.soundEnabled && state.gameState.activeVeins.any { it.type == VeinType.GOLDEN && !it.isTapped && !it.isExpired }) {
            winPlayer?.seekTo(0)
            winPlayer?.start()
        }
    }

    // showSnackbar suspends until the snackbar is dismissed, so clearError runs only afterwards.
    // If state.error changes first, this effect is cancelled and restarted for the new message
    // before clearError is reached.
    LaunchedEffect(state.error) {
        val message = state.error ?: return@LaunchedEffect
        snackbarHostState.showSnackbar(message)
        viewModel.clearError()
    }
    
    // Three color stops from top to bottom: deep purples and navy in dark theme, warm beiges in
    // light theme.
    val gradientColors = if (colors.isDark) 
        listOf(Color(0xFF1A0A2E), Color(0xFF16213E), Color(0xFF0F0F23))
    else 
        listOf(Color(0xFFF5F0EA), Color(0xFFF0E8E0), Color(0xFFE8DDD4))
    
    // Children of this Box are drawn in order, so the vein layer covers the stats column, and the
    // tap effect, combo glow, dialogs and snackbar each sit above everything declared before them.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(Brush.verticalGradient(gradientColors))
            .onSizeChanged { size ->
                screenShake = 0f
                screenFlash = 0f
                // startGame receives the field size in dp, not pixels. For example, 1080 px wide at
                // density 2.75 is passed as about 392.7; the same size again changes nothing.
                with(density) { viewModel.startGame(size.width.toDp().value, size.height.toDp().value) }
            }
    ) {
        // MinerTopBar receives two callback pairs. onSoundToggle and onVibrationToggle flip the
        // applied value, while onToggleClick and onVibrationClick flip the pending value when one
        // exists and fall back to the applied value otherwise. For example, with sound on and
        // pending false, onToggleClick sends true. The two action callbacks are
        // MinerActionCallback objects built with 0 and 1.
        Column(
            modifier = Modifier.fillMaxSize()
        ) {
            // Top bar
            MinerTopBar(
                soundEnabled = state.soundEnabled,
                vibrationEnabled = state.vibrationEnabled,
                pendingSoundChange = state.pendingSoundEnabled,
                pendingVibrationChange = state.pendingVibrationEnabled,
                onBackClick = handleClose,
                onVibrationClick = { viewModel.setVibrationEnabled(!(state.pendingVibrationEnabled ?: state.vibrationEnabled)) },
                onSoundToggle = { viewModel.setSoundEnabled(!state.soundEnabled) },
                onVibrationToggle = { viewModel.setVibrationEnabled(!state.vibrationEnabled) },
                onToggleClick = { viewModel.setSoundEnabled(!(state.pendingSoundEnabled ?: state.soundEnabled)) },
                onUpgradesClick = MinerActionCallback(0, viewModel),
                onExchangeClick = MinerActionCallback(1, viewModel),
                colors = colors
            )
            
            // Level progress bar
            val sessionProgress = if (state.gameState.experienceToNextLevel > 0) {
                (state.gameState.experience.toFloat() / state.gameState.experienceToNextLevel).coerceIn(0f, 1f)
            } else 0f
            
            // Progress is experience / experienceToNextLevel clamped to 0..1. For example, 45 of
            // 60 fills 0.75. When experienceToNextLevel is 0 or less the bar shows 0 rather than
            // dividing.
            LinearProgressIndicator(
                progress = { sessionProgress },
                modifier = Modifier.fillMaxWidth().height(4.dp),
                color = colors.goldAccent,
                trackColor = colors.borderColor
            )
            
            // Stats row
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp, vertical = 8.dp),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The combo card is highlighted whenever combo is above 0 and pulses only for
                // combo 76 through 99. At 100 and above the pulse stops and ComboEffects draws the
                // full-screen glow instead.
                Row(
                    horizontalArrangement = Arrangement.spacedBy(8.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // Midas coins with animation
                    StatCard(
                        icon = "💰",
                        value = state.gameState.coins.toString(),
                        label = stringResource(R.string.miner_midas),
                        colors = colors
                    )
                    
                    // Combo with pulse effect
                    StatCard(
                        icon = "🔥",
                        value = state.gameState.combo.toString(),
                        label = stringResource(R.string.miner_combo),
                        colors = colors,
                        isHighlighted = state.gameState.combo > 0,
                        isPulsing = state.gameState.combo in 76..99
                    )
                    
                    // Level
                    StatCard(
                        icon = "⭐",
                        value = state.gameState.level.toString(),
                        label = stringResource(R.string.miner_level),
                        colors = colors
                    )
                }
                
                // Combo multiplier display (if active)
                if (state.gameState.combo > 0) {
                    // The multiplier label appears only while combo is positive, so the else
                    // branch of the tier table is reached only for combo 1 to 5.
                    val combo = state.gameState.combo
                    // Tiers are tested from highest to lowest and the first match wins. For
                    // example, combo 40 fails the 100, 76 and 51 checks, matches 36 and gives 3.0;
                    // combo 7 gives 1.5; combo 5 gives 1.0.
                    val multiplier = 1.0f * when {
                        combo >= 100 -> 5.0f
                        combo >= 76 -> 4.0f
                        combo >= 51 -> 3.5f
                        combo >= 36 -> 3.0f
                        combo >= 21 -> 2.5f
                        combo >= 11 -> 2.0f
                        combo >= 6 -> 1.5f
                        else -> 1.0f
                    }
                    
                    Row(
                        horizontalArrangement = Arrangement.spacedBy(6.dp),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Text(
                            text = stringResource(R.string.miner_combo).uppercase(),
                            style = MaterialTheme.typography.labelLarge.copy(
                                fontWeight = FontWeight.Bold,
                                fontSize = 14.sp
                            ),
                            color = colors.textPrimary
                        )
                        // Whole multipliers print without a decimal part and fractional ones keep
                        // it, so 3.0 shows as "x3" and 2.5 as "x2.5".
                        Text(
                            text = "x${if (multiplier % 1f == 0f) multiplier.toInt() else multiplier}",
                            style = MaterialTheme.typography.headlineMedium.copy(
                                fontWeight = FontWeight.Bold,
                                fontSize = 28.sp
                            ),
                            color = colors.goldAccent
                        )
                    }
                }
            }
            
            // Push the bottom bar to the bottom
            Spacer(modifier = Modifier.weight(1f))
            
            // Bottom info panel
            MinerBottomBar(
                tapCount = state.gameState.totalTaps,
                perfectCount = state.gameState.perfectTaps,
                veinCount = state.gameState.totalVeinsTapped,
                shieldCount = state.gameState.comboShieldCharges,
                colors = colors
            )
        }
        
        // Full screen game field
        VeinsRenderer(
            veins = state.gameState.activeVeins,
            colors = colors,
            onVeinTap = { vein, position -> viewModel.tapVein(vein.id, position) },
            modifier = Modifier.fillMaxSize()
        )
        
        // Tap effects
        state.lastTapResult?.let { result ->
            val vein = state.gameState.activeVeins.find { it.id == result.veinId }
            // The effect appears only while the tapped vein is still in activeVeins. key(result)
            // creates a fresh TapEffect for each new result, which restarts its animations and
            // resets its visibility flag. The position passed is the vein's stored position, not
            // the touch point.
            if (vein != null) key(result) {
                TapEffect(
                    position = Offset(vein.position),
                    rating = result.speedRating,
                    reward = result.finalReward,
                    colors = colors
                )
            }
        }
        
        // Screen combo effects (golden glow for high combo)
        if (state.gameState.combo > 0) {
            // ComboEffects itself draws nothing below combo 100, so this guard only skips
            // composing it when combo is zero.
            ComboEffects(combo = state.gameState.combo, colors = colors)
        }
        
        // Modal overlays
        if (state.showPause) {
            // The overlay reports a resume to the view model, which decides when showPause turns
            // off.
            PauseOverlay(onResume = { viewModel.resumeGame() }, colors = colors)
        }
        
        if (state.showUpgrades) {
            // The upgrades map is shown as a list of its values in the map's iteration order;
            // buying and closing both go through the view model.
            UpgradesDialog(
                upgrades = state.gameState.upgrades.values.toList(),
                coins = state.gameState.coins,
                onUpgrade = { type -> viewModel.buyUpgrade(type) },
                onDismiss = { viewModel.toggleUpgrades() },
                colors = colors
            )
        }
        
        if (state.showExchangeDialog) {
            // The Int coin count is widened to Long before becoming a BigDecimal for the exchange
            // dialog.
            ExchangeMidasDialog(
                currentMidasBalance = BigDecimal.valueOf(state.gameState.coins.toLong()),
                rate = state.exchangeRate,
                onExchange = { amount -> viewModel.exchangeMidas(amount) },
                onDismiss = { viewModel.hideExchangeDialog() },
                colors = colors
            )
        }
    
        // Exit confirmation dialog
        if (showExitDialog) {
            // Shown from the local showExitDialog flag, so this dialog's visibility is not part of
            // the view model state.
            ExitConfirmationDialog(
                onConfirm = handleExitConfirm,
                onDismiss = dismissExitDialog,
                colors = colors
            )
        }
    
        // Snackbar host for messages
        SnackbarHost(
            hostState = snackbarHostState,
            modifier = Modifier
                .align(Alignment.TopCenter)
                .padding(top = 16.dp)
        )
    }
}

/**
 * Compact stat card with an icon and a value over a small label. The highlight adds a bouncy scale
 * and a gold tint, and the pulse adds a looping scale and a changing opacity.
 */
@Composable
internal fun StatCard(
    icon: String,
    value: String,
    label: String,
    colors: CasinoColors,
    isHighlighted: Boolean = false,
    isPulsing: Boolean = false
) {
    // A spring moves the scale to 1.05 when highlighted and back to 1.0 otherwise, with a medium
    // bounce.
    val scale by animateFloatAsState(
        targetValue = if (isHighlighted) 1.05f else 1.0f,
        animationSpec = spring(dampingRatio = Spring.DampingRatioMediumBouncy, stiffness = Spring.StiffnessMedium),
        label = "statScale"
    )
    
    // The transition runs whether or not isPulsing is set. Scale and alpha share it, each taking
    // 500 ms one way and reversing, so a full pulse lasts one second.
    val pulseTransition = rememberInfiniteTransition(label = "comboPulse")
    val pulseScale by pulseTransition.animateFloat(
        initialValue = 1.0f,
        targetValue = 1.15f,
        animationSpec = infiniteRepeatable(
            animation = tween(500, easing = LinearEasing),
            repeatMode = RepeatMode.Reverse
        ),
        label = "pulseScale"
    )
    
    val pulseAlpha by pulseTransition.animateFloat(
        initialValue = 0.3f,
        targetValue = 0.8f,
        animationSpec = infiniteRepeatable(
            animation = tween(500, easing = LinearEasing),
            repeatMode = RepeatMode.Reverse
        ),
        label = "pulseAlpha"
    )
    
    // When pulsing, the two scales multiply. For example, the spring's 1.05 times a pulse peak of
    // 1.15 gives about 1.21 at most.
    val finalScale = if (isPulsing) pulseScale * scale else scale
    
    Card(
        modifier = Modifier.scale(finalScale),
        colors = CardDefaults.cardColors(
            containerColor = when {
                // Pulsing takes priority over highlighting, and each of them replaces the default
                // light card background with the gold accent at a varying or fixed opacity.
                isPulsing -> colors.goldAccent.copy(alpha = pulseAlpha)
                isHighlighted -> colors.goldAccent.copy(alpha = 0.3f)
                else -> colors.cardBackgroundLight
            }
        ),
        shape = RoundedCornerShape(8.dp)
    ) {
        Column(
            modifier = Modifier.padding(horizontal = 12.dp, vertical = 6.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Row(
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.spacedBy(4.dp)
            ) {
                Text(icon, fontSize = 12.sp)
                Text(
                    text = value,
                    color = if (isHighlighted) colors.goldAccent else colors.textPrimary,
                    style = MaterialTheme.typography.labelMedium.copy(
                        fontWeight = FontWeight.Bold,
                        fontSize = 12.sp
                    )
                )
            }
            Text(
                text = label,
                color = colors.textMuted,
                style = MaterialTheme.typography.labelSmall.copy(fontSize = 8.sp)
            )
        }
    }
}

/**
 * Plain value-over-label column used by the bottom bar; the highlight only changes the value color
 * to gold.
 */
@Composable
internal fun StatItem(
    label: String,
    value: String,
    colors: CasinoColors,
    isHighlighted: Boolean = false
) {
    Column(horizontalAlignment = Alignment.CenterHorizontally) {
        Text(
            text = value,
            color = if (isHighlighted) colors.goldAccent else colors.textPrimary,
            style = MaterialTheme.typography.titleSmall.copy(fontWeight = FontWeight.Bold)
        )
        Text(
            text = label,
            color = colors.textMuted,
            style = MaterialTheme.typography.labelSmall
        )
    }
}

@Composable
internal fun ComboEffects(combo: Int, colors: CasinoColors) {
    // For combos below 100 nothing is composed, so the glow transition exists only while the combo
    // stays at 100 or more.
    if (combo >= 100) {
        // Golden screen glow for ultra combo
        val glowTransition = rememberInfiniteTransition(label = "midas")
        val glowAlpha by glowTransition.animateFloat(
            initialValue = 0.3f,
            targetValue = 0.6f,
            animationSpec = infiniteRepeatable(
                animation = tween(1000, easing = LinearEasing),
                repeatMode = RepeatMode.Reverse
            ),
            label = "glow"
        )
        
        // A full-screen radial gradient runs from translucent gold at the center to transparent at
        // the edge. Its center alpha moves between 0.3 and 0.6 over one second in each direction.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(
                    Brush.radialGradient(
                        colors = listOf(
                            colors.goldAccent.copy(alpha = glowAlpha),
                            Color.Transparent
                        )
                    )
                )
        )
    }
}

/**
 * Floating rating and reward label drawn at a vein's pixel position. It rises, grows and fades,
 * and then removes itself from composition.
 */
@Composable
private fun TapEffect(
    position: Offset,
    rating: SpeedRating,
    reward: Int,
    colors: CasinoColors
) {
    val context = LocalContext.current
    val density = LocalDensity.current

    // Local to each TapEffect instance; once it turns false, this instance draws nothing until the
    // caller's key changes.
    var visible by remember { mutableStateOf(true) }
    val offsetY = remember { Animatable(0f) }
    val alpha = remember { Animatable(1f) }
    val scale = remember { Animatable(1f) }
    
    // Each animateTo suspends until it finishes, so the steps run in sequence: 600 ms rise, then
    // 600 ms growth to 1.5×, then 600 ms fade. That is about 1.8 s in total before visible turns
    // false.
    LaunchedEffect(Unit) {
        offsetY.animateTo(targetValue = -60f, animationSpec = tween(600))
        scale.animateTo(targetValue = 1.5f, animationSpec = tween(600))
        alpha.animateTo(targetValue = 0f, animationSpec = tween(600))
        visible = false
    }
    
    if (visible) {
        // The position and the offsetY rise are both in pixels and are converted to dp together.
        // At density 3, for example, the -60 px rise moves the label 20 dp up.
        Box(
            modifier = Modifier
                .offset(
                    x = with(density) { position.x.toDp() },
                    y = with(density) { (offsetY.value + position.y).toDp() }
                )
                .scale(scale.value)
                .alpha(alpha.value),
            contentAlignment = Alignment.Center
        ) {
            Column(horizontalAlignment = Alignment.CenterHorizontally) {
                // Rating text in the app's selected language
                val localizedContext = AppContextHolder.localizedContext(context)
                // The when expression covers all five ratings, so a new SpeedRating value would
                // need its own string here.
                val ratingText = when (rating) {
                    SpeedRating.PERFECT -> localizedContext.getString(R.string.miner_rating_perfect)
                    SpeedRating.GREAT -> localizedContext.getString(R.string.miner_rating_great)
                    SpeedRating.GOOD -> localizedContext.getString(R.string.miner_rating_good)
                    SpeedRating.NORMAL -> localizedContext.getString(R.string.miner_rating_normal)
                    SpeedRating.SLOW -> localizedContext.getString(R.string.miner_rating_slow)
                }
                Text(
                    text = ratingText,
                    color = when (rating) {
                        // PERFECT shows in gold, GREAT in green and GOOD in a fixed blue, while
                        // NORMAL and SLOW use the primary text color.
                        SpeedRating.PERFECT -> colors.goldAccent
                        SpeedRating.GREAT -> colors.successGreen
                        SpeedRating.GOOD -> Color(0xFF2196F3)
                        else -> colors.textPrimary
                    },
                    style = MaterialTheme.typography.headlineSmall.copy(fontWeight = FontWeight.Bold)
                )
                // The reward value is shown as given, with a plus sign and a coin emoji after it.
                Text(
                    text = "+${reward}💰",
                    color = colors.goldAccent,
                    style = MaterialTheme.typography.titleLarge.copy(fontWeight = FontWeight.Bold)
                )
            }
        }
    }
}

/**
 * Bottom strip with four counters; the shield counter turns gold whenever at least one charge
 * remains.
 */
@Composable
private fun MinerBottomBar(
    tapCount: Int,
    perfectCount: Int,
    veinCount: Int,
    shieldCount: Int,
    colors: CasinoColors
) {
    Surface(
        modifier = Modifier.fillMaxWidth(),
        color = colors.cardBackground.copy(alpha = 0.9f),
        shadowElevation = 4.dp
    ) {
        // The navigation bar inset is applied inside the Surface, so the surface color extends
        // behind the system navigation bar while the text stays above it.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp, vertical = 8.dp)
                .windowInsetsPadding(WindowInsets.navigationBars),
            horizontalArrangement = Arrangement.SpaceEvenly
        ) {
            StatItem("Тапов", tapCount.toString(), colors)
            StatItem("Идеальных", perfectCount.toString(), colors)
            StatItem("Жил", veinCount.toString(), colors)
            StatItem("Щитов", shieldCount.toString(), colors, isHighlighted = shieldCount > 0)
        }
    }
}

/**
 * The top bar takes both applied and pending sound and vibration values; each toggle button
 * decides which callback to call from whether a pending value exists.
 */
@Composable
private fun MinerTopBar(
    soundEnabled: Boolean,
    vibrationEnabled: Boolean,
    pendingSoundChange: Boolean? = null,
    pendingVibrationChange: Boolean? = null,
    onBackClick: () -> Unit,
    onVibrationClick: () -> Unit,
    onSoundToggle: () -> Unit,
    onVibrationToggle: () -> Unit,
    onToggleClick: () -> Unit,
    onUpgradesClick: () -> Unit,
    onExchangeClick: () -> Unit,
    colors: CasinoColors
) {
    // The status bar height is read here and added as top padding, which keeps the bar's content
    // below the status bar while the surface extends behind it.
    val statusBarPadding = WindowInsets.statusBars.asPaddingValues()
    Surface(
        modifier = Modifier.fillMaxWidth(),
        color = colors.cardBackground.copy(alpha = 0.9f),
        shadowElevation = 4.dp
    ) {
        // Weight 1 on the title pushes the four icon buttons to the trailing edge.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = statusBarPadding.calculateTopPadding())
                .padding(horizontal = 8.dp, vertical = 4.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Back button
            IconButton(onClick = onBackClick) {
                Icon(
                    imageVector = Icons.Default.ArrowBack,
                    contentDescription = stringResource(R.string.common_close),
                    tint = colors.textPrimary
                )
            }
            
            // Title
            Text(
                text = "⛏️ Шахта",
                style = MaterialTheme.typography.titleLarge.copy(
                    fontSize = 18.sp,
                    fontWeight = FontWeight.Bold
                ),
                color = colors.goldAccent,
                modifier = Modifier.weight(1f),
                textAlign = TextAlign.Start
            )
            
            // Opens the upgrades shop
            IconButton(onClick = onUpgradesClick) { MinerUpgradesIcon(colors)() }
            // Opens the MIDAS to XMID exchange once its rate is fetched
            IconButton(onClick = onExchangeClick) { ExchangeIconContent(colors) }

            // Sound toggle; a pending value is shown until it is applied
            IconButton(onClick = { if (pendingSoundChange == null) onSoundToggle() else onToggleClick() }) {
                // The icon shows the pending value when there is one, and the applied value
                // otherwise. For example, with sound on and pending false, it already shows the
                // muted icon.
                Text(
                    text = if (pendingSoundChange ?: soundEnabled) "🔊" else "🔇",
                    fontSize = 18.sp
                )
            }
            
            Spacer(modifier = Modifier.width(4.dp))

            // Vibration toggle; a pending value is shown until it is applied
            IconButton(onClick = { if (pendingVibrationChange == null) onVibrationToggle() else onVibrationClick() }) {
                // Same rule as the sound icon: a pending vibration value takes precedence over the
                // applied one.
                Text(
                    text = if (pendingVibrationChange ?: vibrationEnabled) "📳" else "📴",
                    fontSize = 18.sp
                )
            }
        }
    }
}

/**
 * Full-screen pause layer with a single resume button.
 */
@Composable
private fun PauseOverlay(
    onResume: () -> Unit,
    colors: CasinoColors
) {
    // The whole dimmed backdrop is clickable, so tapping anywhere resumes, not only the button.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(Color.Black.copy(alpha = 0.7f))
            .clickable(onClick = onResume),
        contentAlignment = Alignment.Center
    ) {
        Card(
            shape = RoundedCornerShape(24.dp),
            colors = CardDefaults.cardColors(containerColor = colors.cardBackground)
        ) {
            Column(
                modifier = Modifier.padding(32.dp),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Text(text = "⏸️", fontSize = 48.sp)
                Spacer(modifier = Modifier.height(16.dp))
                Button(
                    onClick = onResume,
                    colors = ButtonDefaults.buttonColors(containerColor = colors.goldAccent)
                ) {
                    Text(text = "▶️", fontSize = 20.sp)
                }
            }
        }
    }
}

/**
 * Lists the upgrades in a lazy column inside an alert dialog; the only button closes it, and
 * purchases happen per row.
 */
@Composable
private fun UpgradesDialog(
    upgrades: List<Upgrade>,
    coins: Int,
    onUpgrade: (UpgradeType) -> Unit,
    onDismiss: () -> Unit,
    colors: CasinoColors
) {
    AlertDialog(
        onDismissRequest = onDismiss,
        title = {
            Text(
                text = "Улучшения",
                color = colors.textPrimary,
                fontWeight = FontWeight.Bold
            )
        },
        text = {
            LazyColumn(verticalArrangement = Arrangement.spacedBy(8.dp)) {
                // Each row gets its own closure that passes that row's upgrade type to onUpgrade.
                items(upgrades) { upgrade ->
                    UpgradeItem(
                        upgrade = upgrade,
                        coins = coins,
                        onUpgrade = { onUpgrade(upgrade.type) },
                        colors = colors
                    )
                }
            }
        },
        confirmButton = {
            TextButton(onClick = onDismiss) {
                Text(text = stringResource(R.string.common_close), color = colors.goldAccent)
            }
        },
        containerColor = colors.cardBackground
    )
}

/**
 * One upgrade row showing the type name and level, plus a buy button whose state depends on coins
 * and the maximum level.
 */
@Composable
internal fun UpgradeItem(
    upgrade: Upgrade,
    coins: Int,
    onUpgrade: () -> Unit,
    colors: CasinoColors
) {
    val context = LocalContext.current
    // The button is enabled only when the upgrade is below its maximum level and affordable. For
    // example, with cost 50 and 40 coins it stays disabled and shows "50💰", and at the maximum
    // level it shows MAX whatever the balance.
    val canAfford = coins >= upgrade.cost
    val maxed = upgrade.level >= upgrade.type.maxLevel

    Card(
        modifier = Modifier.fillMaxWidth(),
        colors = CardDefaults.cardColors(containerColor = colors.cardBackgroundLight),
        shape = RoundedCornerShape(12.dp)
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(12.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Column(modifier = Modifier.weight(1f)) {
                // The raw enum constant name is displayed, not a string resource.
                Text(
                    text = upgrade.type.name,
                    color = colors.textPrimary,
                    style = MaterialTheme.typography.titleSmall.copy(fontWeight = FontWeight.Bold)
                )
                Text(
                    text = "${context.getString(R.string.miner_level)} ${upgrade.level}/${upgrade.type.maxLevel}",
                    color = colors.textMuted,
                    style = MaterialTheme.typography.labelSmall
                )
            }
            Button(
                onClick = onUpgrade,
                enabled = !maxed && canAfford,
                colors = ButtonDefaults.buttonColors(containerColor = colors.goldAccent)
            ) {
                Text(text = if (maxed) "MAX" else "${upgrade.cost}💰")
            }
        }
    }
}

/**
 * Two-button confirmation; tapping outside or the dismiss button calls onDismiss, and only the
 * confirm button calls onConfirm.
 */
@Composable
private fun ExitConfirmationDialog(
    onConfirm: () -> Unit,
    onDismiss: () -> Unit,
    colors: CasinoColors
) {
    AlertDialog(
        onDismissRequest = onDismiss,
        title = {
            Text(
                text = "Выйти из шахты?",
                color = colors.textPrimary,
                fontWeight = FontWeight.Bold
            )
        },
        text = {
            Text(
                text = "Текущая игра будет прервана.",
                color = colors.textMuted
            )
        },
        confirmButton = {
            TextButton(onClick = onConfirm) {
                Text(text = "Выйти", color = colors.goldAccent)
            }
        },
        dismissButton = {
            TextButton(onClick = onDismiss) {
                Text(text = "Отмена", color = colors.textMuted)
            }
        },
        containerColor = colors.cardBackground
    )
}

/**
 * Maps a raw tap to the nearest live vein, meaning one that is not tapped and not expired, and
 * reports it only if it lies within half the 80 dp vein size.
 */
@Composable
private fun GameFieldTapHandler(
    veins: List<Vein>,
    onVeinTap: (Vein, Offset) -> Unit,
    modifier: Modifier = Modifier
) {
    // Hit radius in px: half of the vein size
    val tapRadius = with(LocalDensity.current) { 80.dp.toPx() } / 2f
    Box(
        modifier = modifier.pointerInput(veins.size, tapRadius) {
            // The gesture block restarts only when the vein count or the radius changes, because
            // those are the pointerInput keys.
            detectTapGestures { offset ->
                val vein = veins
                    .filter { !it.isTapped && !it.isExpired }
                    .minByOrNull { (Offset(it.position) - offset).getDistance() }
                // Tapped and expired veins are filtered out first, so an empty field gives null
                // and no callback. At density 2.75, for example, the radius is 110 px: a tap 100
                // px from the nearest center hits and one 120 px away does not.
                if (vein != null && (Offset(vein.position) - offset).getDistance() <= tapRadius) {
                    onVeinTap(vein, offset)
                }
            }
        }
    )
}

/**
 * Places one clickable VeinView per live vein on a full-size layer; positions are stored in pixels
 * and converted to dp for layout.
 */
@Composable
private fun VeinsRenderer(
    veins: List<Vein>,
    colors: CasinoColors,
    onVeinTap: (Vein, Offset) -> Unit,
    modifier: Modifier = Modifier
) {
    val density = LocalDensity.current
    // Half of the vein size, to center each vein on its position
    val veinRadius = 40.dp
    Box(modifier = modifier) {
        // Tapped and expired veins are skipped entirely, so only live veins take up space or
        // receive clicks.
        veins.forEach { vein ->
            if (!vein.isTapped && !vein.isExpired) {
                // Dividing by density converts pixels to dp; at density 2.75, for example,
                // position (550, 825) becomes (200, 300) dp.
                val x = Offset(vein.position).x / density.density
                val y = Offset(vein.position).y / density.density
                
                // The 40 dp shift centers the 80 dp view on the vein. In the example above the
                // top-left corner lands at (160, 260) dp. The click reports the vein's own
                // position rather than the touch point.
                VeinView(
                    vein = vein,
                    colors = colors,
                    modifier = Modifier
                        .offset(x.dp - veinRadius, y.dp - veinRadius)
                        .clickable { onVeinTap(vein, Offset(vein.position)) }
                )
            }
        }
    }
}

/**
 * Draws one vein: a gold ring showing remaining life around a colored circle with the type's icon,
 * with a constant gentle pulse.
 */
@Composable
private fun VeinView(
    vein: Vein,
    colors: CasinoColors,
    modifier: Modifier = Modifier
) {
    // spawnTime is treated as epoch milliseconds, so the difference is divided by 1000 to get
    // seconds.
    val elapsedSeconds = (System.currentTimeMillis() - vein.spawnTime) / 1000f
    // This is the remaining fraction of the lifetime, clamped to 0..1. For example, a lifetime of
    // 3 s with 1.2 s elapsed gives (3 - 1.2) / 3 = 0.6, and an overdue vein gives 0.
    val lifeProgress = ((vein.lifetime - elapsedSeconds).coerceAtLeast(0f) / vein.lifetime).coerceIn(0f, 1f)
    
    // Springs the scale to 0 when tapped and to 1 otherwise, using the same bouncy spring as the
    // stat cards.
    val animatedScale by animateFloatAsState(
        targetValue = if (vein.isTapped) 0f else 1f,
        animationSpec = spring(dampingRatio = Spring.DampingRatioMediumBouncy, stiffness = Spring.StiffnessMedium),
        label = "veinScale"
    )
    
    // Fades to transparent over 300 ms once the vein is tapped or expired.
    val animatedAlpha by animateFloatAsState(
        targetValue = if (vein.isExpired || vein.isTapped) 0f else 1f,
        animationSpec = tween(300),
        label = "veinAlpha"
    )
    
    // Each vein has its own looping pulse between 0.95 and 1.05, taking one second in each
    // direction.
    val infiniteTransition = rememberInfiniteTransition(label = "pulse")
    val pulseScale by infiniteTransition.animateFloat(
        initialValue = 0.95f,
        targetValue = 1.05f,
        animationSpec = infiniteRepeatable(
            animation = tween(1000, easing = LinearEasing),
            repeatMode = RepeatMode.Reverse
        ),
        label = "pulse"
    )
    
    // The pulse and the tap scale multiply, so a tapped vein shrinks toward 0 regardless of the
    // pulse phase.
    Box(
        modifier = modifier
            .size(80.dp)
            .scale(pulseScale * animatedScale)
            .alpha(animatedAlpha),
        contentAlignment = Alignment.Center
    ) {
        // Life ring
        Canvas(modifier = Modifier.fillMaxSize()) {
            // The arc starts at the top (-90°) and sweeps clockwise in proportion to remaining
            // life; 0.6, for example, draws 216°.
            drawArc(
                color = colors.goldAccent,
                startAngle = -90f,
                sweepAngle = 360f * lifeProgress,
                useCenter = false,
                style = Stroke(width = 4.dp.toPx())
            )
        }
        // Vein icon
        Box(
            modifier = Modifier
                .size(60.dp)
                .background(
                    Brush.radialGradient(
                        colors = when (vein.type) {
                            // STANDARD, SLOW and FAST use fixed green, blue and purple gradients,
                            // while GOLDEN uses the theme's gold accent fading to 70% opacity.
                            VeinType.STANDARD -> listOf(Color(0xFF4CAF50), Color(0xFF388E3C))
                            VeinType.SLOW -> listOf(Color(0xFF2196F3), Color(0xFF1976D2))
                            VeinType.FAST -> listOf(Color(0xFF9C27B0), Color(0xFF7B1FA2))
                            VeinType.GOLDEN -> listOf(colors.goldAccent, colors.goldAccent.copy(alpha = 0.7f))
                        }
                    ),
                    CircleShape
                ),
            contentAlignment = Alignment.Center
        ) {
            // The icon text comes from the vein type itself.
            Text(
                text = vein.type.icon,
                fontSize = 32.sp
            )
        }
    }
}
