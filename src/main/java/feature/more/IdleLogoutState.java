/*
 * Logout state with no data, used via INSTANCE; equals is true for any IdleLogoutState, and
 * hashCode is a single fixed constant to match.
 */
package feature.more;

public final class IdleLogoutState extends LogoutUiState {
    public static final IdleLogoutState INSTANCE = new IdleLogoutState();

    @Override // java.lang.Object
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        return !(other instanceof IdleLogoutState) ? false : true;
    }

    @Override // java.lang.Object
    public int hashCode() {
        return -1572599077;
    }

    @Override // java.lang.Object
    public String toString() {
        return "Idle";
    }
}
