package app.download

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

/** Whether the running version meets the version a force update requires. */
class VersionComparatorTest {

    @Test
    fun versionsCompareByNumberPartsWithMissingPartsZero() {
        assertTrue(VersionComparator.matches("1.10.0", "1.9.9"))
        assertFalse(VersionComparator.matches("1.9.9", "1.10"))
        assertTrue(VersionComparator.matches("v2.0", "2.0.0"))
        assertEquals(0, VersionComparator.compare("1.4", "1.4.0"))
        // a suffix counts by its leading digits only
        assertEquals(0, VersionComparator.compare("1.5.0-beta", "1.5.0"))
        assertTrue(VersionComparator.compare("1.0", "1.0.1") < 0)
    }
}
