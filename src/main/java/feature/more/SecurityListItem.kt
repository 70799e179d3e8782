package feature.more

import com.soldedor.android.feature.more.SecurityViewModel
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import app.model.Session
import app.ui.actions.ActionLambda

private class SecurityListItem(
    private val items: List<Session>,
    private val viewModel: SecurityViewModel,
) : @Composable (LazyItemScope, Int) -> Unit {
    @Composable
    override fun invoke(
        scope: LazyItemScope,
        index: Int,
    ) {
        // Runs as lazy-list item content. The index must lie within items, or the lookup throws.
        val item = items[index]
        SecurityItemBinder.bind(
            item = item,
            onLogoutClick = ActionLambda(viewModel, item),
        )
    }
}
