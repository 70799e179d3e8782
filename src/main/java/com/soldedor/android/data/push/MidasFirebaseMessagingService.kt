package com.soldedor.android.data.push

import android.app.NotificationManager
import android.app.PendingIntent
import android.util.Log
import androidx.core.app.NotificationCompat
import app.download.ForceUpdateRepository
import app.push.FcmTokenRefreshLambda
import app.push.ForceUpdatePushLambda
import app.push.PushRepository
import app.push.ServiceComponentBase
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.soldedor.android.R
import dagger.hilt.android.internal.managers.ServiceComponentManager
import dagger.hilt.internal.GeneratedComponentManagerHolder
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

/**
 * Receives FCM messages and token changes. A new token is stored and registered with the server;
 * a data message of type "force_update" goes to the force-update repository (the same fields as
 * the REST appUpdate object: minSupportedVersion, deepLink, priority, platforms as a comma list);
 * any other message is shown as a notification on the midas_notifications channel.
 */
class MidasFirebaseMessagingService : FirebaseMessagingService(), GeneratedComponentManagerHolder {
    @Inject
    lateinit var pushRepository: PushRepository

    @Inject
    lateinit var forceUpdateRepository: ForceUpdateRepository

    // The lambdas suspend on the network and the DataStore; cancelled with the service
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    @Volatile
    private var componentManager: ServiceComponentManager? = null

    private var injected = false

    override fun onCreate() {
        // Fields are injected before the service runs, as Hilt's generated base does
        inject()
        super.onCreate()
    }

    private fun inject() {
        if (!injected) {
            injected = true
            (generatedComponent() as ServiceComponentBase).injectMidasFirebaseMessagingService(this)
        }
    }

    override fun componentManager(): ServiceComponentManager {
        componentManager?.let { return it }
        synchronized(this) {
            return componentManager ?: ServiceComponentManager(this).also { componentManager = it }
        }
    }

    override fun generatedComponent(): Any = componentManager().generatedComponent()

    override fun onNewToken(token: String) {
        Log.d("AppFCM", "New FCM token")
        scope.launch { FcmTokenRefreshLambda(this@MidasFirebaseMessagingService, token).invoke() }
    }

    override fun onMessageReceived(message: RemoteMessage) {
        val data = message.data
        if (data["type"] == "force_update") {
            Log.i("AppFCM", "Force update message ${message.messageId}")
            val platforms = data["platforms"]?.split(',')?.map { it.trim() }?.filter { it.isNotEmpty() }.orEmpty()
            scope.launch {
                ForceUpdatePushLambda(
                    this@MidasFirebaseMessagingService,
                    data["deepLink"],
                    data,
                    message,
                    data["minSupportedVersion"].orEmpty(),
                    platforms,
                    data["priority"].orEmpty(),
                ).invoke()
            }
            return
        }
        showNotification(message)
    }

    // Title and text from the notification part, or from the data when the message has none.
    private fun showNotification(message: RemoteMessage) {
        val title = message.notification?.title ?: message.data["title"]
        val body = message.notification?.body ?: message.data["body"]
        if (title == null && body == null) return
        val launch = packageManager.getLaunchIntentForPackage(packageName)
        val contentIntent = launch?.let {
            PendingIntent.getActivity(this, 0, it, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
        }
        val notification = NotificationCompat.Builder(this, CHANNEL_ID)
            .setSmallIcon(R.drawable.ic_info)
            .setContentTitle(title)
            .setContentText(body)
            .setPriority(NotificationCompat.PRIORITY_HIGH)
            .setAutoCancel(true)
            .setContentIntent(contentIntent)
            .build()
        getSystemService(NotificationManager::class.java).notify(System.currentTimeMillis().toInt(), notification)
    }

    override fun onDestroy() {
        scope.cancel()
        super.onDestroy()
    }

    companion object {
        // Created by MidasApp
        const val CHANNEL_ID = "midas_notifications"
    }
}
