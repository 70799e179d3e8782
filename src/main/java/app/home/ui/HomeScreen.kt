/*
 * Renders the home dashboard as a three-column lazy grid whose items come from HomeLayoutBuilder,
 * which receives game lists taken from GameCatalog, the UI state, the theme palette and one
 * GameActionHandler that bundles the six game navigation callbacks. The other composables here
 * (the balance card, the section header and the gradient action button) take the CasinoColors
 * palette as a parameter. BalanceWidget builds its deposit and withdraw buttons from ActionButton.
 */
package app.home.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import games.ui.GameActionHandler
import games.ui.GameCatalog

import theme.CasinoColors
import theme.CasinoTheme

/**
 * Home dashboard.
 *
 * It renders a lazy vertical grid with three columns and displays
 * the balance widget followed by the collection of game tiles.
 */
@Composable
fun HomeDashboardScreen(
    uiState: HomeUiState,
    onOpenBalance: () -> Unit,
    onOpenDeposit: () -> Unit,
    onOpenWithdraw: () -> Unit,
    onOpenRoulette: () -> Unit,
    onOpenSlots: () -> Unit,
    onOpenCrash: () -> Unit,
    onOpenBlackjack: () -> Unit,
    onOpenDice: () -> Unit,
    onOpenMiner: () -> Unit,
    contentPadding: PaddingValues,
    modifier: Modifier = Modifier
) {
    // Access the centralized palette once per composition.
    val palette = CasinoTheme.colors

    // These remember calls have no keys, so the lists are computed only on first composition and
    // later changes to GameCatalog.games are not picked up. A game flagged both hot and new
    // appears in both lists.
    val hotGames = remember { GameCatalog.games.filter { it.isHot } }
    val newGames = remember { GameCatalog.games.filter { it.isNew } }
    val allGames = remember { GameCatalog.games }

    // Wire game-select actions for reuse by each game card.
    val gameHandler = remember(
        onOpenRoulette,
        onOpenSlots,
        onOpenCrash,
        onOpenBlackjack,
        onOpenDice,
        onOpenMiner
    ) {
        // This is rebuilt whenever any of the six lambdas changes identity, so callers that pass
        // new lambda instances on each recomposition get a new handler each time.
        GameActionHandler(
            onOpenRoulette,
            onOpenSlots,
            onOpenCrash,
            onOpenBlackjack,
            onOpenDice,
            onOpenMiner,
            0
        )
    }

    // The deposit, withdraw and balance callbacks reach the builder under the parameter names
    // onRefreshClick, onSearchClick and onMoreClick. topGames receives the full, unfiltered
    // catalog list.
    LazyVerticalGrid(
        columns = GridCells.Fixed(3),
        modifier = modifier,
        contentPadding = contentPadding,
        verticalArrangement = Arrangement.spacedBy(12.dp),
        horizontalArrangement = Arrangement.spacedBy(12.dp),
        content = HomeLayoutBuilder(
            popularGames = hotGames,
            newGames = newGames,
            topGames = allGames,
            summary = uiState,
            onRefreshClick = onOpenDeposit,
            onSearchClick = onOpenWithdraw,
            onMoreClick = onOpenBalance,
            colors = palette,
            onGameClick = gameHandler
        )
    )
}

/**
 * The whole card is one click target with no ripple. Its container color is transparent so the
 * gradient drawn by the inner Column is what shows.
 */
