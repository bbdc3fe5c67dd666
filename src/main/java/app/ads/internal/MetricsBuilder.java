/*
 * Builder for ClientMetrics messages that starts from the default instance; the UtilKt argument is
 * ignored.
 */
package app.ads.internal;

import app.util.UtilKt;

public final class MetricsBuilder extends MessageBuilder implements MessageView {
    public MetricsBuilder() {
        super(ClientMetrics.getDefaultInstance());
    }

    public MetricsBuilder(UtilKt unusedUtil) {
        this();
    }
}
