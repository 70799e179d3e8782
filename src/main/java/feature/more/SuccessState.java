/*
 * QR-login state without data, used via INSTANCE; equals matches any SuccessState, and hashCode is
 * a fixed constant, so the type alone decides equality.
 */
package feature.more;

public final class SuccessState extends QrLoginState {
    public static final SuccessState INSTANCE = new SuccessState();

    @Override // java.lang.Object
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        return !(other instanceof SuccessState) ? false : true;
    }

    @Override // java.lang.Object
    public int hashCode() {
        return -1236516949;
    }

    @Override // java.lang.Object
    public String toString() {
        return "Success";
    }
}
