/*
 * Runs one connection-listener callback on a daemon task. Kind 0 passes the merged peer settings
 * to onSettings, and any other kind passes a stream to onStream.
 */
package app.network.http2

import app.network.platform.Platform
import app.network.task.Task
import java.io.IOException
import kotlin.jvm.internal.Ref

internal class ListenerTask(
  name: String,
  private val connection: Http2Connection,
  private val payload: Any,
  private val kind: Int,
) : Task(name, daemon = true) {
  override fun runOnce(): Long {
    when (kind) {
      0 -> {
        // For kind 0 the payload is the holder filled by SettingsTask, and its element is read
        // only when this task runs.
        val settings = payload as Ref.ObjectRef<Settings>
        connection.listener.onSettings(connection, settings.element)
      }
      else -> {
        val stream = payload as Http2Stream
        try {
          connection.listener.onStream(stream)
        } catch (e: IOException) {
          Platform.get().log(4, "Http2Connection.Listener failure for ${connection.hostname}", e)
          try {
            stream.close(ErrorCode.PROTOCOL_ERROR, e)
          } catch (ignored: IOException) {
            // A failure to close the stream is ignored.
          }
        }
      }
    }
    return -1L
  }
}
