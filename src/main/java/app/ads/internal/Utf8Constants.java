/*
 * Holds a zero constant; loading the class also looks up the UTF-8 charset.
 */
package app.ads.internal;

import java.nio.charset.Charset;

public final class Utf8Constants {
    public static final int DEFAULT_VALUE;

    static {
        DEFAULT_VALUE = 0;
        Charset.forName("UTF-8");
    }
}
