package app.datastore

import androidx.activity.result.ActivityResultLauncher
import androidx.compose.runtime.State
import com.soldedor.android.feature.balance.BalanceViewModel
import com.soldedor.android.feature.deposit.DepositViewModel
import com.soldedor.android.feature.history.HistoryViewModel
import com.soldedor.android.feature.login.LoginViewModel
import com.soldedor.android.feature.more.QrLoginViewModel
import app.push.PushRepository
import kotlin.jvm.internal.Lambda

// Shared lambda body: [kind] selects which action runs on [captured]. These are the app's kinds of
// MultiLambda.kt, where they stand merged with DataStore, Room, SQLite and kotlin-reflect
// internals (its kinds 0 to 3 and 12 up), which those libraries run themselves.
class MultiLambda(@JvmField val captured: Any?, @JvmField val kind: Int) : Lambda<Any?>(0), Function0<Any?> {
    /**
     * Each kind casts captured to its own type, so a kind paired with the wrong captured value
     * fails with ClassCastException.
     */
    override fun invoke(): Any? = when (kind) {
        4 -> ((captured as State<*>).value as Number).toFloat()
        5 -> (captured as PushRepository).context.getSharedPreferences("midas_push_prefs", 0)
        // Kinds 6 to 11 all run dispatch and return Unit rather than the call's result.
        6, 7 -> { dispatch(); Unit }
        8, 9 -> { dispatch(); Unit }
        else -> { dispatch(); Unit }
    }

    fun dispatch() {
        // Kind 11, the else branch, asks for the camera permission.
        when (kind) {
            6 -> (captured as BalanceViewModel).refresh()
            7 -> (captured as DepositViewModel).requestNewAddress()
            8 -> (captured as HistoryViewModel).refresh()
            9 -> (captured as LoginViewModel).toggleRememberMe()
            10 -> (captured as QrLoginViewModel).dismiss()
            else -> (captured as ActivityResultLauncher<String>).launch("android.permission.CAMERA")
        }
    }
}
