/*
 * Represents a polynomial over a GaloisField as coefficients ordered from the highest degree down.
 * It is normalised so the leading coefficient is nonzero unless the polynomial is zero. Addition
 * is XOR of aligned coefficients, and toString prints coefficients as powers of a using the
 * field's log table.
 */
package galois;

public final class GaloisPoly {
    public final GaloisField field;
    public final int[] coefficients;

    /**
     * Leading zeros are stripped: {0, 0, 5, 1} becomes {5, 1}, and {0, 0} becomes {0}. An array
     * with a nonzero head, or of length 1, is stored without copying, so later changes the caller
     * makes to it show through.
     */
    public GaloisPoly(GaloisField field, int[] coefficients) {
        if (coefficients.length == 0) {
            throw new IllegalArgumentException();
        }

        this.field = field;
        int coeffLength = coefficients.length;
        if (coeffLength > 1 && coefficients[0] == 0) {
            int firstNonZero = 1;
            while (firstNonZero < coeffLength && coefficients[firstNonZero] == 0) {
                firstNonZero++;
            }

            if (firstNonZero == coeffLength) {
                this.coefficients = new int[]{0};
            } else {
                this.coefficients = new int[coeffLength - firstNonZero];
                System.arraycopy(coefficients,
                        firstNonZero, this.coefficients, 0,
                        this.coefficients.length);
            }
        } else {
            this.coefficients = coefficients;
        }

    }

    /**
     * Both operands must share one field object, since GaloisField does not override equals.
     */
    public GaloisPoly addOrSubtract(GaloisPoly other) {
        if (!this.field.equals(other.field)) {
            throw new IllegalArgumentException("GenericGFPolys do not have same GenericGF field");
        }
        if (this.isZero()) {
            return other;
        }
        if (other.isZero()) {
            return this;
        }

        // Lines up the low-order ends: the longer polynomial's extra high terms are copied, and
        // the rest are XORed, so adding and subtracting are the same operation. For example, {1,
        // 2, 3} plus {5, 6} gives {1, 7, 5}. Equal inputs cancel to all zeros, which the
        // constructor reduces to {0}.
        int[] smallerCoefficients = this.coefficients;
        int[] largerCoefficients = other.coefficients;
        if (smallerCoefficients.length > largerCoefficients.length) {
            int[] temp = smallerCoefficients;
            smallerCoefficients = largerCoefficients;
            largerCoefficients = temp;
        }
        int[] sumDiff = new int[largerCoefficients.length];
        int lengthDiff = largerCoefficients.length - smallerCoefficients.length;

        System.arraycopy(largerCoefficients, 0, sumDiff, 0, lengthDiff);

        for (int i = lengthDiff; i < largerCoefficients.length; i++) {
            sumDiff[i] = smallerCoefficients[i - lengthDiff] ^ largerCoefficients[i];
        }

        return new GaloisPoly(this.field, sumDiff);
    }

    /**
     * The zero polynomial reports degree 0, the same as a nonzero constant.
     */
    public int degree() {
        return coefficients.length - 1;
    }

    /**
     * Checking only the head is enough because the constructor leaves a zero head only on the
     * single-element zero polynomial.
     */
    public boolean isZero() {
        return coefficients[0] == 0;
    }

    @Override
    public String toString() {
        if (isZero()) {
            return "0";
        }
        StringBuilder result = new StringBuilder(8 * degree());
        // Walks from the highest degree down, skipping zero terms. A coefficient of 1 is left out
        // except on the constant term, and other coefficients print as a power of a from logTable.
        // In GF256, {1, 0, 2} prints as x^2 + a.
        for (int degree = degree(); degree >= 0; degree--) {
            int coefficient = coefficients[coefficients.length - 1 - degree];
            if (coefficient != 0) {
                if (coefficient < 0) {
                    result.append(degree == degree() ? "-" : " - ");
                    coefficient = -coefficient;
                } else if (result.length() > 0) {
                    result.append(" + ");
                }
                if (degree == 0 || coefficient != 1) {
                    int alphaPower = field.logTable[coefficient];
                    if (alphaPower == 0) {
                        result.append('1');
                    } else if (alphaPower == 1) {
                        result.append('a');
                    } else {
                        result.append("a^");
                        result.append(alphaPower);
                    }
                }
                if (degree != 0) {
                    if (degree == 1) {
                        result.append('x');
                    } else {
                        result.append("x^");
                        result.append(degree);
                    }
                }

            }
        }
        return result.toString();
    }
}
