// Stand-in for the phone's camera and QR decoder, which a Robolectric host lacks: it hands the text
// a QR code decodes to straight to the app's own QR-login step (QrResultTask, what the camera
// analyzer runs with each decoded text), and writes the text another client's QR would show.
package com.soldedor.android.stubs

import androidx.compose.runtime.MutableState
import com.soldedor.android.feature.more.QrLoginViewModel
import feature.more.QrResultTask
import org.json.JSONObject

object CameraStandIn {
    /** The text of the QR another signed-out client shows for [challenge]. */
    fun qrText(challenge: QrChallenge): String =
        JSONObject().put("challengeId", challenge.challengeId).put("qrToken", challenge.qrToken).toString()

    /** One decoded frame: [text] goes to the QR-login step as the analyzer would hand it over. */
    fun scan(text: String, viewModel: QrLoginViewModel, scanned: MutableState<Boolean>) =
        QrResultTask(text, viewModel, scanned).run()
}
