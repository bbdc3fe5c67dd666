/*
 * Returns the same parser object from every get call. It is stored as Object, so the module fixes
 * no parser type.
 */
package app.ads.internal;

/**
 * Provides the response parser.
 */
public final class ResponseParserModule extends AdModule {
    public final Object value;

    public ResponseParserModule(Object value) {
        this.value = value;
    }

    @Override
    public Object get() {
        return value;
    }
}
