/*
 * QR-login error state without data, reached through INSTANCE; any ExpiredState equals any other,
 * and hashCode is a fixed constant consistent with that type-only equality.
 */
package feature.more;

public final class ExpiredState extends VerificationErrorState {
    public static final ExpiredState INSTANCE = new ExpiredState();

    @Override // java.lang.Object
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        return !(other instanceof ExpiredState) ? false : true;
    }

    @Override // java.lang.Object
    public int hashCode() {
        return -1345439033;
    }

    @Override // java.lang.Object
    public String toString() {
        return "Expired";
    }
}
