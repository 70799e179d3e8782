/*
 * QR-login state without fields, shared as INSTANCE; equality depends only on the type, and
 * hashCode returns a fixed constant for every instance.
 */
package feature.more;

public final class IdleState extends QrLoginState {
    public static final IdleState INSTANCE = new IdleState();

    @Override // java.lang.Object
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        return !(other instanceof IdleState) ? false : true;
    }

    @Override // java.lang.Object
    public int hashCode() {
        return 1580900652;
    }

    @Override // java.lang.Object
    public String toString() {
        return "Idle";
    }
}
