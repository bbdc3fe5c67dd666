// Stand-in for an obfuscated Google Mobile Ads SDK internal (not served): the ad settings, named as a type only.
package com.google.android.gms.internal.ads;

public class v0_2 {
}
