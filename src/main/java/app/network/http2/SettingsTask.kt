/*
 * Applies a received SETTINGS frame. It merges the frame into the connection's peer settings,
 * queues the onSettings listener task and writes the acknowledgement. It then shifts every open
 * stream's write window by the change in initial window size. The writer lock is always taken
 * before the connection lock, and the streams are updated after both locks are released.
 */
package app.network.http2

import app.network.task.Task
import java.io.IOException
import kotlin.jvm.internal.Ref

internal class SettingsTask(
  name: String,
  private val reader: Http2Reader,
  private val settings: Settings,
) : Task(name, daemon = true) {
  private val clearPrevious = false

  override fun runOnce(): Long {
    reader.connection.run {
      val mergedSettings = Ref.ObjectRef<Settings>()
      var delta = 0L
      var streamsToNotify: Array<Http2Stream>? = null

      synchronized(writer) {
        synchronized(this) {
          val previous = peerSettings
          val candidate = if (clearPrevious) settings else Settings().apply {
            merge(previous)
            merge(settings)
          }
          mergedSettings.element = candidate
          // Example: a rise in initial window size from 65535 to 131070 gives a delta of 65535,
          // which is added to each open stream's write window.
          delta = candidate.initialWindowSize().toLong() - previous.initialWindowSize()
          // A snapshot of the streams is taken under the lock, so the later updates do not need
          // the connection lock.
          streamsToNotify = if (delta != 0L && streams.isNotEmpty()) {
            streams.values.toTypedArray()
          } else {
            null
          }
          peerSettings = mergedSettings.element
          taskRunner.execute(
            ListenerTask("$hostname onSettings", this, mergedSettings, 0),
            schedule = 0L,
          )
        }
        try {
          writer.applyAndAckSettings(mergedSettings.element);
        } catch (e: IOException) {
          // If the acknowledgement cannot be written, the whole connection is failed.
          failConnection(e);
        }
      }

      streamsToNotify?.forEach { stream ->
        synchronized(stream) {
          stream.writeWindowSize += delta
          if (delta > 0L) {
            // Wake up writers waiting for more window space.
            (stream as Object).notifyAll()
          }
        }
      }
    }
    return -1L
  }
}
