/*
 * Serves as one switch-based factory for many dependency types: kind, fixed at construction, picks
 * which object get builds from the same five providers. Depending on the branch, a provider is
 * either called through get or cast to a concrete module class whose method or field is read
 * directly, so each kind needs providers of the matching classes or the cast throws
 * ClassCastException. Some branches also take an executor from the static AeadVariants.executor
 * and throw NullPointerException when it is null. Nothing is cached here, so each get call repeats
 * the whole construction.
 */
package app.ads.internal;

import android.content.Context;
import android.webkit.WebView;

import com.google.android.gms.internal.ads.zzawo;
import com.google.android.gms.internal.ads.zzbzg;

import java.util.Objects;
import java.util.concurrent.Executor;
import java.util.concurrent.ScheduledExecutorService;

import app.ads.collection.KeyedStore;
import app.ads.time.TimeSource;

public final class SwitchingFactory implements DependencyFactory {
    /**
     * Selects the switch branch: values 0 to 15 have their own cases, and any other value,
     * including negatives, falls to the default.
     */
    public final int kind;
    /**
     * What each provider supplies depends on kind; the same slot can hold a plain provider for one
     * kind and a module for another.
     */
    public final DependencyProvider firstProvider;
    public final DependencyProvider secondProvider;
    public final DependencyProvider thirdProvider;
    public final DependencyProvider fourthProvider;
    public final DependencyProvider fifthProvider;

    public SwitchingFactory(DependencyProvider firstProvider, DependencyProvider secondProvider, DependencyProvider thirdProvider, DependencyProvider fourthProvider, DependencyProvider fifthProvider, int kind) {
        this.kind = kind;
        this.firstProvider = firstProvider;
        this.secondProvider = secondProvider;
        this.thirdProvider = thirdProvider;
        this.fourthProvider = fourthProvider;
        this.fifthProvider = fifthProvider;
    }

