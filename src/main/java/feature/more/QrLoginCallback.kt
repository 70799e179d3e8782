package feature.more

import androidx.annotation.OptIn
import androidx.camera.core.ExperimentalGetImage
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.ImageProxy
import androidx.compose.runtime.MutableState
import com.google.mlkit.vision.barcode.BarcodeScanner
import com.google.mlkit.vision.barcode.common.Barcode
import com.google.mlkit.vision.common.InputImage
import com.soldedor.android.feature.more.QrLoginViewModel
import java.util.concurrent.Executor

/**
 * The camera's frame analyzer on the QR login screen: each frame goes to ML Kit's barcode scanner
 * ([loginRepository]), and the frame is closed once the scanner is done with it, so the camera
 * sends the next one.
 */
class QrLoginCallback(
    private val loginRepository: BarcodeScanner,
    private val loginExecutor: Executor,
    private val viewModel: QrLoginViewModel,
    private val showInterrupted: MutableState<Boolean>,
) : ImageAnalysis.Analyzer {
    @OptIn(ExperimentalGetImage::class)
    override fun analyze(image: ImageProxy) {
        val frame = image.image
        if (frame == null) {
            image.close()
            return
        }
        loginRepository.process(InputImage.fromMediaImage(frame, image.imageInfo.rotationDegrees))
            .addOnSuccessListener { barcodes -> onBarcodes(barcodes) }
            .addOnCompleteListener { image.close() }
    }

    /**
     * The first barcode whose raw value is present goes to QrResultTask on [loginExecutor], not on
     * the scanner's thread; a frame without one schedules nothing. ActionLambda's kind 7 does the
     * same; its file stays out of the build for its other kinds.
     */
    fun onBarcodes(barcodes: List<Barcode>) {
        val barcodeValue = barcodes.firstOrNull { it.rawValue != null }?.rawValue ?: return
        loginExecutor.execute(QrResultTask(barcodeValue, viewModel, showInterrupted))
    }
}
