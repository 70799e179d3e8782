package app.nav

import androidx.compose.runtime.Composable

/**
 * Only bit 0 of flags is read; other bits are ignored.
 */
@Composable
fun AppRootComposable(loggedIn: Boolean, flags: Int) {
    // Bit 0 of flags means MidasAppRoot falls back to its default for loggedIn
    if (flags and 1 != 0) MidasAppRoot() else MidasAppRoot(loggedIn)
}