    // Builds the dependency selected by kind from the five providers.
    @Override
    public final Object get() {
        switch (this.kind) {
            // Kind 0 builds a whole child component: parent.f() yields a builder that is filled
            // with the resolved inputs and then built, and only its loader is returned.
            case 0: {
                com.google.android.gms.internal.ads.o1_2 parent = (com.google.android.gms.internal.ads.o1_2) this.firstProvider.get();
                AdConfiguration configuration = ((AdConfigurationModule) this.secondProvider).provide();
                EventRegistry registry = ((EventRegistryModule) this.thirdProvider).registry;
                com.google.android.gms.internal.ads.e2_2 state = ((AdStateModule) this.fourthProvider).state;
                com.google.android.gms.internal.ads.x1_2 response = ((ResponseModule) this.fifthProvider).get();
                ComponentBuilder builder = parent.f();
                // The configuration is passed through the AdConfiguration constructor rather than
                // assigned directly.
                builder.configuration = new AdConfiguration(configuration);
                builder.registry = registry;
                builder.state = state;
                // Render options, response holder and view container are created here, partly from
                // null arguments, rather than taken from providers.
                builder.renderOptions = new RenderOptions(null);
                builder.responseHolder = new ResponseHolder(response, null);
                builder.viewContainer = new ViewContainer(null);
                AdLoader loader = (AdLoader) ((AdComponent) builder.build()).loaderProvider.get();
                // The provider contract forbids null, so a null loader throws NullPointerException
                // with this message.
                Objects.requireNonNull(loader, "Cannot return null from a non-@Nullable @Provides method");
                return loader;
            }
            // Kind 1 resolves all five providers through get, in order, as the r1_2 constructor
            // arguments.
            case 1:
                return new com.google.android.gms.internal.ads.r1_2((SessionManager) this.firstProvider.get(), (ImpressionTracker) this.secondProvider.get(), (Executor) this.thirdProvider.get(), (ImpressionListener) this.fourthProvider.get(), (TimeSource) this.fifthProvider.get());
            // Kind 2 reads the ad view straight from the AdViewModule holder field, so it gets
            // whatever that holder holds at call time.
            case 2:
                return new AdViewRenderer(((ContextModule) this.firstProvider).provide(), ((AdViewModule) this.secondProvider).holder.adView, ((AdRequestParamsModule) this.thirdProvider).provide(), ((VersionInfoModule) this.fourthProvider).provide(), (zzawo) this.fifthProvider.get());
            case 3: {
                AdClient client = ((ClientModule) this.firstProvider).get();
                Context context = ((ContextModule) this.secondProvider).provide();
                com.google.android.gms.internal.ads.v0_2 settings = (com.google.android.gms.internal.ads.v0_2) this.thirdProvider.get();
                com.google.android.gms.internal.ads.j1_2 adView = ((WebViewModule) this.fourthProvider).holder.adView;
                // With a null adView the WebView argument is null; otherwise it comes from
                // adView.Y().
                WebView webView = adView != null ? adView.Y() : null;
                return new com.google.android.gms.internal.ads.d2_2(client, context, settings, webView, (zzawo) this.fifthProvider.get());
            }
            // Kind 4 passes the fourth provider itself to EventHandlerRegistry, not its resolved
            // value, while the other inputs are resolved now.
            case 4:
                return new EventHandlerRegistry(((MapProviderFactory) this.firstProvider).get(), ((MapProviderFactory) this.secondProvider).get(), ((MapProviderFactory) this.thirdProvider).get(), this.fourthProvider, ((EventDispatcherModule) this.fifthProvider).provide());
            case 5: {
                Context context = ((ContextModule) this.firstProvider).provide();
                String requestId = ((RequestIdModule) this.secondProvider).get();
                zzbzg versionParcel = ((VersionInfoModule) this.thirdProvider).provide();
                zzawo signals = (zzawo) this.fourthProvider.get();
                String label = (String) this.fifthProvider.get();
                // Kind 5 builds an x_2 over a new BufferStore for the context, then attaches a
                // z2_2 carrying the signals, request id, a freshly built ClientMetrics and the
                // label.
                com.google.android.gms.internal.ads.x_2 result = new com.google.android.gms.internal.ads.x_2(new BufferStore(context));
                MessageBuilder metricsBuilder = ClientMetrics.newBuilder();
                int versionCode = versionParcel.r;
                // copyOnWrite is called before every setter on the builder's instance, as in the
                // other message writes in this code.
                metricsBuilder.copyOnWrite();
                ClientMetrics.setVersionCode((ClientMetrics) metricsBuilder.instance, versionCode);
                int buildCode = versionParcel.s;
                metricsBuilder.copyOnWrite();
                ClientMetrics.setBuildCode((ClientMetrics) metricsBuilder.instance, buildCode);
                // Client type is 0 when the version parcel's t flag is set and 2 otherwise; for
                // example, t false gives 2.
                int clientType = versionParcel.t ? 0 : 2;
                metricsBuilder.copyOnWrite();
                ClientMetrics.setClientType((ClientMetrics) metricsBuilder.instance, clientType);
                ClientMetrics metrics = (ClientMetrics) metricsBuilder.build();
                result.a(new com.google.android.gms.internal.ads.z2_2(signals, requestId, metrics, label));
                return result;
            }
            // Kind 6 mixes provider get calls with module calls for the connection info and the ad
            // target.
            case 6:
                return new SignalRequest((SignalCollector) this.firstProvider.get(), ((ConnectionInfoModule) this.secondProvider).get(), ((AdTargetModule) this.thirdProvider).provide(), (String) this.fourthProvider.get(), (String) this.fifthProvider.get());
            // Kind 7 takes the context from ContextModule and resolves the other four inputs
            // through get.
            case 7:
                return new RequestProcessor(((ContextModule) this.firstProvider).provide(), (RequestQueue) this.secondProvider.get(), (BackgroundWorker) this.thirdProvider.get(), (CacheIndex) this.fourthProvider.get(), (RequestSender) this.fifthProvider.get());
            case 8: {
                ResultCache cache = (ResultCache) this.firstProvider.get();
                // Kind 8 uses the shared static executor rather than a provider and throws
                // NullPointerException if that executor is null.
                BackgroundExecutor executor = AeadVariants.executor;
                Objects.requireNonNull(executor, "Cannot return null from a non-@Nullable @Provides method");
                return new MediationLoader(cache, executor, ((ResponseParserModule) this.thirdProvider).get(), (com.google.android.gms.internal.ads.c4_2) this.fourthProvider.get(), (MediationConfig) this.fifthProvider.get());
            }
            // Kinds 9 and 10 both build AdapterLoader but through different constructors: kind 9
            // passes the ad state before the configuration, and kind 10 passes the configuration
            // and then the render options value.
            case 9:
                return new AdapterLoader((com.google.android.gms.internal.ads.o1_2) this.firstProvider.get(), ((AdStateModule) this.secondProvider).state, ((AdConfigurationModule) this.thirdProvider).provide(), ((EventRegistryModule) this.fourthProvider).registry, (AdapterRegistry) this.fifthProvider.get());
            case 10:
                return new AdapterLoader((com.google.android.gms.internal.ads.o1_2) this.firstProvider.get(), ((AdConfigurationModule) this.secondProvider).provide(), ((RenderOptionsModule) this.thirdProvider).value, ((EventRegistryModule) this.fourthProvider).registry, (AdapterRegistry) this.fifthProvider.get());
            // Kind 11 reads the settings directly from the AdSettingsModule holder field.
            case 11:
                return new com.google.android.gms.internal.ads.y2_2((com.google.android.gms.internal.ads.o1_2) this.firstProvider.get(), ((AdConfigurationModule) this.secondProvider).provide(), ((EventRegistryModule) this.thirdProvider).registry, ((AdSettingsModule) this.fourthProvider).holder.settings, (AdapterRegistry) this.fifthProvider.get());
            // Kind 12 takes the render target from the RenderTargetModule holder field, cast to
            // RenderTarget.
            case 12:
                return new RenderController((Context) this.firstProvider.get(), (ViewTracker) this.secondProvider.get(), (EventReporter) this.thirdProvider.get(), (BackgroundExecutor) this.fourthProvider.get(), (RenderTarget) ((RenderTargetModule) this.fifthProvider).holder.target);
            // Kind 13 passes two executors: the one from the first provider and the shared static
            // one, which must not be null.
            case 13: {
                BackgroundExecutor executor = (BackgroundExecutor) this.firstProvider.get();
                BackgroundExecutor defaultExecutor = AeadVariants.executor;
                Objects.requireNonNull(defaultExecutor, "Cannot return null from a non-@Nullable @Provides method");
                return new LayoutLoader(executor, defaultExecutor, ((ContextModule) this.thirdProvider).provide(), ((AdTargetModule) this.fourthProvider).provide(), ((ViewGroupModule) this.fifthProvider).provide());
            }
            case 14: {
                String identifier = ((IdentifierModule) this.firstProvider).provide();
                // Kind 14 creates a new u_2 with argument 0 on each call, so fetchers built by
                // separate get calls do not share it.
                com.google.android.gms.internal.ads.u_2 counter = new com.google.android.gms.internal.ads.u_2(0);
                com.google.android.gms.internal.ads.z0_2 source = (com.google.android.gms.internal.ads.z0_2) this.thirdProvider.get();
                ScheduledExecutorService service = (ScheduledExecutorService) this.fourthProvider.get();
                BackgroundExecutor executor = AeadVariants.executor;
                // As in kinds 8 and 13, a null static executor throws here before the constructor
                // is reached.
                Objects.requireNonNull(executor, "Cannot return null from a non-@Nullable @Provides method");
                return new SignalFetcher(identifier, counter, source, service, executor);
            }
            // Kind 15 resolves the queue, transport queue and response store through get, and the
            // request params and config through their modules.
            case 15:
                return new RequestPipeline((RequestQueue) this.firstProvider.get(), (TransportQueue) this.secondProvider.get(), ((AdRequestParamsModule) this.thirdProvider).provide(), ((RequestConfigModule) this.fourthProvider).provide(), (ResponseStore) this.fifthProvider.get());
            // Every other kind, including negative values, builds a ReportingClient, and its
            // KeyedStore and w0_2 are created fresh on each call.
            default:
                return new ReportingClient(((ContextModule) this.firstProvider).provide(), ((VersionInfoModule) this.secondProvider).provide(), (com.google.android.gms.internal.ads.m2_2) this.thirdProvider.get(), new KeyedStore(4), new com.google.android.gms.internal.ads.w0_2(3));
        }
    }
}
