/*
 * Field-less verification error state shared through INSTANCE; equals checks only the type, and
 * hashCode returns one constant, so separate instances still compare and hash equal.
 */
package feature.more;

public final class GenericErrorState extends VerificationErrorState {
    public static final GenericErrorState INSTANCE = new GenericErrorState();

    @Override // java.lang.Object
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        return !(other instanceof GenericErrorState) ? false : true;
    }

    @Override // java.lang.Object
    public int hashCode() {
        return -116351623;
    }

    @Override // java.lang.Object
    public String toString() {
        return "Generic";
    }
}
