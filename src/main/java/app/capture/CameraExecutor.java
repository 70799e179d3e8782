package app.capture;

import java.util.concurrent.Executor;

import executors.SerialExecutor;

import quirks.ExecutorQuirk;
import quirks.QuirkRegistry;

public final class CameraExecutor {
    public Executor executor;

    public CameraExecutor(Executor executor) {
        // Whether the executor is wrapped depends on ExecutorQuirk being registered.
        if (QuirkRegistry.quirks.get(ExecutorQuirk.class) != null) {
            this.executor = new SerialExecutor(executor);
        } else {
            this.executor = executor;
        }
    }
}
