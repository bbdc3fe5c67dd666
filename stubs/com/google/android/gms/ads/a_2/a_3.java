// Stand-in for an obfuscated Google Mobile Ads SDK callback (not served) that
// FullScreenCallbackAdapter forwards to: a on click, b on dismiss, c on impression.
package com.google.android.gms.ads.a_2;

public interface a_3 {
    void a();

    void b();

    void c();
}
