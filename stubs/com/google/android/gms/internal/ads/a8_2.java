// Stand-in for an obfuscated Google Mobile Ads SDK internal (not served): the analytics a player
// tells its loads (c canceled, d completed, e started).
package com.google.android.gms.internal.ads;

import app.ads.internal.LoadData;
import app.ads.internal.LoadInfo;
import app.ads.internal.PeriodId;

public interface a8_2 {
    void c(int windowIndex, PeriodId periodId, LoadInfo loadInfo, LoadData loadData);

    void d(int windowIndex, PeriodId periodId, LoadInfo loadInfo, LoadData loadData);

    void e(int windowIndex, PeriodId periodId, LoadInfo loadInfo, LoadData loadData);
}
