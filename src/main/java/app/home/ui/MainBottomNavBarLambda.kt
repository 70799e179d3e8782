/*
 * Draws a full-width bottom bar of four tabs: Home, Games, Wallet and Profile. NavItem renders
 * each tab with an outlined icon, and with a filled icon when it is selected. Each item compares
 * selectedTab with its own MainTab value, so at most one item shows as selected. Clicks do not
 * change any state here. They only report the tapped MainTab through onTabSelected, and the caller
 * must pass the new selection back in for the highlight to move.
 */
package app.home.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.AccountBalanceWallet
import androidx.compose.material.icons.filled.Home
import androidx.compose.material.icons.filled.Person
import androidx.compose.material.icons.filled.SportsEsports
import androidx.compose.material.icons.outlined.AccountBalanceWallet
import androidx.compose.material.icons.outlined.Home
import androidx.compose.material.icons.outlined.Person
import androidx.compose.material.icons.outlined.SportsEsports
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.soldedor.android.R
import theme.CasinoColors

/**
 * Holds no state of its own, so the current selection lives entirely with the caller.
 */
@Composable
fun MainBottomNavBarLambda(
    padding: PaddingValues,
    selectedTab: MainTab,
    onTabSelected: (MainTab) -> Unit,
    theme: CasinoColors
) {
    // Only the bottom inset of the padding is applied.
    val paddingBottom = padding.calculateBottomPadding()

    // The order of the padding calls matters: the bottom inset is applied first, then the fixed 16
    // dp horizontal and 8 dp vertical spacing inside it. With a 24 dp inset, the items' content
    // ends 32 dp above the bar's bottom edge.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(bottom = paddingBottom)
            .padding(horizontal = 16.dp, vertical = 8.dp),
        horizontalArrangement = Arrangement.SpaceAround,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Labels come from string resources, so they follow the device locale.
        NavItem(
            icon = Icons.Outlined.Home,
            selectedIcon = Icons.Filled.Home,
            label = stringResource(R.string.home_nav_home),
            selected = selectedTab == MainTab.HOME,
            onClick = { onTabSelected(MainTab.HOME) },
            theme = theme,
        )
        NavItem(
            icon = Icons.Outlined.SportsEsports,
            selectedIcon = Icons.Filled.SportsEsports,
            label = stringResource(R.string.home_nav_games),
            selected = selectedTab == MainTab.GAMES,
            onClick = { onTabSelected(MainTab.GAMES) },
            theme = theme,
        )
        NavItem(
            icon = Icons.Outlined.AccountBalanceWallet,
            selectedIcon = Icons.Filled.AccountBalanceWallet,
            label = stringResource(R.string.home_nav_wallet),
            selected = selectedTab == MainTab.WALLET,
            onClick = { onTabSelected(MainTab.WALLET) },
            theme = theme,
        )
        NavItem(
            icon = Icons.Outlined.Person,
            selectedIcon = Icons.Filled.Person,
            label = stringResource(R.string.home_nav_profile),
            selected = selectedTab == MainTab.PROFILE,
            onClick = { onTabSelected(MainTab.PROFILE) },
            theme = theme,
        )
    }
}
