/*
 * Zero-argument action on the activity whose effect is chosen by actionId; ThemedAppContent passes
 * id 0 as the exit action of the emulator block screen.
 */
package app.nav

import android.content.Context
import com.soldedor.android.app.MainActivity

class MainActivityAction(
    private val activity: MainActivity,
    private val actionId: Int
) : Function0<Any?> {
    // Action 0 closes the app; any other id returns the notification preferences.
    override fun invoke(): Any {
        when (actionId) {
            0 -> {
                // finishAffinity ends this activity and those below it in the task that share its
                // affinity.
                activity.finishAffinity();
                return Unit;
            }
            else -> {
                return activity.getSharedPreferences("midas_notification_prefs", Context.MODE_PRIVATE);
            }
        }
    }
}
