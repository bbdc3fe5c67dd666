/*
 * Lets the SDK read milliseconds from whatever clock is injected instead of the system clock
 * directly.
 */
package app.ads.time;

/**
 * The clock the SDK reads.
 */
public interface TimeSource {
    long currentTimeMillis();
}
