// Stand-in for an obfuscated Google Mobile Ads SDK internal (not served): an ad session's
// configuration, named as a type only.
package com.google.android.gms.internal.ads;

public class c2_2 {
}
