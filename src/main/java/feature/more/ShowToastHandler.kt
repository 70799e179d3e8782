/*
 * Wraps a Context as a String-to-Unit function that shows each message as a toast.
 */
package feature.more

import android.content.Context

private class ShowToastHandler(private val context: Context) : (String) -> Unit {
        override fun invoke(message: String) {
            showToast(context, message)
        }
    }
