/*
 * Binder interface for an ad response's metadata: response id, mediation adapter class name,
 * adapter responses, loaded adapter info, ad source name and extras.
 */
package app.ads.client;

import android.os.Bundle;
import android.os.IInterface;

import com.google.android.gms.ads.internal.client.zzu;

import java.util.List;

public interface ResponseInfo extends IInterface {

    String getResponseId();

    String getMediationAdapterClassName();

    List getAdapterResponses();

    zzu getLoadedAdapterResponseInfo();

    String getAdSourceName();

    Bundle getExtras();
}
