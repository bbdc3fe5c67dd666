// Stand-in for an obfuscated Google Mobile Ads SDK internal (not served): the signals sent with an ad request, named as a type only.
package com.google.android.gms.internal.ads;

public class zzawo {
}
