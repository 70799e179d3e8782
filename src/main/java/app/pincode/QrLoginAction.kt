/*
 * Runs one QR login confirmation and maps its outcome onto the view model's state. The state moves
 * through processing to success or to one of four error states.
 */
package app.pincode

import app.model.DeviceRegistrationDto
import com.soldedor.android.feature.more.QrLoginViewModel
import feature.more.AlreadyUsedState
import feature.more.AuthRequiredState
import feature.more.ExpiredState
import feature.more.GenericErrorState
import feature.more.ProcessingState
import feature.more.QrLoginState
import feature.more.SuccessState

/**
 * 确认扫码登录：先置为处理中，调用 confirmQrLogin，再按结果或错误消息更新状态。
 */
class QrLoginAction(
    val viewModel: QrLoginViewModel,
    val qrSession: DeviceRegistrationDto,
) {
    suspend operator fun invoke() {
        viewModel._state.value = ProcessingState.INSTANCE
        // Only the failure is needed here; the value of a successful result is ignored.
        val failure = viewModel.confirmQrLogin.invoke(qrSession).exceptionOrNull()
        if (failure == null) {
            viewModel._state.value = SuccessState.INSTANCE
            return
        }
        // 按错误消息中的关键词或状态码分类；无法识别时为 GenericError。
        val rawMessage = failure.message
        // Checks run top to bottom on substrings. A message containing both "404" and "409"
        // therefore becomes Expired, and "HTTP 4091" still counts as 409.
        val errorState: QrLoginState = when {
            rawMessage == null -> GenericErrorState.INSTANCE
            rawMessage.contains("expired", ignoreCase = true) -> ExpiredState.INSTANCE
            "404" in rawMessage -> ExpiredState.INSTANCE
            "409" in rawMessage -> AlreadyUsedState.INSTANCE
            rawMessage.contains("already used", ignoreCase = true) -> AlreadyUsedState.INSTANCE
            "401" in rawMessage -> AuthRequiredState.INSTANCE
            rawMessage.contains("unauthorized", ignoreCase = true) -> AuthRequiredState.INSTANCE
            else -> GenericErrorState.INSTANCE
        }
        viewModel._state.value = errorState
    }
}
