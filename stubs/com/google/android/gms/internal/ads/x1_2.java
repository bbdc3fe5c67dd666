// Stand-in for an obfuscated Google Mobile Ads SDK internal (not served): an ad response, named as a type only.
package com.google.android.gms.internal.ads;

public class x1_2 {
}
