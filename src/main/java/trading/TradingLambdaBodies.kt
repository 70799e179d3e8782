package trading

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.soldedor.android.R

// The trading screen's composable lambdas that capture nothing; TradingComposables wraps each once.

/** The top bar's back arrow (TradingComposables.lambda1). */
object BackIconComposable {
    @JvmField
    val instance: @Composable () -> Unit = {
        Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = stringResource(R.string.action_back))
    }
}

/** The Buy side button's label (lambda2). */
object TradingLambda2Body {
    @JvmField
    val instance: @Composable () -> Unit = { Text(stringResource(R.string.trading_buy)) }
}

/** The Sell side button's label (lambda3). */
object TradingLambda3Body {
    @JvmField
    val instance: @Composable () -> Unit = { Text(stringResource(R.string.trading_sell)) }
}

/** The price field's label (lambda4). */
object TradingLambda4Body {
    @JvmField
    val instance: @Composable () -> Unit = { Text(stringResource(R.string.trading_price)) }
}

/** The quantity field's label (lambda5). */
object TradingLambda5Body {
    @JvmField
    val instance: @Composable () -> Unit = { Text(stringResource(R.string.trading_quantity)) }
}
