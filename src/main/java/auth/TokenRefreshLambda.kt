package auth

import app.model.TokenSet
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.async
import kotlinx.coroutines.sync.withLock

class TokenRefreshLambda(
  private val controller: SessionController,
) {
  // Concurrent callers share one in-flight refresh; the lock is held only while reading or updating it.
  suspend operator fun invoke(scope: CoroutineScope): TokenSet? {
    val active = controller.mutex.withLock {
      controller.state ?: scope.async(NonCancellable) {
        RefreshSessionLambda(controller)()
      }.also { controller.state = it }
    }
    try {
      return active.await()
    } finally {
      // Runs even on failure; the identity check keeps a finishing caller from clearing a newer
      // refresh stored by another caller.
      controller.mutex.withLock {
        if (controller.state == active) {
          controller.state = null
        }
      }
    }
  }
}
