/*
 * Builds exponent and logarithm tables for a binary Galois field from a size and a reduction
 * polynomial, then multiplies elements through those tables. GaloisPoly holds polynomials over
 * such a field. GF256 holds the 256-element field with generatorBase 0.
 */
package galois;

public final class GaloisField {
    public static final GaloisField GF256;
    public final int primitive;
    public final int size;
    public final int generatorBase;
    public final int[] expTable;
    public final int[] logTable;
    public final GaloisPoly zeroPoly;

    static {
        new GaloisField(4201, 4096, 1);
        new GaloisField(1033, 1024, 1);
        new GaloisField(67, 64, 1);
        new GaloisField(19, 16, 1);
        GF256 = new GaloisField(285, 256, 0);
        new GaloisField(301, 256, 1);
    }

    public GaloisField(int number, int length, int generatorBase) {
        this.primitive = number;
        this.size = length;
        this.generatorBase = generatorBase;


        this.expTable = new int[length];
        this.logTable = new int[length];

        // exponent table: successive powers of 2 reduced by the primitive polynomial
        int x = 1;
        // Each step doubles x and, once it reaches size, XORs in the polynomial and masks to the
        // field width. With primitive 19 and size 16 the entries run 1, 2, 4, 8, then 16 becomes
        // (16 ^ 19) & 15 = 3.
        for (int i = 0; i < length; ++i) {
            this.expTable[i] = x;
            x = x * 2;
            if (x >= length) {
                x ^= number;
                x &= length - 1;
            }
        }

        // Stops at index size - 2, so if the powers cycle back to 1 at index size - 1, logTable[1]
        // keeps 0. logTable[0] stays at its default and is never read for zero.
        for (int i = 0; i < length - 1; ++i) {
            this.logTable[this.expTable[i]] = i;
        }

        this.zeroPoly = (new GaloisPoly(this, new int[]{0}));
        // the constant polynomial 1 is built but not kept
        new GaloisPoly(this, new int[]{1});
    }

    /**
     * Zero has no logarithm, so it is handled first. Otherwise the logs are added modulo size - 1
     * to index expTable. With size 16 and primitive 19, 2 times 8 gives logs 1 + 3 = 4, and
     * expTable[4] = 3.
     */
    public int multiply(int a, int b) {
        if (a == 0 || b == 0) {
            return 0;
        }

        int index = (logTable[a] + logTable[b]) % (size - 1);
        return expTable[index];
    }

    @Override
    public String toString() {
        return new StringBuilder("GF(0x")
                .append(Integer.toHexString(this.primitive))
                .append(',').append(size).append(')').toString();
    }

}