@Composable
internal fun BalanceWidget(
    balance: Double,
    isLoading: Boolean,
    errorMessage: String?,
    onDeposit: () -> Unit,
    onWithdraw: () -> Unit,
    onClick: () -> Unit,
    palette: CasinoColors
) {
    // The interaction source is remembered so the same instance survives recompositions of the
    // card.
    val clickInteractionSource = remember { MutableInteractionSource() }
    Card(
        modifier = Modifier
            .fillMaxWidth()
            .clickable(
                interactionSource = clickInteractionSource,
                indication = null,
                onClick = onClick
            ),
        shape = RoundedCornerShape(20.dp),
        colors = CardDefaults.cardColors(containerColor = Color.Transparent)
    ) {
        // The gradient runs diagonally from the top-left corner to a fixed point 900 px right and
        // 900 px down. Past that point the end color is held, so on wider cards the right side is
        // flat.
        val cardBrush = Brush.linearGradient(
            colors = listOf(palette.cardBackgroundLight, palette.cardBackground),
            start = Offset.Zero,
            end = Offset(x = 900f, y = 900f)
        )
        Column(
            modifier = Modifier
                .background(cardBrush)
                .padding(16.dp)
        ) {
            Text(
                text = "Player balance",
                style = MaterialTheme.typography.labelMedium,
                color = palette.textSecondary
            )
            // The loading state takes precedence over the stored balance. The number is formatted
            // with the default locale, so 1234.5 becomes "1234.50 ₵", or "1234,50 ₵" where the
            // locale uses a decimal comma.
            val balanceDisplay = if (isLoading) {
                "Loading..."
            } else {
                "${"%.2f".format(balance)} ₵"
            }
            Text(
                text = balanceDisplay,
                style = MaterialTheme.typography.headlineMedium.copy(
                    fontWeight = FontWeight.Bold
                ),
                color = palette.goldAccent
            )
            Text(
                text = "Tap the card to open the detailed balance screen.",
                style = MaterialTheme.typography.bodySmall,
                color = palette.textSecondary
            )
            Spacer(Modifier.height(8.dp))
            // Each button has weight 1f, so the two buttons split the row width equally. Both are
            // passed enabled = true, so both always show the plus icon. The error text below the
            // row is drawn whenever errorMessage is non-null, including while loading.
            Row(
                horizontalArrangement = Arrangement.spacedBy(12.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Deposit and withdraw actions.
                ActionButton(
                    text = "Deposit",
                    enabled = true,
                    onClick = onDeposit,
                    modifier = Modifier
                        .weight(1f)
                        .testTag("homeDepositButton"),
                    kind = palette
                )
                ActionButton(
                    text = "Withdraw",
                    enabled = true,
                    onClick = onWithdraw,
                    modifier = Modifier
                        .weight(1f)
                        .testTag("homeWithdrawButton"),
                    kind = palette
                )
            }
            // Show the error message, if any.
            errorMessage?.let { message ->
                Text(
                    text = message,
                    style = MaterialTheme.typography.bodySmall,
                    color = MaterialTheme.colorScheme.error
                )
            }
        }
    }
}

/**
 * Draws a full-width row with an emoji at 20 sp, then an 8 dp gap, then the bold title.
 */
@Composable
internal fun SectionHeader(title: String, emoji: String, palette: CasinoColors) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = 8.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(text = emoji, fontSize = 20.sp)
        Spacer(Modifier.width(8.dp))
        Text(
            text = title,
            style = MaterialTheme.typography.titleLarge.copy(fontWeight = FontWeight.Bold),
            color = palette.textPrimary
        )
    }
}

/**
 * The enabled flag only chooses the gradient, the text color and whether the plus icon appears.
 * The click handler is attached in both states, so onClick fires even when enabled is false.
 */
@Composable
internal fun ActionButton(
    text: String,
    enabled: Boolean,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    kind: CasinoColors
) {
    // Gradient button; the enabled state also shows a plus icon.
    val brush = if (enabled) {
        Brush.horizontalGradient(
            colors = listOf(kind.goldAccent, kind.goldDark)
        )
    } else {
        Brush.horizontalGradient(
            colors = listOf(
                kind.cardBackgroundLight.copy(alpha = 0.7f),
                kind.cardBackground.copy(alpha = 0.9f)
            )
        )
    }

    // When enabled, the text uses the dark card background color to contrast with the gold
    // gradient. When disabled, it uses the primary text color over the muted gradient.
    val textColor = if (enabled) kind.cardBackground else kind.textPrimary

    // clip comes before background, so the gradient is drawn inside the 12 dp rounded corners. The
    // interaction source is remembered inline for each button instance. The caller's modifier is
    // applied first, which keeps weights and test tags from BalanceWidget intact.
    Box(
        modifier = modifier
            .height(48.dp)
            .clip(RoundedCornerShape(12.dp))
            .background(brush)
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = null,
                onClick = onClick
            ),
        contentAlignment = Alignment.Center
    ) {
        Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.Center) {
            // The 20 dp icon and the 6 dp spacer are added together, so a disabled button shows
            // its label centered with no leading gap.
            if (enabled) {
                Icon(
                    imageVector = Icons.Default.Add,
                    contentDescription = null,
                    modifier = Modifier.size(20.dp),
                    tint = textColor
                )
                Spacer(Modifier.width(6.dp))
            }
            Text(
                text = text,
                style = MaterialTheme.typography.titleMedium.copy(fontWeight = FontWeight.SemiBold),
                color = textColor
            )
        }
    }
}
