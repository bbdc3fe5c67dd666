/*
 * Holds one long signal value. The field is mutable, so setLongValue can write it on any given
 * message after construction.
 */
package app.ads.internal;

/**
 * One collected signal value.
 */
public final class SignalMessage extends Message {
    public long longValue;

    public static void setLongValue(SignalMessage message, long value) {
        message.longValue = value;
    }
}
