package app.ui.scaffold

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp

/**
 * A screen with a top bar and content. The top bar is topBar when given, otherwise a ScreenTopBar
 * with title when there is one (ScaffoldTopBarLambda); content gets the Scaffold's padding.
 */
@Composable
fun ScreenScaffold(
    title: String? = null,
    onBack: (() -> Unit)? = null,
    actions: @Composable RowScope.() -> Unit = { EmptyRowScopeLambda(this) },
    topBar: (@Composable () -> Unit)? = null,
    containerColor: Color = MaterialTheme.colorScheme.background,
    contentColor: Color = MaterialTheme.colorScheme.onBackground,
    bottomBar: @Composable () -> Unit = { EmptyComposableLambda() },
    content: @Composable (PaddingValues) -> Unit,
) {
    Scaffold(
        topBar = { ScaffoldTopBarLambda(topBar, title, onBack, actions, containerColor)() },
        bottomBar = bottomBar,
        containerColor = containerColor,
        contentColor = contentColor,
        content = { padding -> PaddedContentLambda(content)(padding) },
    )
}

/**
 * The app's top bar: the title in textStyle, a back arrow when onBack is given, and actions at
 * the end, on color; elevation (in dp) draws a shadow under it.
 */
@Composable
fun ScreenTopBar(
    title: String,
    onBack: (() -> Unit)? = null,
    actions: @Composable RowScope.() -> Unit = { EmptyRowScopeLambdaTwo(this) },
    color: Color = MaterialTheme.colorScheme.background,
    textStyle: TextStyle = MaterialTheme.typography.titleLarge,
    elevation: Float = 0f,
    modifier: Modifier = Modifier,
) {
    TopAppBar(
        title = { TopBarTitleLambda(title, textStyle)() },
        modifier = modifier.shadow(elevation.dp),
        navigationIcon = { TopBarNavigationIconLambda(onBack)() },
        actions = actions,
        colors = TopAppBarDefaults.topAppBarColors(containerColor = color),
    )
}
