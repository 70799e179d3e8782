/*
 * Lays out one upgrade row with a name, description and level text on the left, and either a
 * purchase button or a max-level label on the right. Name and description strings are chosen by
 * upgrade type and resolved through AppContextHolder's localized context. The level and max-level
 * strings come from Compose string resources. The caller supplies both isMaxLevel and enabled, and
 * the card only reads them.
 */
package app.miner.ui

import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.context.AppContextHolder
import com.soldedor.android.R
import theme.CasinoColors
import app.model.UpgradeType

/**
 * isMaxLevel picks button or label, and enabled only affects the button, so enabled has no effect
 * once isMaxLevel is true.
 */
class UpgradeItemCard(
    private val isMaxLevel: Boolean,
    private val onUpgrade: () -> Unit,
    private val enabled: Boolean,
    private val palette: CasinoColors,
    private val upgrade: Upgrade,
    private val context: Context
) {
    /**
     * Declared as a ColumnScope extension, so callers reach it with with(card) { invoke() } inside
     * a Column.
     */
    @Composable
    operator fun ColumnScope.invoke() {
        Row(modifier = Modifier.fillMaxWidth().padding(16.dp), horizontalArrangement = Arrangement.SpaceBetween, verticalAlignment = Alignment.CenterVertically) {
            // weight(1f) gives the text column the width left after the button or label is
            // measured, so long text wraps instead of pushing them off the row.
            Column(modifier = Modifier.weight(1f), verticalArrangement = Arrangement.Top) {
                // This when is an expression with no else, so it compiles only while its branches
                // cover every UpgradeType.
                Text(
                    text = AppContextHolder.localizedContext(context).getString(
                        when (upgrade.type) {
                            UpgradeType.QUICK_EYE -> R.string.miner_upgrade_quick_eye
                            UpgradeType.GOLDEN_VISION -> R.string.miner_upgrade_golden_vision
                            UpgradeType.MINING_BOOST -> R.string.miner_upgrade_mining_boost
                            UpgradeType.SPEED_MASTER -> R.string.miner_upgrade_speed_master
                            UpgradeType.MORE_VEINS -> R.string.miner_upgrade_more_veins
                            UpgradeType.GOLDEN_LUCK -> R.string.miner_upgrade_golden_luck
                            UpgradeType.COMBO_SHIELD -> R.string.miner_upgrade_combo_shield
                            UpgradeType.COMBO_MULTIPLIER -> R.string.miner_upgrade_combo_multiplier
                        }
                    ),
                    style = MaterialTheme.typography.titleSmall.copy(fontWeight = FontWeight.Bold),
                    color = palette.textPrimary
                )
                // Uses the same type-to-resource mapping as the name, but with each type's _desc
                // string.
                Text(
                    text = AppContextHolder.localizedContext(context).getString(
                        when (upgrade.type) {
                            UpgradeType.QUICK_EYE -> R.string.miner_upgrade_quick_eye_desc
                            UpgradeType.GOLDEN_VISION -> R.string.miner_upgrade_golden_vision_desc
                            UpgradeType.MINING_BOOST -> R.string.miner_upgrade_mining_boost_desc
                            UpgradeType.SPEED_MASTER -> R.string.miner_upgrade_speed_master_desc
                            UpgradeType.MORE_VEINS -> R.string.miner_upgrade_more_veins_desc
                            UpgradeType.GOLDEN_LUCK -> R.string.miner_upgrade_golden_luck_desc
                            UpgradeType.COMBO_SHIELD -> R.string.miner_upgrade_combo_shield_desc
                            UpgradeType.COMBO_MULTIPLIER -> R.string.miner_upgrade_combo_multiplier_desc
                        }
                    ),
                    style = MaterialTheme.typography.bodySmall,
                    color = palette.textSecondary
                )
                // Fills the level string's placeholders in order, current level then maxLevel, so
                // level 2 of a type with maxLevel 5 passes 2 and 5.
                Text(text = stringResource(R.string.miner_upgrade_level, upgrade.level, upgrade.type.maxLevel), style = MaterialTheme.typography.bodySmall, color = palette.textSecondary)
            }
            if (!isMaxLevel) {
                // When enabled is false, the container switches to the palette border color. The
                // label is drawn through UpgradeButtonLabel's RowScope invoke, because the button
                // content is a RowScope lambda.
                Button(onClick = onUpgrade, enabled = enabled, colors = ButtonDefaults.buttonColors(containerColor = palette.goldAccent, disabledContainerColor = palette.borderColor)) { with(UpgradeButtonLabel(upgrade)) { invoke() } }
            } else {
                // This replaces the button entirely, so at max level nothing can call onUpgrade.
                Text(text = stringResource(R.string.miner_upgrade_max_level), style = MaterialTheme.typography.bodyMedium, color = palette.textSecondary)
            }
        }
    }
}
