/*
 * DEFAULT is the only constant, so any non-null mode a session gets is this one.
 */
package app.ads.internal;

/**
 * How an ad session runs.
 */
public enum SessionMode {
    DEFAULT
}
