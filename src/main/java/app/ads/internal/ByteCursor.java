/*
 * Pairs a byte array with its buffer store and a read position that starts at zero.
 */
package app.ads.internal;

public final class ByteCursor {
    public final BufferStore buffer;
    public final byte[] data;
    public int position;

    public ByteCursor(BufferStore buffer, byte[] data) {
        this.buffer = buffer;
        this.data = data;
    }
}
