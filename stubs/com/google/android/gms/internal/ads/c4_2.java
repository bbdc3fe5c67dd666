// Stand-in for an obfuscated Google Mobile Ads SDK internal (not served): the mediation adapters, named as a type only.
package com.google.android.gms.internal.ads;

public class c4_2 {
}
