package trading

import androidx.compose.runtime.Composable
import theme.CasinoColors
import java.util.UUID

@Composable
private fun TradingScreenLambda(rows:List<Any?>, accountId:UUID,case: (Any?)->Unit, c: CasinoColors){
	// Forwards every argument unchanged to showMyOrdersBlock and adds no layout.
	showMyOrdersBlock(rows,accountId,case,c)
}
