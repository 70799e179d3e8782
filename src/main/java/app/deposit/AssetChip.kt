package app.deposit

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.model.Asset
import theme.CasinoColors

/**
 * ## AssetChipContent
 *
 * ### Description
 * Card content of an asset chip. Shows a small leading icon (drawable
 * if available, text label otherwise) + the asset's name. Selected
 * state paints the name in the given tint.
 *
 * ### Parameters
 *  - `asset` — the [Asset] this chip represents.
 *  - `label` — text fallback used when `iconRes` is null.
 *  - `iconRes` — optional drawable resource id.
 *  - `tint` — accent colour for the selected state.
 *  - `selected` — whether this asset is currently active. Drives font
 *    weight + colour.
 *  - `colors` — semantic palette.
 *
 * ### Return value
 * Unit.
 */
@Composable
fun ColumnScope.AssetChipContent(
    asset: Asset,
    label: String,
    iconRes: Int?,
    tint: Color,
    selected: Boolean,
    colors: CasinoColors,
) {
    // Fixed 16/12 dp padding around the leading icon or label followed by the asset name.
    Row(
        modifier = Modifier.padding(horizontal = 16.dp, vertical = 12.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // A drawable id always wins; the text label is shown only when iconRes is null.
        if (iconRes != null) {
            // The asset name doubles as the icon's accessibility description.
            Image(
                painter = painterResource(iconRes),
                contentDescription = asset.name,
                modifier = Modifier.size(20.dp),
            )
        } else {
            // The fallback is in sp, so it follows the user's font scale and may grow beyond the
            // 20.dp icon.
            Text(text = label, fontSize = 20.sp)
        }
        Spacer(Modifier.width(8.dp))
        // Only `selected` drives this: bold in `tint` when true, medium weight in textPrimary
        // otherwise.
        Text(
            text = asset.name,
            style = MaterialTheme.typography.titleMedium.copy(
                fontWeight = if (selected) FontWeight.Bold else FontWeight.Medium,
            ),
            color = if (selected) tint else colors.textPrimary,
        )
    }
}
