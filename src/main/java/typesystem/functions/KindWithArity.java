/*
 * Pairs a function-class kind with an arity as a value key: equality needs the same kind constant
 * and the same arity, and the hash mixes both.
 */
package typesystem.functions;


public final class KindWithArity {
    public final FunctionClassKind kind;
    public final int arity;

    public KindWithArity( FunctionClassKind kind, int arity) {
        this.kind = kind;
        this.arity = arity;
    }

    @Override
    public boolean equals( Object other) {
        if(this == other) {
            return true;
        } else if(!(other instanceof KindWithArity)) {
            return false;
        } else {
            KindWithArity that = (KindWithArity)other;
            if(this.kind != that.kind) {
                return false;
            } else {
                return this.arity == that.arity;
            }
        }
    }

    @Override
    public int hashCode() {
        // Kind hash times 31 plus the arity; equal pairs hash alike, but since the enum hash is
        // per-object, the value can vary between runs.
        return this.kind.hashCode() * 31 + Integer.hashCode(this.arity);
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("KindWithArity(kind=").append(this.kind).append(", arity=");
        int arity = this.arity;
        return builder.append(arity).append(')').toString();
    }
}
