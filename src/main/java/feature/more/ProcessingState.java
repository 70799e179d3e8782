/*
 * QR-login state with no fields, shared as INSTANCE; equals is satisfied by any ProcessingState,
 * and hashCode returns a constant, keeping equal instances hashing alike.
 */
package feature.more;

public final class ProcessingState extends QrLoginState {
    public static final ProcessingState INSTANCE = new ProcessingState();

    @Override // java.lang.Object
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        return !(other instanceof ProcessingState) ? false : true;
    }

    @Override // java.lang.Object
    public int hashCode() {
        return 2013998699;
    }

    @Override // java.lang.Object
    public String toString() {
        return "Processing";
    }
}
