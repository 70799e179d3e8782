/*
 * Data-free QR-login error state used as a singleton through INSTANCE; equals accepts any
 * AlreadyUsedState, and hashCode returns one fixed constant, so every instance behaves the same.
 */
package feature.more;

public final class AlreadyUsedState extends VerificationErrorState {
    public static final AlreadyUsedState INSTANCE = new AlreadyUsedState();

    @Override // java.lang.Object
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        return !(other instanceof AlreadyUsedState) ? false : true;
    }

    @Override // java.lang.Object
    public int hashCode() {
        return -1821960489;
    }

    @Override // java.lang.Object
    public String toString() {
        return "AlreadyUsed";
    }
}
