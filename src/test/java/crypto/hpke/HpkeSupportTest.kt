/*
 * Checks HpkeSupport's suite factories and its block and audio helpers against Tink and fixed
 * expected values. The factories take an HpkeParams, and ids they do not support are refused. The
 * wrapper assertThrows passes only when the block throws IllegalArgumentException.
 */
package crypto.hpke

import app.ads.internal.AeadVariants
import app.ads.internal.HpkeParams
import com.google.crypto.tink.mac.internal.AesUtil
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test

class HpkeSupportTest {

    @Test
    fun factoriesPickTheSuiteByIdentifier() {
        val params = HpkeParams(4, 5, 4)
        // With a third id of 4 the AEAD wants 32-byte keys; changing only that id to 9 is refused
        // below.
        val aead = HpkeSupport.createAead(params).primitive()
        assertEquals(32, aead.keyLength)
        // Key bytes 0 to 31 and an all-zero 12-byte nonce, used only to check that seal and open
        // undo each other.
        val key = ByteArray(32) { it.toByte() }
        val nonce = ByteArray(12)
        val sealed = aead.seal(key, nonce, "hello".toByteArray(), ByteArray(0))
        assertEquals("hello", String(aead.open(key, nonce, sealed, ByteArray(0))))
        // P-256 KEM and HKDF-SHA512, by their RFC 9180 ids
        assertArrayEquals(byteArrayOf(0, 0x10), HpkeSupport.createKem(params).primitive().kemId)
        assertArrayEquals(byteArrayOf(0, 3), HpkeSupport.createKdf(params).primitive().kdfId)
        assertThrows { HpkeSupport.createAead(HpkeParams(4, 5, 9)) }
        // both variant flags start off
        assertSame(AeadVariants.standard, HpkeSupport.selectVariant())
    }

    @Test
    fun cmacPadAndDoubleMatchTink() {
        val x = byteArrayOf(1, 2, 3, 4, 5)
        assertArrayEquals(AesUtil.cmacPad(x), HpkeSupport.padBlock(x))
        // Each first byte is 0x80 or above, so its top bit is set and the doubling must carry out
        // of the block.
        val block = ByteArray(16) { (0x80 + it * 7).toByte() }
        assertArrayEquals(AesUtil.dbl(block), HpkeSupport.doubleBlock(block))
        // Padding is refused for a full 16-byte block, and doubling for anything but 16 bytes.
        assertThrows { HpkeSupport.padBlock(ByteArray(16)) }
        assertThrows { HpkeSupport.doubleBlock(ByteArray(15)) }
    }

    @Test
    fun opusDurationsAndTimestamps() {
        // config 15 (20 ms), one frame
        assertEquals(20000L, HpkeSupport.decodeDuration(0x78, 0))
        // config 0 (10 ms), code 3: frame count from the second byte
        assertEquals(50000L, HpkeSupport.decodeDuration(0x03, 0x45))
        // config 19 (20 ms of 2.5 << 3), code 1: two frames
        assertEquals(40000L, HpkeSupport.decodeDuration(0x9D.toByte(), 0))
        val header = ByteArray(19)
        // Little-endian 0x0F00 is 3840 samples; at 48 kHz that is 80 ms, or 80 000 000 ns, the
        // value both later entries must hold.
        header[10] = 0x00; header[11] = 0x0F // 3840 samples
        val entries = HpkeSupport.buildTimestamps(header)
        // The first entry is the same header array, not a copy.
        assertSame(header, entries[0])
        assertArrayEquals(HpkeSupport.longToBytes(80_000_000L), entries[1] as ByteArray)
        assertArrayEquals(HpkeSupport.longToBytes(80_000_000L), entries[2] as ByteArray)
    }

    private fun assertThrows(block: () -> Unit) {
        org.junit.Assert.assertThrows(IllegalArgumentException::class.java) { block() }
    }
}
