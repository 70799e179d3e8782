/*
 * Closes a stored handle when a Play services Task completes: the constructor keeps the handle,
 * and onComplete calls close() and lets any Throwable from it escape undeclared.
 */
package feature.more;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import handles.CloseableHandle;
import handles.TaskCloseableHandle;

public final class CloseOnCompleteListener implements OnCompleteListener {
    public final CloseableHandle closeable;

    public CloseOnCompleteListener(TaskCloseableHandle closeable) {
        this.closeable = closeable;
    }

    @Override // com.google.android.gms.tasks.OnCompleteListener
    public void onComplete(Task task) {
        try {
            // The task is never read, so success, failure and cancellation all close the handle.
            this.closeable.close();
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows whatever close() throws without declaring it on onComplete.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
