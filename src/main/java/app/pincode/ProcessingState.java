/*
 * Singleton AppContextHolder for the processing state; any two ProcessingState objects compare
 * equal, hashCode returns one fixed constant matching that, and toString gives Processing.
 */
package app.pincode;

import app.base.AppContextHolder;

public final class ProcessingState extends AppContextHolder {
    public static final ProcessingState INSTANCE = new ProcessingState();

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ProcessingState)) {
            return false;
        }
        ProcessingState processingState = (ProcessingState) other;
        return true;
    }

    @Override
    public final int hashCode() {
        return 486809017;
    }

    @Override
    public final String toString() {
        return "Processing";
    }
}
