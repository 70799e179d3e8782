package app.balance

import com.soldedor.android.feature.balance.BalanceViewModel

// Coroutine helper for refresh call
class BalanceRefreshCoroutine(private val model: BalanceViewModel) { suspend operator fun invoke() = model.refresh() }
