package app.assets

import android.content.Context
import app.model.Asset

/** The asset's name as the screens show it: its ticker, the same code the wallet API uses. */
fun assetLabel(asset: Asset): String = asset.name

/** The ticker shown beside amounts. */
fun assetSymbol(asset: Asset): String = asset.name

/**
 * The asset's coin icon, a drawable named ic_ and the ticker in lower case (ic_btc). Null when
 * there is no such drawable; callers then show the ticker alone.
 */
fun assetIconRes(context: Context, asset: Asset): Int? =
    context.resources.getIdentifier("ic_" + asset.name.lowercase(), "drawable", context.packageName).takeIf { it != 0 }
