/*
 * Wraps showMyOrdersBlock in a private composable that passes its four arguments through
 * unchanged.
 */
package trading

import androidx.compose.runtime.Composable
import app.trading.SpotOrder
import theme.CasinoColors
import java.util.UUID

@Composable
private fun TradingScreenLambda(rows:List<SpotOrder>, accountId:UUID?,case: (UUID)->Unit, c: CasinoColors){
	showMyOrdersBlock(rows,accountId,case,c)
}
