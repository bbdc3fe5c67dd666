// Stand-in for MoPub's MraidController (not served): an MRAID ad's state and its bridge. b is the
// context, q the bridge, n the placement type, i the view state; g closes the ad, j tells whether
// inline video can play.
package com.mopub.mraid;

import android.content.Context;

public class MraidController {
    public final Context b;
    public final MraidBridge q;
    public String n = "inline";
    public String i = "loading";
    public boolean inlineVideo;

    public MraidController(Context context, MraidBridge bridge) {
        this.b = context;
        this.q = bridge;
    }

    public void g() {
        i = "hidden";
        q.g(i);
    }

    public boolean j() {
        return inlineVideo;
    }
}
