// Stand-in for an obfuscated Google Mobile Ads SDK internal (not served): the transport of reports, named as a type only.
package com.google.android.gms.internal.ads;

public class m2_2 {
}
