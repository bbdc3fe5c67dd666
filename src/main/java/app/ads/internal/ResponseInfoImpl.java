/*
 * Answers the ResponseInfoStub getters from six final fields set at construction. Every call
 * therefore returns the same values, and the stub can pass them to a remote caller without further
 * work. Only getLoadedAdapterResponseInfo derives its result; the other getters return their field
 * as is.
 */
package app.ads.internal;

import android.os.Bundle;

import com.google.android.gms.ads.internal.client.zzu;

import java.util.List;

import app.ads.client.ResponseInfoStub;

/**
 * A loaded ad's response, served to remote callers by ResponseInfoStub.
 */
public final class ResponseInfoImpl extends ResponseInfoStub {
    public final String responseId;
    public final String mediationAdapterClassName;
    /**
     * A raw List whose element type is not checked here. The getter returns this same reference,
     * so changes made through it show in later calls.
     */
    public final List adapterResponses;
    public final LoadedAdapterResponse loadedAdapterResponse;
    public final Bundle extras;
    public final String adSourceName;

    public ResponseInfoImpl(String responseId, String mediationAdapterClassName, List adapterResponses,
            LoadedAdapterResponse loadedAdapterResponse, Bundle extras, String adSourceName) {
        this.responseId = responseId;
        this.mediationAdapterClassName = mediationAdapterClassName;
        this.adapterResponses = adapterResponses;
        this.loadedAdapterResponse = loadedAdapterResponse;
        this.extras = extras;
        this.adSourceName = adSourceName;
    }

    @Override
    public String getResponseId() {
        return responseId;
    }

    @Override
    public String getMediationAdapterClassName() {
        return mediationAdapterClassName;
    }

    @Override
    public List getAdapterResponses() {
        return adapterResponses;
    }

    @Override
    public zzu getLoadedAdapterResponseInfo() {
        // Null when no loaded adapter response was given. Otherwise it is the adapterResponseInfo
        // held by that response, so the result can only be non-null if the constructor got a
        // non-null loadedAdapterResponse.
        return loadedAdapterResponse != null ? loadedAdapterResponse.adapterResponseInfo : null;
    }

    @Override
    public String getAdSourceName() {
        return adSourceName;
    }

    @Override
    public Bundle getExtras() {
        return extras;
    }
}
