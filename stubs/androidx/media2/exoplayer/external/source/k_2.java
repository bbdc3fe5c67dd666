// Stand-in for an obfuscated media source event listener of androidx.media2's ExoPlayer (not
// served): n canceled, i completed, j started; a_2 is its dispatcher (window index a, period b),
// b_2 the load's info and c_2 its data.
package androidx.media2.exoplayer.external.source;

public interface k_2 {
    void n(int windowIndex, Object periodId, b_2 loadInfo, c_2 loadData);

    void i(int windowIndex, Object periodId, b_2 loadInfo, c_2 loadData);

    void j(int windowIndex, Object periodId, b_2 loadInfo, c_2 loadData);

    final class a_2 {
        public final int a;
        public final Object b;

        public a_2(int windowIndex, Object periodId) {
            this.a = windowIndex;
            this.b = periodId;
        }
    }

    final class b_2 {
    }

    final class c_2 {
    }
}
