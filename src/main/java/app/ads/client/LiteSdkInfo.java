/*
 * Exposes the SDK version as a zzen, and the AdapterCreator through which mediation adapters are
 * made.
 */
package app.ads.client;

import android.os.IInterface;

import com.google.android.gms.ads.internal.client.zzen;

import app.ads.internal.AdapterCreator;

/**
 * ILiteSdkInfo: code 1 gives the version, code 2 the adapter creator.
 */
public interface LiteSdkInfo extends IInterface {

    AdapterCreator getAdapterCreator();

    zzen getLiteSdkVersion();
}
