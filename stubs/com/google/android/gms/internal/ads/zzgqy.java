package com.google.android.gms.internal.ads;

import java.io.IOException;

/**
 * Stand-in for the Google Mobile Ads SDK's copy of protobuf's InvalidProtocolBufferException
 * (the SDK is not served): c() is the invalid UTF-8 error that app.util's decoders throw.
 */
public class zzgqy extends IOException {
    public zzgqy(String message) {
        super(message);
    }

    public static zzgqy c() {
        return new zzgqy("Protocol message had invalid UTF-8.");
    }
}
