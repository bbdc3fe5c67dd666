/*
 * Checks that HeaderReader turns CRLF-terminated lines, up to a blank line, into okhttp Headers.
 * It must keep lines it cannot split and stop reading right after the blank line.
 */
package app.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import java.io.EOFException;

import okhttp3.Headers;
import okio.Buffer;
import org.junit.Test;

public class HeaderReaderTest {
    @Test
    public void readsHeaderBlockKeepingMalformedLines() throws Exception {
        // Four header lines, then the blank line that ends the block, then body bytes that must
        // stay in the buffer.
        Buffer source = new Buffer().writeUtf8("Host: example.org\r\nX-Empty:\r\n:leading colon\r\nno colon here\r\n\r\nbody");
        Headers headers = new HeaderReader(source).readHeaders();

        assertEquals(4, headers.size());
        assertEquals("example.org", headers.get("Host"));
        assertEquals("", headers.get("X-Empty"));
        // a line without a usable name keeps its text as the value under an empty name
        assertEquals("leading colon", headers.value(2));
        assertEquals("", headers.name(3));
        assertEquals("no colon here", headers.value(3));
        // the body after the blank line is left unread
        assertEquals("body", source.readUtf8());
    }

    @Test
    public void unterminatedBlockThrowsEof() {
        HeaderReader reader = new HeaderReader(new Buffer().writeUtf8("Host: example.org"));
        // Without the blank line the source runs out in the middle of the block; that must surface
        // as EOFException, not as partial headers.
        assertThrows(EOFException.class, reader::readHeaders);
    }
}
