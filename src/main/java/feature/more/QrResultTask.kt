package feature.more

import androidx.compose.runtime.MutableState
import app.model.DeviceRegistrationDto
import com.soldedor.android.feature.more.QrLoginViewModel
import org.json.JSONObject

/**
 * What the camera analyzer runs (on the main executor) with each text it decodes. The QR the other
 * client shows holds its login challenge as JSON, {"challengeId": …, "qrToken": …}. The first text
 * that reads as one sets [scanned], so later frames of the same code are dropped, and is confirmed
 * through the view model; any other text is skipped and scanning goes on.
 */
class QrResultTask(
    private val text: String,
    private val viewModel: QrLoginViewModel,
    private val scanned: MutableState<Boolean>,
) : Runnable {
    override fun run() {
        if (scanned.value) return
        val json = runCatching { JSONObject(text) }.getOrNull() ?: return
        val challengeId = json.optString("challengeId")
        val token = json.optString("qrToken")
        if (challengeId.isEmpty() || token.isEmpty()) return
        scanned.value = true
        viewModel.confirmQr(DeviceRegistrationDto(challengeId, token))
    }
}
