package galois

import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The GF(256) arithmetic that QR codes' Reed–Solomon error correction rests on. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class GaloisFieldTest {

    private val field = GaloisField.GF256

    @Test
    fun multiplicationReducesByThePrimitivePolynomial() {
        // 0x80 * 2 = 0x100, which the polynomial 0x11D reduces to 0x1D.
        assertEquals(0x1D, field.multiply(0x80, 2))
        assertEquals(0, field.multiply(0, 0x53))
        // every nonzero element times its inverse (a^(255 - log)) is 1
        for (a in 1 until 256) {
            val inverse = field.expTable[(255 - field.logTable[a]) % 255]
            assertEquals("a=$a", 1, field.multiply(a, inverse))
        }
        assertEquals("GF(0x11d,256)", field.toString())
    }

    @Test
    fun polynomialsStripLeadingZerosAndAddByXor() {
        val p = GaloisPoly(field, intArrayOf(0, 0, 3, 5))
        assertEquals(1, p.degree())
        assertArrayEquals(intArrayOf(1, 6, 6), GaloisPoly(field, intArrayOf(1, 2, 3)).addOrSubtract(GaloisPoly(field, intArrayOf(4, 5))).coefficients)
        // a polynomial plus itself is zero, and zero is the identity
        assertEquals(true, p.addOrSubtract(p).isZero)
        assertSame(p, GaloisPoly(field, intArrayOf(0, 0)).addOrSubtract(p))
    }
}
