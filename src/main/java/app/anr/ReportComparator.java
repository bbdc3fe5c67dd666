/*
 * Sorts InstrumentData by delegating to the first argument's own compareTo. INSTANCE is one
 * shared, stateless comparator, and a null first argument throws NullPointerException.
 */
package app.anr;

import com.facebook.internal.instrument.InstrumentData;

import java.util.Comparator;

/**
 * Orders reports as InstrumentData.compareTo does.
 */
public final class ReportComparator implements Comparator<InstrumentData> {
    public static final ReportComparator INSTANCE = new ReportComparator();

    @Override
    public int compare(InstrumentData a, InstrumentData b) {
        return a.compareTo(b);
    }
}
