/*
 * Draws a single emoji as 40 sp text, so no image resource is needed.
 */
package feature.more

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.sp

internal class LockIconContent {

    @Composable

    operator fun invoke() {

        // Lock emoji drawn as text

        Text(

            text = "\uD83D\uDD10",

            fontSize = 40.sp

        )

    }

}
