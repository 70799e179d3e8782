/*
 * Lays out a scrollable list of upgrades grouped under bold category headings, and draws each
 * upgrade through UpgradeItem. A click on an item calls onUpgradeClick with that upgrade, so the
 * caller handles what happens on selection.
 */
package app.miner.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.soldedor.android.R
import theme.CasinoColors

@Composable
private fun UpgradesDialogContent(
    upgrades: List<Upgrade>,
    theme: CasinoColors,
    spacing: Int,
    onUpgradeClick: (Upgrade) -> Unit
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        // groupBy keeps categories in the order their first upgrade appears in the input, so
        // heading order follows list order. An empty list produces no headings at all.
        val grouped = upgrades.groupBy { it.type.category }
        grouped.forEach { (category, items) ->
            val categoryTitle = when (category) {
                // This when has no else branch, so a new UpgradeCategory value won't compile until
                // it gets a heading here.
                UpgradeCategory.REACTION -> stringResource(R.string.miner_upgrade_category_reaction)
                UpgradeCategory.SPAWN -> stringResource(R.string.miner_upgrade_category_spawn)
                UpgradeCategory.REWARDS -> stringResource(R.string.miner_upgrade_category_rewards)
                UpgradeCategory.COMBO -> stringResource(R.string.miner_upgrade_category_combo)
            }
            Text(
                text = categoryTitle,
                modifier = Modifier.padding(vertical = 8.dp),
                color = theme.textPrimary,
                style = MaterialTheme.typography.titleMedium.copy(fontWeight = FontWeight.Bold)
            )
            // Within a group, items keep their original relative order from the input list.
            items.forEach { upgrade ->
                UpgradeItem(upgrade, spacing, { onUpgradeClick(upgrade) }, theme)
            }
        }
    }
}
