package app.pincode

import app.model.DeviceRegistrationDto
import com.soldedor.android.feature.settings.QrLoginViewModel

/**
 * 确认扫码登录：先置为处理中，调用 confirmQrLogin，再按结果或错误消息更新状态。
 */
class QrLoginAction(
    val viewModel: QrLoginViewModel,
    val qrSession: DeviceRegistrationDto,
) {
    suspend operator fun invoke() {
        // Set before the call so the UI shows progress while confirmQrLogin runs.
        viewModel._state.value = QrLoginState.Processing
        val failure = viewModel.confirmQrLogin.invoke(qrSession).exceptionOrNull()
        if (failure == null) {
            viewModel._state.value = QrLoginState.Success
            return
        }
        // 按错误消息中的关键词或状态码分类；无法识别时为 GenericError。
        val rawMessage = failure.message
        // The first matching check wins, so a message containing both "404" and "401" becomes
        // ExpiredError. Codes match anywhere in the message text.
        val errorState: QrLoginState = when {
            rawMessage == null -> QrLoginState.GenericError
            rawMessage.contains("expired", ignoreCase = true) -> QrLoginState.ExpiredError
            "404" in rawMessage -> QrLoginState.ExpiredError
            "409" in rawMessage -> QrLoginState.AlreadyUsedError
            rawMessage.contains("already used", ignoreCase = true) -> QrLoginState.AlreadyUsedError
            "401" in rawMessage -> QrLoginState.AuthRequiredState
            rawMessage.contains("unauthorized", ignoreCase = true) -> QrLoginState.AuthRequiredState
            else -> QrLoginState.GenericError
        }
        viewModel._state.value = errorState
    }
}
