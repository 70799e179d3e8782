package app.device

import android.content.Context
import android.os.Build

/**
 * What the auth calls tell the server about this device, beside its ANDROID_ID.
 */
object DeviceInfo {
    /** The build fingerprint of the system image; the same for every app on the device. */
    fun fingerprint(context: Context): String = Build.FINGERPRINT ?: "unknown"
}
