/*
 * One shared stateless instance for sorting. The order is whatever InstrumentData.compareTo gives,
 * and a null first element throws.
 */
package crashreport;

import com.facebook.internal.instrument.InstrumentData;

import java.util.Comparator;

/**
 * Orders crash reports as InstrumentData.compareTo does.
 */
public final class CrashFileComparator implements Comparator<InstrumentData> {
    public static final CrashFileComparator INSTANCE = new CrashFileComparator();

    @Override
    public int compare(InstrumentData a, InstrumentData b) {
        return a.compareTo(b);
    }
}
