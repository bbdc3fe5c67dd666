/*
 * Carries one int data type, fixed at construction.
 */
package app.ads.internal;

/**
 * What a media load was for: its data type.
 */
public final class LoadData {
    public final int dataType;

    public LoadData(int dataType) {
        this.dataType = dataType;
    }
}
