/*
 * Home tab content and the app's bottom navigation bar. HomeTabContent reads state from a
 * Hilt-provided HomeViewModel and asks it to refresh every time the hosting lifecycle resumes. It
 * then hands that state and the navigation callbacks to HomeDashboardScreen. MainBottomNavBar
 * draws four NavItem tabs above the system navigation bar inset. Each NavItem animates its scale
 * and tint whenever its selected flag changes.
 */
package app.home.ui

import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.Spring
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.spring
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.AccountBalanceWallet
import androidx.compose.material.icons.filled.EmojiEvents
import androidx.compose.material.icons.filled.Home
import androidx.compose.material.icons.filled.Person
import androidx.compose.material.icons.outlined.AccountBalanceWallet
import androidx.compose.material.icons.outlined.EmojiEvents
import androidx.compose.material.icons.outlined.Home
import androidx.compose.material.icons.outlined.Person
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.scale
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import com.soldedor.android.feature.home.HomeViewModel
import theme.CasinoColors
import theme.CasinoTheme

/**
 * The game callbacks default to no-ops, so callers can omit any of them; contentPadding has no
 * default and must always be supplied.
 */
@Composable
fun HomeTabContent(
    onOpenBalance: () -> Unit,
    onOpenDeposit: () -> Unit,
    onOpenWithdraw: () -> Unit,
    onOpenRoulette: () -> Unit = {},
    onOpenSlots: () -> Unit = {},
    onOpenCrash: () -> Unit = {},
    onOpenBlackjack: () -> Unit = {},
    onOpenDice: () -> Unit = {},
    onOpenMiner: () -> Unit = {},
    contentPadding: PaddingValues,
    modifier: Modifier = Modifier,
    viewModel: HomeViewModel = hiltViewModel()
) {
    // Each new value emitted by the view model's state flow triggers a recomposition with the
    // latest state.
    val state by viewModel.state.collectAsState()
    val lifecycleOwner = LocalLifecycleOwner.current

    // The effect is keyed on lifecycleOwner, so a new owner disposes the old observer before a
    // fresh one is attached.
    DisposableEffect(lifecycleOwner) {
        val observer = androidx.lifecycle.LifecycleEventObserver { _, event ->
            if (event == androidx.lifecycle.Lifecycle.Event.ON_RESUME) {
                // addObserver replays events up to the owner's current state. Because of that,
                // this also runs once on first composition inside an already resumed screen, not
                // only on later returns.
                viewModel.refresh()
            }
        }
        lifecycleOwner.lifecycle.addObserver(observer)
        // Removing the observer on dispose stops a departed composition from keeping the observer,
        // and through it the view model, attached to the lifecycle.
        onDispose { lifecycleOwner.lifecycle.removeObserver(observer) }
    }

    // The first ten arguments are positional. Swapping two of the same-typed () -> Unit callbacks
    // would still compile but would open the wrong destination.
    HomeDashboardScreen(
        state,
        onOpenBalance,
        onOpenDeposit,
        onOpenWithdraw,
        onOpenRoulette,
        onOpenSlots,
        onOpenCrash,
        onOpenBlackjack,
        onOpenDice,
        onOpenMiner,
        contentPadding = contentPadding,
        modifier = modifier
    )
}

@Composable
fun MainBottomNavBar(
    selectedTab: MainTab,
    onTabSelected: (MainTab) -> Unit,
    modifier: Modifier = Modifier,
    colors: CasinoColors = CasinoTheme.colors
) {
    // The bottom value here is the height of the system navigation bar, which is zero when no bar
    // is present.
    val navInsets = WindowInsets.navigationBars.asPaddingValues()
    Surface(
        modifier = modifier.fillMaxWidth(),
        color = colors.cardBackground.copy(alpha = 0.95f),
        shadowElevation = 8.dp
    ) {
        // padding comes before height in the chain, so the height applies inside the padding. With
        // a 24dp bottom inset, the items get an 88dp band and the Row takes 112dp overall.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(navInsets)
                .height(64.dp + navInsets.calculateBottomPadding()),
            horizontalArrangement = Arrangement.SpaceEvenly,
            verticalAlignment = Alignment.CenterVertically
        ) {
            NavItem(
                icon = Icons.Outlined.Home,
                selectedIcon = Icons.Filled.Home,
                label = "Home",
                selected = selectedTab == MainTab.HOME,
                onClick = { onTabSelected(MainTab.HOME) },
                theme = colors
            )
            // The item labelled "Tournaments" is the one that selects and reports MainTab.GAMES.
            NavItem(
                icon = Icons.Outlined.EmojiEvents,
                selectedIcon = Icons.Filled.EmojiEvents,
                label = "Tournaments",
                selected = selectedTab == MainTab.GAMES,
                onClick = { onTabSelected(MainTab.GAMES) },
                theme = colors
            )
            NavItem(
                icon = Icons.Outlined.AccountBalanceWallet,
                selectedIcon = Icons.Filled.AccountBalanceWallet,
                label = "Wallet",
                selected = selectedTab == MainTab.WALLET,
                onClick = { onTabSelected(MainTab.WALLET) },
                theme = colors
            )
            NavItem(
                icon = Icons.Outlined.Person,
                selectedIcon = Icons.Filled.Person,
                label = "Profile",
                selected = selectedTab == MainTab.PROFILE,
                onClick = { onTabSelected(MainTab.PROFILE) },
                theme = colors
            )
        }
    }
}

/**
 * Draws a single tab as an icon above a label, with one shared animated tint for both.
 */
@Composable
internal fun NavItem(
    icon: ImageVector,
    selectedIcon: ImageVector,
    label: String,
    selected: Boolean,
    onClick: () -> Unit,
    theme: CasinoColors
) {
    // The medium-bouncy spring overshoots a little past 1.1 when the tab becomes selected, then
    // settles.
    val scale by animateFloatAsState(
        targetValue = if (selected) 1.1f else 1f,
        animationSpec = spring(dampingRatio = Spring.DampingRatioMediumBouncy, stiffness = Spring.StiffnessMedium),
        label = "scale"
    )
    val iconTint by animateColorAsState(
        targetValue = if (selected) theme.goldAccent else theme.textMuted,
        label = "color"
    )

    // A null indication removes the ripple feedback. The remembered interaction source survives
    // recomposition, so the clickable is not rebuilt with a new source each time.
    Column(
        modifier = Modifier
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = null,
                onClick = onClick
            )
            .padding(horizontal = 12.dp, vertical = 4.dp)
            .scale(scale),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The filled icon shows only while the tab is selected. The label doubles as the content
        // description for accessibility.
        Icon(
            imageVector = if (selected) selectedIcon else icon,
            contentDescription = label,
            modifier = Modifier.size(26.dp),
            tint = iconTint
        )
        Spacer(modifier = Modifier.height(4.dp))
        Text(
            text = label,
            color = iconTint,
            style = MaterialTheme.typography.labelSmall.copy(
                fontWeight = if (selected) FontWeight.Bold else FontWeight.Normal
            )
        )
    }
}
