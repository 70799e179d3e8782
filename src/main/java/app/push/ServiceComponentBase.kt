package app.push

import com.soldedor.android.data.push.MidasFirebaseMessagingService

/**
 * Injector of MidasFirebaseMessagingService, implemented by the service component: it fills the
 * service's push and force-update repositories from the application component.
 */
interface ServiceComponentBase {
    fun injectMidasFirebaseMessagingService(service: MidasFirebaseMessagingService)
}
