// Stand-in for the Google Mobile Ads SDK's AdapterStatus (not served): a mediation adapter's
// state, named as a type only.
package com.google.android.gms.ads.initialization;

public interface AdapterStatus {
}
