/*
 * Turns a force-update push message into a ForceUpdatePayload and hands it to the service's
 * force-update repository. The payload is tagged with the PUSH source, and its priority is parsed
 * from the given update type.
 */
package app.push

import com.google.firebase.messaging.RemoteMessage
import com.soldedor.android.data.push.MidasFirebaseMessagingService
import app.download.ForceUpdatePayload
import app.download.ForceUpdateSource
import app.download.parseUpdatePriority

class ForceUpdatePushLambda(private val service: MidasFirebaseMessagingService, private val deepLink: String?, private val data: Map<String, String>, private val message: RemoteMessage, private val appVersion: String, private val tags: List<String>, private val updateType: String) {
    suspend fun invoke() {
        // Title and body prefer the update-specific data keys, then the generic ones, then the
        // notification block. For example, data with only title "New" gives the title "New"; with
        // neither key, the notification title is used, which may be null.
        val payload =
                ForceUpdatePayload(
                        appVersion,
                        data["updateTitle"]
                                ?: data["title"] ?: message.notification?.title,
                        data["updateBody"]
                                ?: data["body"] ?: message.notification?.body,
                        deepLink,
                        data["releaseNotes"],
                        tags,
                        parseUpdatePriority(updateType),
                        ForceUpdateSource.PUSH
                )
        // Nothing is caught here, so any failure from applyPayload reaches the caller.
        service.forceUpdateRepository.applyPayload(payload)
    }
}
