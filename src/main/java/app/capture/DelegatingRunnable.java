/*
 * Runs the target CaptureController's update when executed. Both index branches make the same
 * call, so the index does not change what happens.
 */
package app.capture;

public final class DelegatingRunnable implements Runnable {

    public final int index;
    public final CaptureController target;

    public DelegatingRunnable(CaptureController target, int index) {
        this.index = index;
        this.target = target;
    }

    @Override
    public final void run() {
        int index = this.index;
        CaptureController target = this.target;
        switch (index) {
            case 0:
                target.update();
                return;
            default:
                target.update();
                return;
        }
    }
}
