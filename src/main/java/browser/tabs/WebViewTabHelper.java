/*
 * Five untyped slots serve several unrelated roles, and the constructor used chooses the role. The
 * roles are loading a web view from a URL, binding a view to a new ad session, building an
 * AdComponent with default modules, reading and caching a file, and holding key or custom tabs
 * data. Each method casts the slots to the types its matching constructor stored, so a method
 * called on an instance from another constructor can fail with ClassCastException. Slot order
 * differs between constructors, so check the mapping for each constructor before changing any
 * code.
 */
package browser.tabs;

import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.view.View;

import androidx.appcompat.widget.s_2;

import com.google.android.gms.internal.ads.b3_2;
import com.google.android.gms.internal.ads.d1_2;
import com.google.android.gms.internal.ads.j1_2;
import com.google.android.gms.internal.ads.k1_2;
import com.google.android.gms.internal.ads.l1_2;
import com.google.android.gms.internal.ads.o1_2;
import com.google.android.gms.internal.ads.u_2;
import com.google.android.gms.internal.ads.x_2;
import com.google.android.gms.internal.ads.zzbzg;
import com.google.android.gms.internal.ads.zzcet;
import com.google.android.gms.internal.ads.zzcex;
import com.google.protobuf.ByteString;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.security.interfaces.ECPrivateKey;
import java.util.Arrays;

import adservices.AdServices;
import adservices.ViewBinder;

import app.ads.internal.AdComponent;
import app.ads.internal.AdSessionBase;
import app.ads.internal.AdSessionComponent;
import app.ads.internal.AsyncResult;
import app.ads.internal.DefaultModule;
import app.ads.internal.EcKeyHelper;
import app.ads.internal.FileCache;
import app.ads.internal.KeyFormat;
import app.ads.internal.LoadListener;
import app.ads.internal.Marker;
import app.ads.internal.MeasurementClient;
import app.ads.internal.ModuleConfig;
import app.ads.internal.Preconditions;
import app.ads.internal.ResponseContext;
import app.ads.internal.ResponseData;
import app.ads.internal.ResponseInfo;
import app.ads.internal.SessionHolder;
import app.ads.internal.SessionManager;
import app.ads.internal.SessionMode;
import app.ads.internal.SessionOptions;
import app.ads.internal.UncontextualizedSource;
import app.ads.internal.WebViewFuture;
import app.ads.internal.WebViewLoader;
import app.ads.internal.WebViewSizes;

import modules.SupportModule;

public final class WebViewTabHelper implements WebViewLoader, ViewBinder, Marker {

    /**
     * What each slot holds depends on the constructor; the constructors show what goes into which
     * slot.
     */
    public Object primary, secondary, tertiary, quaternary, quinary;

    public WebViewTabHelper() {
    }

    /**
     * Key role: primary gets the private key, secondary an EcKeyHelper built from it, quaternary
     * the label bytes, tertiary the key type and quinary the format.
     */
    public WebViewTabHelper(ECPrivateKey key, byte[] label, String keyType, KeyFormat protos) {
        primary = key;
        secondary = new EcKeyHelper(key);
        quaternary = label;
        tertiary = keyType;
        quinary = protos;
    }

    @Override
    public void onAttached() {
    }

    @Override
    public void onDetached() {
    }

    /**
     * Works only with the five-argument Context constructor. Builds a web view from the stored
     * context, measurements, version info and widget helper, and wraps it in the returned future.
     * A LoadListener over that future is installed before loadUrl is called, so it is in place
     * before loading starts.
     */
    @Override
    public AsyncResult loadWebView() throws zzcet {
        Context appContext = (Context) primary;
        MeasurementClient measurements = (MeasurementClient) secondary;
        zzbzg versionInfo = (zzbzg) tertiary;
        s_2 widgetHelper = (s_2) quaternary;
        String artServerUrl = (String) quinary;
        l1_2 webViewFactory = AdServices.instance.webViewFactory;
        j1_2 webView = l1_2.a(appContext, WebViewSizes.defaultSize(), "", false, false, measurements, null, versionInfo, null, null, widgetHelper, new x_2(), null, null);
        WebViewFuture future = new WebViewFuture(webView);
        zzcex webViewImpl = (zzcex) webView;

        k1_2 client = (k1_2) webViewImpl.T();
        LoadListener listener = new LoadListener(future, 0);
        client.w = listener;
        webViewImpl.q.loadUrl(artServerUrl);
        return future;
    }

