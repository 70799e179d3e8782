/*
 * Sets up the app's single activity. On a device not judged to be an emulator, it asks for the
 * notification permission and limits repeat requests after a denial, using a flag and a counter
 * kept in private preferences. It also shows the splash at most once while the process lives. The
 * permission callback and requestNotificationPermission share those two preference keys, and the
 * callback resets the counter after any answer. onCreate runs the emulator check first, because
 * both the permission request and the splash choice depend on it, then passes both flags to the
 * composed content.
 */
package com.soldedor.android.app

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import androidx.activity.SystemBarStyle
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import app.context.AppContextHolder
import app.nav.HiltBaseActivity
import app.nav.ThemedAppContent
import dagger.hilt.android.AndroidEntryPoint
import java.util.Locale

@AndroidEntryPoint
class MainActivity : HiltBaseActivity() {

    companion object {
        private const val PREFS_NAME = "midas_notification_prefs"
        private const val KEY_WAS_DENIED = "permission_was_denied"
        private const val KEY_DENIED_COUNT = "permission_denied_launches"
        private const val LAUNCHES_BEFORE_RETRY = 3
        /**
         * Kept in the companion object, so it survives activity recreation such as rotation but
         * starts false again in a new process.
         */
        private var splashShown = false
    }

    /**
     * Lazy because getSharedPreferences needs the base context, which is attached only after
     * construction; reading it in a field initializer would fail.
     */
    private val prefs by lazy {
        getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
    }

    /**
     * Registered as a field initializer because registerForActivityResult must be called before
     * the activity reaches STARTED.
     */
    private val notificationPermissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted ->
            val editor = prefs.edit()
            if (isGranted) {
                android.util.Log.d("MainActivity", "POST_NOTIFICATIONS permission granted")
                editor.putBoolean(KEY_WAS_DENIED, false)
            } else {
                android.util.Log.w("MainActivity", "POST_NOTIFICATIONS permission denied")
                editor.putBoolean(KEY_WAS_DENIED, true)
            }
            // The counter goes back to 0 after either answer, so the count after a new denial
            // starts fresh.
            editor.putInt(KEY_DENIED_COUNT, 0).apply()
        }

    private fun requestNotificationPermission() {
        // POST_NOTIFICATIONS is a runtime permission only from API 33 on; older versions never
        // ask.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) return

        if (ContextCompat.checkSelfPermission(this, Manifest.permission.POST_NOTIFICATIONS) ==
            PackageManager.PERMISSION_GRANTED
        ) {
            android.util.Log.d("MainActivity", "POST_NOTIFICATIONS already granted")
            return
        }

        // After a denial, ask again only once every LAUNCHES_BEFORE_RETRY launches.
        val wasDenied = prefs.getBoolean(KEY_WAS_DENIED, false)
        if (wasDenied) {
            // Example: after a denial, the next two launches store 1 and 2 and return without
            // asking; the third reaches 3 >= 3, resets to 0 and asks again.
            val launchCount = prefs.getInt(KEY_DENIED_COUNT, 0) + 1
            prefs.edit().putInt(KEY_DENIED_COUNT, launchCount).apply()
            android.util.Log.d("MainActivity", "Launches since denied: $launchCount / $LAUNCHES_BEFORE_RETRY")
            if (launchCount >= LAUNCHES_BEFORE_RETRY) {
                android.util.Log.d("MainActivity", "Retrying permission request after $launchCount launches")
                // Reset before launching, so a request that never reaches the callback still
                // restarts the three-launch wait.
                prefs.edit().putInt(KEY_DENIED_COUNT, 0).apply()
                notificationPermissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
            }
        } else {
            // With no recorded denial, the request is launched on every start until the callback
            // stores an answer.
            notificationPermissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge(
            statusBarStyle = SystemBarStyle.auto(
                android.graphics.Color.TRANSPARENT,
                android.graphics.Color.TRANSPARENT,
            ),
        )
        // Heuristic emulator check based on build properties.
        val isEmulator = Build.FINGERPRINT.lowercase(Locale.US).startsWith("generic") ||
            Build.FINGERPRINT.lowercase(Locale.US).startsWith("unknown") ||
            Build.FINGERPRINT.lowercase(Locale.US).contains("emulator") ||
            Build.FINGERPRINT.lowercase(Locale.US).contains("test-keys") ||
            Build.BRAND.lowercase(Locale.US).startsWith("generic") && Build.DEVICE.lowercase(Locale.US).startsWith("generic") ||
            "google" == Build.BRAND.lowercase(Locale.US) && Build.DEVICE.lowercase(Locale.US).startsWith("generic") ||
            Build.MANUFACTURER.contains("Genymotion", ignoreCase = true) ||
            Build.PRODUCT.contains("vbox", ignoreCase = true) ||
            Build.HARDWARE.lowercase(Locale.US).contains("goldfish") ||
            Build.HARDWARE.lowercase(Locale.US).contains("ranchu") ||
            Build.HARDWARE.lowercase(Locale.US).contains("qemu") ||
            Build.HARDWARE.lowercase(Locale.US).contains("vbox86") ||
            Build.HARDWARE.lowercase(Locale.US).contains("virtual") ||
            Build.MODEL.lowercase(Locale.US).contains("google_sdk") ||
            Build.MODEL.lowercase(Locale.US).contains("emulator") ||
            Build.MODEL.lowercase(Locale.US).contains("android sdk built for") ||
            Build.MODEL.lowercase(Locale.US) == "sdk" ||
            Build.PRODUCT.lowercase(Locale.US).contains("sdk_gphone") ||
            Build.PRODUCT.lowercase(Locale.US).contains("google_sdk") ||
            Build.PRODUCT.lowercase(Locale.US).contains("sdk_google") ||
            Build.PRODUCT.lowercase(Locale.US).contains("vbox86p") ||
            Build.PRODUCT.lowercase(Locale.US).contains("emulator") ||
            Build.PRODUCT.lowercase(Locale.US).contains("simulator") ||
            Build.PRODUCT.lowercase(Locale.US) == "sdk"

        // On a device judged to be an emulator, the permission is never requested.
        if (!isEmulator) {
            requestNotificationPermission()
        }

        // The splash shows only on a non-emulator device and only if no earlier activity in this
        // process showed it; emulator launches leave splashShown untouched.
        val showSplash = !isEmulator && !splashShown
        if (!isEmulator) {
            splashShown = true
        }

        setContent {
            // The trailing () invokes whatever ThemedAppContent returns, inside the composition.
            ThemedAppContent(isEmulator = isEmulator, showSplash = showSplash, activity = this@MainActivity)()
        }
    }

    override fun attachBaseContext(newBase: Context) {
        // The base context is wrapped before super receives it, so everything in the activity uses
        // the wrapped context.
        super.attachBaseContext(AppContextHolder.wrap(newBase))
    }
}
