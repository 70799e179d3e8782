package app.pincode

import androidx.compose.runtime.Composable

/**
 * PinCodeComponents 中的空白 composable 内容。
 */
object PinCodeComponentLambda {
    /**
     * Emits no UI; used where a composable slot needs empty content.
     */
    @Composable
    operator fun invoke() {
        // 空白状态
    }
}
