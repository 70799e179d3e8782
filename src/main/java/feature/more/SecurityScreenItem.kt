package feature.more

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

@Composable
private fun LazyItemScope.SecurityScreenItem(menuItems: () -> Unit) {
    // The LazyItemScope receiver means this can only be called inside a lazy list item.
    showTwoFactorCard(onClick = menuItems)
}
