// Stand-in for an obfuscated Google Mobile Ads SDK internal (not served): a source of signals, named as a type only.
package com.google.android.gms.internal.ads;

public class z0_2 {
}
