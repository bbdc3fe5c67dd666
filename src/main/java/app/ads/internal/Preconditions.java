/*
 * When value is null, checkRequired throws IllegalStateException naming the type, for example
 * "java.lang.String must be set".
 */
package app.ads.internal;

/**
 * Checks that a builder's required part is set.
 */
public final class Preconditions {

    public static void checkRequired(Object value, Class type) {
        if (value == null) {
            throw new IllegalStateException(type.getCanonicalName() + " must be set");
        }
    }
}
