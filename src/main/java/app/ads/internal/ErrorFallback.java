/*
 * apply maps a thrown error to a substitute result instead of rethrowing it.
 */
package app.ads.internal;

/**
 * Turns a failure into a value.
 */
public interface ErrorFallback {
    Object apply(Throwable error);
}
