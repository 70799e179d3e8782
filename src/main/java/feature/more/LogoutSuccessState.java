/*
 * Data-free logout state reached through INSTANCE; any LogoutSuccessState equals any other, and
 * hashCode is one fixed constant, so the type alone identifies it.
 */
package feature.more;

public final class LogoutSuccessState extends LogoutUiState {
    public static final LogoutSuccessState INSTANCE = new LogoutSuccessState();

    @Override // java.lang.Object
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        return !(other instanceof LogoutSuccessState) ? false : true;
    }

    @Override // java.lang.Object
    public int hashCode() {
        return 256507890;
    }

    @Override // java.lang.Object
    public String toString() {
        return "LogoutSuccess";
    }
}
