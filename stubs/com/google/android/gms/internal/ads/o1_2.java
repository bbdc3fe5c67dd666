// Stand-in for an obfuscated Google Mobile Ads SDK internal (not served): an ad component; f() starts the builder of a child component.
package com.google.android.gms.internal.ads;

import app.ads.internal.ComponentBuilder;

public interface o1_2 {
    ComponentBuilder f();
}