    /**
     * Works only with the AdSessionComponent constructor. Creates a default-mode session from the
     * stored response data and info. It stores a holder for that session on sessionSlot while
     * holding sessionSlot's lock, and only then hands the session's config to the callback.
     */
    @Override
    public void bindView(View view) {
        d1_2 callback = (d1_2) primary;
        SessionManager sessionManager = ((AdSessionComponent) quinary).sessionManager;
        ResponseData responseData = (ResponseData) secondary;
        ResponseInfo responseInfo = (ResponseInfo) tertiary;
        b3_2 sessionSlot = (b3_2) quaternary;
        SessionOptions options = new SessionOptions(SessionMode.DEFAULT);
        AdSessionBase openAdSession = sessionManager.factory.createSession(new ResponseContext(responseData, responseInfo, null), options);
        SessionHolder holder = new SessionHolder(openAdSession);
        synchronized (sessionSlot) {
            sessionSlot.q = holder;
        }
        callback.a(openAdSession.getConfig());
    }

    /**
     * Web view role: the slots hold context, measurements, version info, widget helper and URL in
     * the order loadWebView reads them.
     */
    public WebViewTabHelper(Context appContext, MeasurementClient clientMeasurements, zzbzg versionInfo, s_2 widgetHelper, String artServerUrl) {
        primary = appContext;
        secondary = clientMeasurements;
        tertiary = versionInfo;
        quaternary = widgetHelper;
        quinary = artServerUrl;
    }

    /**
     * File role: quaternary holds variations, the file that readFileBytes reads. tertiary holds
     * listUrl and secondary holds configuration. quinary stays null until the first successful
     * read caches the bytes.
     */
    public WebViewTabHelper(FileCache cache, File configuration, File variations, File listUrl) {
        primary = cache;
        secondary = configuration;
        tertiary = listUrl;
        quaternary = variations;
    }

    /**
     * Both ResponseContext and ModuleConfig go through checkRequired. The other three slots get
     * default modules when null, and those defaults are stored back, so later builds on this
     * instance reuse the same objects.
     */
    public o1_2 build() {
        Preconditions.checkRequired((ResponseContext) primary, ResponseContext.class);
        Preconditions.checkRequired((ModuleConfig) secondary, ModuleConfig.class);
        if ((u_2) tertiary == null) {
            tertiary = new u_2(1);
        }
        if ((SupportModule) quaternary == null) {
            quaternary = new SupportModule(3);
        }
        if ((DefaultModule) quinary == null) {
            quinary = new DefaultModule(0);
        }
        return new AdComponent((ResponseContext) primary, (ModuleConfig) secondary, (u_2) tertiary, (SupportModule) quaternary, (DefaultModule) quinary);
    }

    // Reads the file once, caches its bytes and returns a copy; null if it cannot be read.
    public byte[] readFileBytes() {
        // A failed read leaves null in quinary, so the next call tries the file again instead of
        // keeping the failure.
        if (((byte[]) this.quinary) == null) {
            File file = (File) this.quaternary;
            FileInputStream fileInputStream = null;
            byte[] bytes;
            try {
                fileInputStream = new FileInputStream(file);
                // readFrom reads the stream to its end, so the whole file is held in memory.
                bytes = ByteString.readFrom(fileInputStream).toByteArray();
            } catch (IOException e) {
                bytes = null;
            } finally {
                if (fileInputStream != null) {
                    try {
                        fileInputStream.close();
                    } catch (IOException e2) {
                    }
                }
            }
            this.quinary = bytes;
        }
        byte[] bArr = (byte[]) this.quinary;
        if (bArr == null) {
            return null;
        }
        // Returning a copy keeps callers from changing the cached bytes that later calls return.
        return Arrays.copyOf(bArr, bArr.length);
    }

    /**
     * Session role: quinary holds the component whose session manager bindView uses; the other
     * slots hold the callback, response data, response info and the slot object.
     */
    public WebViewTabHelper(AdSessionComponent component, d1_2 callback, ResponseData responseData, ResponseInfo responseInfo, b3_2 sessionSlot) {
        quinary = component;
        primary = callback;
        secondary = responseData;
        tertiary = responseInfo;
        quaternary = sessionSlot;
    }

    /**
     * quinary refers to this instance itself; tertiary holds the built component, quaternary the
     * source, and primary and secondary the id and the file id.
     */
    public WebViewTabHelper(AdComponent build, UncontextualizedSource uncontextualized, Long uncontextualizedId, String fileId) {
        quinary = this;
        tertiary = build;
        quaternary = uncontextualized;
        primary = uncontextualizedId;
        secondary = fileId;
    }

    /**
     * Custom tabs role, used by CustomTabsSession.newSession: primary gets a new plain Object,
     * followed by the service, callback, component name and pending intent.
     */
    public WebViewTabHelper(android.support.customtabs.ICustomTabsService service, android.support.customtabs.ICustomTabsCallback api, ComponentName componentName, PendingIntent pendingIntent) {
        primary = new Object();
        secondary = service;
        tertiary = api;
        quaternary = componentName;
        quinary = pendingIntent;
    }
}
