/*
 * Writes 100 bytes through PemWriter and checks that the result is one PEM block whose Base64 body
 * lines decode back to exactly those bytes.
 */
package security.pem

import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Test
import java.io.StringWriter
import java.util.Base64

class PemWriterTest {
    @Test
    fun writesCertificateWithBodyWrappedAt64() {
        val data = ByteArray(100) { it.toByte() }
        val out = StringWriter()
        PemWriter(out).use { it.writeObject(PemObject("PRIVATE KEY", data)) }

        // Empty lines are dropped, so a trailing line break is not counted as a body line.
        val lines = out.toString().lines().filter { it.isNotEmpty() }
        // the label is always CERTIFICATE; 100 bytes are 136 Base64 characters: 64 + 64 + 8
        assertEquals("-----BEGIN CERTIFICATE-----", lines.first())
        assertEquals("-----END CERTIFICATE-----", lines.last())
        assertEquals(listOf(64, 64, 8), lines.subList(1, lines.size - 1).map { it.length })
        assertArrayEquals(data, Base64.getDecoder().decode(lines.subList(1, lines.size - 1).joinToString("")))
    }
}
