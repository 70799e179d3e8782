package app.download

import kotlinx.coroutines.flow.StateFlow

/**
 * The forced-update state and its actions, kept by [ForceUpdateRepo]: the auth repository hands
 * it the update payloads the server sends, and the update overlay reads and drives it.
 */
interface ForceUpdateRepository {
    val state: StateFlow<UpdateState>

    suspend fun applyPayload(payload: ForceUpdatePayload)

    suspend fun startDownload(payload: ForceUpdatePayload)

    suspend fun install()

    suspend fun downloadStoredUpdate()

    /** Dismisses the prompt and returns how many times it has been dismissed. */
    suspend fun dismiss(): Int

    fun currentVersion(): String

    fun meetsRequirement(required: String): Boolean
}
