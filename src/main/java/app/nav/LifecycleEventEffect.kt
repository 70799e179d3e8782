package app.nav

import android.content.SharedPreferences
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.navigation.NavHostController
import app.flows.LockTimeout
import app.flows.PinCodeStore

/**
 * Watches the lifecycle for the PIN lock. Going to the background stamps "last_active_time";
 * coming back after longer than the store's lock timeout opens "pin_code_lock". Nothing happens
 * without a PIN, with the NEVER timeout, or before the graph shows a destination. The observer is
 * removed when the effect leaves the composition.
 */
internal fun DisposableEffectScope.LifecycleEventEffect(
    lifecycleOwner: LifecycleOwner,
    preferences: SharedPreferences,
    pinCodeStore: PinCodeStore,
    navController: NavHostController
): DisposableEffectResult {
    val observer = LifecycleEventObserver { _, event ->
        if (pinCodeStore.hasPinCode()) {
            val now = System.currentTimeMillis()
            when (event) {
                Lifecycle.Event.ON_STOP -> preferences.edit().putLong("last_active_time", now).apply()
                Lifecycle.Event.ON_START -> {
                    val timeout = pinCodeStore.getLockTimeout()
                    val lastActive = preferences.getLong("last_active_time", now)
                    if (timeout != LockTimeout.NEVER && navController.currentDestination != null &&
                        now - lastActive >= timeout.seconds * 1000L
                    ) {
                        navController.navigate("pin_code_lock") { launchSingleTop = true }
                    }
                }
                else -> Unit
            }
        }
    }
    lifecycleOwner.lifecycle.addObserver(observer)
    return onDispose { lifecycleOwner.lifecycle.removeObserver(observer) }
}
