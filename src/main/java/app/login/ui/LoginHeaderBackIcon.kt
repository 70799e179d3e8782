/*
 * Draws a back arrow tinted with the header palette's primary text color; the auto-mirrored vector
 * flips in right-to-left layouts.
 */
package app.login.ui

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import theme.CasinoColors

@Composable
fun LoginHeaderBackIcon(header: CasinoColors) {
    Icon(
        imageVector = Icons.AutoMirrored.Default.ArrowBack,
        contentDescription = "Back",
        tint = header.textPrimary
    )
}
