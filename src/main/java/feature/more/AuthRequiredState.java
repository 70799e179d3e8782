/*
 * QR-login state with no fields, used through INSTANCE; equals is true for any AuthRequiredState,
 * and hashCode is a fixed constant, so only the type identifies it.
 */
package feature.more;

public final class AuthRequiredState extends QrLoginState {
    public static final AuthRequiredState INSTANCE = new AuthRequiredState();

    @Override // java.lang.Object
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        return !(other instanceof AuthRequiredState) ? false : true;
    }

    @Override // java.lang.Object
    public int hashCode() {
        return -84685121;
    }

    @Override // java.lang.Object
    public String toString() {
        return "AuthRequired";
    }
}
