// Stand-in for SpinKit's SpinKitView (com.github.ybq:Android-SpinKit, not served): a plain
// indeterminate ProgressBar, so layouts that name it inflate.
package com.github.ybq.android.spinkit;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

public class SpinKitView extends ProgressBar {
    public SpinKitView(Context context) {
        super(context);
    }

    /**
     * SpinKit attributes such as SpinKit_Style are ignored here, while SpinKit reads them to
     * choose its animation.
     */
    public SpinKitView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
