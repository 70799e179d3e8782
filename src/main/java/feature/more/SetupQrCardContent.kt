/*
 * Builds the two-factor setup card: a title, a QR code for an authenticator app, the secret in a
 * tap-to-copy row, and a button that opens the otpauth link. The QR content is the state's
 * otpAuthUrl with its orbit-auth issuer strings rewritten to Orbit. If that URL is null, the
 * content is a URL built from the raw secret. ZXing encodes this content into a bitmap that
 * remember caches. Each section is drawn only when its input is non-null, so a state with neither
 * a URL nor a secret shows only the title and spacing.
 */
package feature.more

import android.content.Context
import android.graphics.Bitmap
import android.widget.Toast
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ContentCopy
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Button
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.platform.ClipboardManager
import androidx.compose.ui.platform.UriHandler
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.core.graphics.createBitmap
import androidx.core.graphics.set
import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import com.google.zxing.qrcode.QRCodeWriter
import com.soldedor.android.R
import theme.CasinoColors

/**
 * Every input is fixed at construction. The bitmap is rebuilt only when the URL or the secret
 * passed in through setup changes.
 */
internal class SetupQrCardContent(
    private val colors: CasinoColors,
    private val setup: TwoFactorUiState,
    private val clipboardManager: ClipboardManager,
    private val context: Context,
    private val isVerifying: Boolean,
    private val uriHandler: UriHandler,
) {
    @Composable
    fun ColumnScope.invoke() {
        Column(
            modifier = Modifier.fillMaxWidth().padding(20.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Text(
                text = stringResource(R.string.two_factor_secret_label),
                color = colors.textPrimary,
                style = MaterialTheme.typography.titleMedium.copy(fontWeight = FontWeight.Bold),
            )
            Spacer(modifier = Modifier.height(16.dp))

            val otpAuthUrl = setup.otpAuthUrl
            val secret = setup.secret

            // remember is keyed on both the URL and the secret, so the pixel loop below runs once
            // per distinct pair instead of on every recomposition.
            val qrBitmap =
                remember(otpAuthUrl, secret) {
                    // Rebrand the issuer in a provided URL, or build one from the raw secret
                    val url =
                        otpAuthUrl?.let { raw ->
                            raw
                                .replace("orbit-auth:", "Orbit:", ignoreCase = true)
                                .replace("orbit-auth%3A", "Orbit%3A", ignoreCase = true)
                                .replace("issuer=orbit-auth", "issuer=Orbit", ignoreCase = true)
                                .replace("otpauth://totp/orbit-auth", "otpauth://totp/Orbit", ignoreCase = true)
                                .replace("otpauth://totp/orbit-auth%3A", "otpauth://totp/Orbit%3A", ignoreCase = true)
                        } ?: run {
                            if (secret != null) {
                                "otpauth://totp/Orbit?secret=$secret&issuer=Orbit"
                            } else {
                                // With neither value, url is null and the let below is skipped.
                                // qrBitmap is then null and no QR box is drawn.
                                null
                            }
                        }
                    url?.let { content ->
                        try {
                            // The same 520 is used for the requested matrix size and for the
                            // bitmap, so the loops cover a 520 by 520 area. The image is then
                            // scaled down to fit the 200dp box.
                            val size = 520
                            val bitMatrix =
                                QRCodeWriter().encode(
                                    content,
                                    BarcodeFormat.QR_CODE,
                                    size,
                                    size,
                                    mapOf(EncodeHintType.MARGIN to 1),
                                )
                            val bitmap = createBitmap(size, size, Bitmap.Config.ARGB_8888)
                            for (x in 0 until size) {
                                for (y in 0 until size) {
                                    // Each set cell becomes opaque black and each clear cell
                                    // opaque white, written pixel by pixel through the core-ktx
                                    // set operator.
                                    bitmap[x, y] =
                                        if (bitMatrix[x, y]) {
                                            0xFF000000.toInt()
                                        } else {
                                            0xFFFFFFFF.toInt()
                                        }
                                }
                            }
                            bitmap.asImageBitmap()
                        } catch (@Suppress("TooGenericExceptionCaught") e: Throwable) {
                            null
                        }
                    }
                }
            // The white rounded background keeps a light surround around the dark modules whatever
            // the card color is. The 8dp padding leaves 184dp for the image.
            qrBitmap?.let { bitmap ->
                Box(
                    modifier =
                        Modifier
                            .size(200.dp)
                            .background(Color.White, RoundedCornerShape(16.dp))
                            .padding(8.dp),
                ) {
                    Image(
                        bitmap = bitmap,
                        contentDescription = stringResource(R.string.two_factor_scan_qr),
                        modifier = Modifier.fillMaxSize(),
                    )
                }
            }

            Spacer(modifier = Modifier.height(16.dp))

            // The manual-entry row depends only on the secret, so it still appears when the QR
            // encoding failed or no URL was given.
            secret?.let { code ->
                Text(
                    text = "Or enter manually:",
                    color = colors.textMuted,
                    style = MaterialTheme.typography.bodySmall,
                )
                Spacer(modifier = Modifier.height(8.dp))

                Row(
                    modifier =
                        Modifier
                            .fillMaxWidth()
                            .background(
                                colors.cardBackgroundLight,
                                RoundedCornerShape(12.dp),
                            ).border(
                                1.dp,
                                colors.goldAccent.copy(alpha = 0.3f),
                                RoundedCornerShape(12.dp),
                            ).clickable {
                                // Tapping anywhere on the row copies the whole secret and confirms
                                // with a short toast.
                                clipboardManager.setText(AnnotatedString(code))
                                Toast
                                    .makeText(
                                        context,
                                        "Code copied!",
                                        Toast.LENGTH_SHORT,
                                    ).show()
                            }.padding(16.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // Weight 1 gives the monospace secret the remaining width, which keeps the
                    // copy icon at the row's right edge.
                    Text(
                        text = code,
                        modifier = Modifier.weight(1f),
                        color = colors.goldAccent,
                        style =
                            MaterialTheme.typography.bodyMedium.copy(
                                fontWeight = FontWeight.Medium,
                                fontFamily = FontFamily.Monospace,
                                letterSpacing = 1.sp,
                            ),
                    )
                    Icon(
                        imageVector = Icons.Default.ContentCopy,
                        contentDescription = "Copy",
                        modifier = Modifier.size(20.dp),
                        tint = colors.textMuted,
                    )
                }
            }

            // The button exists only when the state supplied a URL. The secret-only fallback built
            // inside remember is local to that block and gets no button.
            otpAuthUrl?.let { url ->
                Spacer(modifier = Modifier.height(16.dp))
                // This repeats the same issuer rewrite used for the QR content, so the opened link
                // matches what the QR code encodes.
                val displayUrl =
                    url
                        .replace("orbit-auth:", "Orbit:", ignoreCase = true)
                        .replace("orbit-auth%3A", "Orbit%3A", ignoreCase = true)
                        .replace("issuer=orbit-auth", "issuer=Orbit", ignoreCase = true)
                        .replace("otpauth://totp/orbit-auth", "otpauth://totp/Orbit", ignoreCase = true)
                        .replace("otpauth://totp/orbit-auth%3A", "otpauth://totp/Orbit%3A", ignoreCase = true)
                // The button is disabled while isVerifying is true. It stays enabled otherwise,
                // even if QR encoding failed.
                Button(
                    onClick = { uriHandler.openUri(displayUrl) },
                    modifier = Modifier.fillMaxWidth(),
                    enabled = !isVerifying,
                    shape = RoundedCornerShape(12.dp),
                    colors = ButtonDefaults.buttonColors(containerColor = colors.cardBackgroundLight, contentColor = colors.textOnCard),
                ) {
                    // The label is a literal string, unlike the title and the QR description,
                    // which come from string resources.
                    Text(
                        text = "Link for Auth App (Compatible Apps)",
                        style = MaterialTheme.typography.labelLarge.copy(fontWeight = FontWeight.Bold),
                    )
                }
            }
        }
    }
}
