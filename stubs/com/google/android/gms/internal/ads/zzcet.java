// Stand-in for an obfuscated Google Mobile Ads SDK internal (not served): a web view that could
// not be made.
package com.google.android.gms.internal.ads;

public class zzcet extends Exception {
}
