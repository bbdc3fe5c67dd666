/*
 * Exercises the helpers in app.util: finding a TextView by its text in a Toolbar, checked UTF-8
 * decoding into a char array, reading a PCR from a transport stream packet, and small Bundle, list
 * and BigInteger helpers.
 */
package app.util

import android.os.Bundle
import android.view.ContextThemeWrapper
import androidx.appcompat.widget.Toolbar
import app.ads.internal.cu0
import com.google.android.gms.internal.ads.zzgqy
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import java.math.BigInteger

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class UtilKtTest {
    @Test
    fun findsToolbarTitleView() {
        val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), androidx.appcompat.R.style.Theme_AppCompat)
        val toolbar = Toolbar(context).apply { title = "Servers" }
        // Setting a title makes the Toolbar add its title TextView as its first child, so that
        // child must come back; text that no child shows gives null.
        assertSame(toolbar.getChildAt(0), findTextView(toolbar, "Servers"))
        assertNull(findTextView(toolbar, "Report"))
    }

    @Test
    fun decodesUtf8SequencesAndRejectsMalformedOnes() {
        val chars = CharArray(4)
        // 0xC3 & 0x1F = 3 and 0xA9 & 0x3F = 41, so 3 × 64 + 41 = 233, which is U+00E9, written at
        // index 0.
        decode2ByteUtf8(0xC3.toByte(), 0xA9.toByte(), chars, 0)
        decode3ByteUtf8(0xE2.toByte(), 0x82.toByte(), 0xAC.toByte(), chars, 1)
        // U+1F600 needs two chars, so it fills indices 2 and 3 as a surrogate pair; that is why
        // the array has four slots.
        decode4ByteUtf8(0xF0.toByte(), 0x9F.toByte(), 0x98.toByte(), 0x80.toByte(), chars, 2)
        assertEquals("é€\uD83D\uDE00", String(chars))

        // overlong two-byte form, overlong three-byte form, a surrogate, and a code point above U+10FFFF
        assertThrows(zzgqy::class.java) { decode2ByteUtf8(0xC1.toByte(), 0xA9.toByte(), chars, 0) }
        assertThrows(zzgqy::class.java) { decode3ByteUtf8(0xE0.toByte(), 0x80.toByte(), 0x80.toByte(), chars, 0) }
        assertThrows(zzgqy::class.java) { decode3ByteUtf8(0xED.toByte(), 0xA0.toByte(), 0x80.toByte(), chars, 0) }
        // 0xF4 0x90 0x80 0x80 gives 0x100000 + 0x10000 = 0x110000, one past the highest code
        // point.
        assertThrows(zzgqy::class.java) { decode4ByteUtf8(0xF4.toByte(), 0x90.toByte(), 0x80.toByte(), 0x80.toByte(), chars, 0) }
    }

    @Test
    fun readsPcrOfMatchingTsPacket() {
        val base = 0x12345678L
        val packet = ByteArray(188).apply {
            // sync byte, PID 0x100, adaptation field present; field length 7 with the PCR flag
            this[0] = 0x47; this[1] = 0x01; this[2] = 0x00; this[3] = 0x30; this[4] = 7; this[5] = 0x10
            // The 33-bit base is split big-endian across bytes 6 to 10, with its lowest bit ending
            // up as the top bit of byte 10; for example, 0x12345678 shr 25 is 9.
            this[6] = (base shr 25).toByte(); this[7] = (base shr 17).toByte(); this[8] = (base shr 9).toByte()
            this[9] = (base shr 1).toByte(); this[10] = ((base and 1) shl 7).toByte()
        }
        assertEquals(base, readPcr(cu0(packet), 0, 0x100))
        // Another PID gives -9223372036854775807 instead of a PCR. So does starting at 185, where
        // only 3 of the 188 bytes follow.
        assertEquals(-9223372036854775807L, readPcr(cu0(packet), 0, 0x101))
        assertEquals(-9223372036854775807L, readPcr(cu0(packet), 185, 0x100))
    }

    @Test
    fun bundleAndListHelpers() {
        val bundle = Bundle().apply { putLong("count", 3L) }
        assertEquals(3L, bundle.getConditionalUserProperty("count", java.lang.Long::class.java, null))
        assertEquals("none", bundle.getConditionalUserProperty("missing", String::class.java, "none"))
        // A stored Long asked for as a String is an error, not a reason to return the default.
        assertThrows(IllegalStateException::class.java) { bundle.getConditionalUserProperty("count", String::class.java, null) }

        bundle.putValue(7)
        assertEquals("7", bundle.getString("value"))
        bundle.putValue(7L)
        assertEquals(7L, bundle.getLong("value"))

        assertEquals(arrayListOf(1, 2, 3), toArrayList(1, 2, 3))
        assertEquals(listOf("a", "b"), asList("a", "b"))
        // 255 needs a leading zero byte to stay non-negative in two's complement, so the result is
        // 0x00 0xFF.
        assertArrayEquals(byteArrayOf(0, -1), toNonNegativeBytes(BigInteger.valueOf(255)))
        assertThrows(IllegalArgumentException::class.java) { toNonNegativeBytes(BigInteger.valueOf(-1)) }
    }
}
