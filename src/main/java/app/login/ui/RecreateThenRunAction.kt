package app.login.ui

import android.app.Activity
import android.content.Context

/**
 * Returns an action that, when invoked, recreates the context's activity if it is one, and then
 * calls onRecreated.
 */
internal fun RecreateThenRunAction(context: Context, onRecreated: () -> Unit): () -> Unit = {
    val activity = context as? Activity
    activity?.recreate()
    onRecreated()
}
