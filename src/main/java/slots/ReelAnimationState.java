/*
 * Wraps a single spin flag as an immutable value whose equals, hashCode and toString all depend
 * only on that flag.
 */
package slots;

public final class ReelAnimationState {
    public final boolean isSpinning;

    public ReelAnimationState(boolean isSpinning) {
        this.isSpinning = isSpinning;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ReelAnimationState)) {
            return false;
        }
        ReelAnimationState other = (ReelAnimationState) obj;
        return this.isSpinning == other.isSpinning;
    }

    @Override
    public final int hashCode() {
        // Boolean.hashCode gives 1231 for true and 1237 for false, so the two states never share a
        // hash.
        return (Boolean.hashCode(this.isSpinning));
    }

    @Override
    public final String toString() {
        return "ReelAnimationState(isSpinning=" + this.isSpinning + ")";
    }
}
