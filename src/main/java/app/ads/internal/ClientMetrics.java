/*
 * A Message with three int fields. The static setters write straight into the instance they are
 * given, so a builder must call them only on the private copy made by copyOnWrite.
 */
package app.ads.internal;

/**
 * The client's version, build and type, sent with the SDK's reports.
 */
public final class ClientMetrics extends Message {
    /**
     * The shared default instance; any field never assigned keeps Java's 0.
     */
    private static final ClientMetrics DEFAULT = new ClientMetrics();

    public int versionCode;
    public int buildCode;
    public int clientType;

    public static ClientMetrics getDefaultInstance() {
        return DEFAULT;
    }

    public static MessageBuilder newBuilder() {
        return new MetricsBuilder();
    }

    public static void setVersionCode(ClientMetrics metrics, int value) {
        metrics.versionCode = value;
    }

    public static void setBuildCode(ClientMetrics metrics, int value) {
        metrics.buildCode = value;
    }

    public static void setClientType(ClientMetrics metrics, int value) {
        metrics.clientType = value;
    }
}
