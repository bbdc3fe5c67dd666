/*
 * Gathers what a mediated load needs: a result cache, a background executor, a parser typed only
 * as Object, the c4_2 adapters and the mediation config.
 */
package app.ads.internal;

import com.google.android.gms.internal.ads.c4_2;

/**
 * Loads an ad through mediation.
 */
public final class MediationLoader {
    public final ResultCache cache;
    public final BackgroundExecutor executor;
    public final Object parser;
    public final c4_2 adapters;
    public final MediationConfig config;

    public MediationLoader(ResultCache cache, BackgroundExecutor executor, Object parser, c4_2 adapters, MediationConfig config) {
        this.cache = cache;
        this.executor = executor;
        this.parser = parser;
        this.adapters = adapters;
        this.config = config;
    }
}
