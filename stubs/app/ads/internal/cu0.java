package app.ads.internal;

/**
 * Stand-in for the Google Mobile Ads SDK's copy of ExoPlayer's ParsableByteArray (the SDK is not
 * served), as app.util's readPcr uses it: a is the data, b the read position; f sets the position,
 * i gives the bytes left, k reads a big-endian int, p an unsigned byte.
 */
public class cu0 {
    public byte[] a;
    public int b;

    public cu0(byte[] data) {
        a = data;
    }

    /**
     * Any position is accepted here, whereas ParsableByteArray.setPosition throws
     * IllegalArgumentException for one below 0 or past the limit.
     */
    public void f(int position) {
        b = position;
    }

    public int i() {
        return a.length - b;
    }

    public int k() {
        return (p() << 24) | (p() << 16) | (p() << 8) | p();
    }

    public int p() {
        return a[b++] & 0xFF;
    }
}
