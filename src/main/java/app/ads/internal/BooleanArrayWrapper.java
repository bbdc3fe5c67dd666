/*
 * Wraps a SparseBooleanArray to give it equals and hashCode, using the array's own methods on API
 * 24 and later and a key-based fallback on older releases.
 */
package app.ads.internal;

import android.os.Build;
import android.util.SparseBooleanArray;

public final class BooleanArrayWrapper {
    public final SparseBooleanArray flags;

    public BooleanArrayWrapper(SparseBooleanArray sparseBooleanArray) {
        this.flags = sparseBooleanArray;
    }

    public final int keyAt(int i) {
        com.google.android.gms.internal.ads.b0_2.b(i, this.flags.size());
        return this.flags.keyAt(i);
    }

    public final int size() {
        return this.flags.size();
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof BooleanArrayWrapper)) {
            return false;
        }
        BooleanArrayWrapper booleanArrayWrapper = (BooleanArrayWrapper) obj;
        if (Platform.SDK_INT >= Build.VERSION_CODES.N) {
            return this.flags.equals(booleanArrayWrapper.flags);
        }
        // Below API 24, equality means the same size and the same key at each index in order; the
        // stored boolean values are not compared.
        if (this.flags.size() != booleanArrayWrapper.flags.size()) {
            return false;
        }
        for (int i = 0; i < this.flags.size(); i++) {
            if (keyAt(i) != booleanArrayWrapper.keyAt(i)) {
                return false;
            }
        }
        return true;
    }

    public final int hashCode() {
        if (Platform.SDK_INT >= Build.VERSION_CODES.N) {
            return this.flags.hashCode();
        }
        // The fallback hash starts from the size and folds in each key with a multiplier of 31:
        // keys {3, 5} give 2, then 2*31+3=65, then 65*31+5=2020.
        int hash = this.flags.size();
        for (int i = 0; i < this.flags.size(); i++) {
            hash = (hash * 31) + keyAt(i);
        }
        return hash;
    }
}
