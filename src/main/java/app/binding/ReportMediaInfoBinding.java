/*
 * Holds typed references into the report_media_info layout: a flag image, a media name text and a
 * value text under a ConstraintLayout root. inflate produces a view tree and bind checks it,
 * looking up flag, media_name, time and value in turn. The binding is returned only if every
 * lookup succeeds; otherwise a NullPointerException names the id that failed.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanletec.free.ganesa.R;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class ReportMediaInfoBinding implements ViewBinding {
    public final ImageView flag;
    public final TextView mediaName;
    public final ConstraintLayout rootView;
    public final TextView value;

    /**
     * Arguments arrive in bind's lookup order, so value comes from the last TextView parameter,
     * not the first.
     */
    public ReportMediaInfoBinding(ConstraintLayout constraintLayout, ImageView imageView, TextView textView, TextView textView2, TextView textView3) {
        this.rootView = constraintLayout;
        this.flag = imageView;
        this.mediaName = textView;
        this.value = textView3;
    }

    @Override
    public View getRoot() {
        return this.rootView;
    }

    public static ReportMediaInfoBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static ReportMediaInfoBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        View inflate = layoutInflater.inflate(R.layout.report_media_info, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    /**
     * The root is cast to ConstraintLayout only after all four lookups succeed, so a missing id is
     * reported before a wrong root type could raise a ClassCastException.
     */
    public static ReportMediaInfoBinding bind(View view) {
        int i = R.id.flag;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, R.id.flag);
        if (imageView != null) {
            i = R.id.media_name;
            TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.media_name);
            if (textView != null) {
                i = R.id.time;
                TextView textView2 = (TextView) ViewBindings.findChildViewById(view, R.id.time);
                if (textView2 != null) {
                    i = R.id.value;
                    TextView textView3 = (TextView) ViewBindings.findChildViewById(view, R.id.value);
                    if (textView3 != null) {
                        return new ReportMediaInfoBinding((ConstraintLayout) view, imageView, textView, textView2, textView3);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
