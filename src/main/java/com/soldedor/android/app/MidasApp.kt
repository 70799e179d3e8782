/*
 * Serves as the Hilt application class. It gives WorkManager a configuration built with the
 * injected HiltWorkerFactory, so workers are created through Hilt. On API 26 and later, it
 * registers the high-importance "midas_notifications" channel, with vibration and lights, at
 * startup.
 */
package com.soldedor.android.app

import android.app.NotificationChannel
import android.app.NotificationManager
import android.os.Build
import androidx.hilt.work.HiltWorkerFactory
import androidx.work.Configuration
import app.nav.HiltBaseApplication
import dagger.hilt.android.HiltAndroidApp
import javax.inject.Inject

@HiltAndroidApp
class MidasApp : HiltBaseApplication(), Configuration.Provider {

    @Inject
    lateinit var workerFactory: HiltWorkerFactory

    /**
     * Builds a new Configuration on each read; workerFactory is lateinit, so reading this before
     * injection throws.
     */
    override val workManagerConfiguration: Configuration
        get() = Configuration.Builder()
            .setWorkerFactory(workerFactory)
            .build()

    override fun onCreate() {
        super.onCreate()
        // Notification channels exist only from API 26; on older versions no channel is created.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channel = NotificationChannel(
                "midas_notifications",
                "Midas Notifications",
                NotificationManager.IMPORTANCE_HIGH,
            )
            channel.description = "Payment confirmations and notifications from Midas"
            channel.enableVibration(true)
            channel.enableLights(true)

            // Creating a channel whose ID already exists is allowed, so repeating this on every
            // start does not fail.
            getSystemService(NotificationManager::class.java).createNotificationChannel(channel)
            android.util.Log.d(
                "MidasFCM",
                "Notification channel created: midas_notifications",
            )
        }
    }
}
