// Stand-in for an obfuscated Google Mobile Ads SDK internal (not served): an ad's state, named as a type only.
package com.google.android.gms.internal.ads;

public class e2_2 {
}
