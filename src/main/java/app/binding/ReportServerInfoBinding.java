package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.Guideline;

import com.lanletec.free.ganesa.R;

import e.f_2;
import w2.a_2;

/**
 * Holds the views of report_server_info, whose root is a LinearLayout rather than a
 * ConstraintLayout.
 */
public final class ReportServerInfoBinding implements a_2 {
    public final TextView alias;
    public final LinearLayout changeNode;
    public final TextView country;
    public final TextView download;
    public final TextView failedText;
    public final ImageView flag;
    public final LinearLayout rootView;
    public final TextView upload;

    /**
     * Arguments follow bind's lookup order. Five are TextViews, so a swapped pair compiles
     * silently and shows text in the wrong place.
     */
    public ReportServerInfoBinding(LinearLayout linearLayout, TextView textView, LinearLayout linearLayout2, TextView textView2, TextView textView3, TextView textView4, ImageView imageView, Guideline guideline, TextView textView5) {
        this.rootView = linearLayout;
        this.alias = textView;
        this.changeNode = linearLayout2;
        this.country = textView2;
        this.download = textView3;
        this.failedText = textView4;
        this.flag = imageView;
        this.upload = textView5;
    }

    @Override
    public View b() {
        return this.rootView;
    }

    public static ReportServerInfoBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static ReportServerInfoBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        // Inflated detached so viewGroup only supplies layout params. It is added by hand when z
        // is true, and viewGroup must then be non-null.
        View inflate = layoutInflater.inflate(R.layout.report_server_info, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    public static ReportServerInfoBinding bind(View view) {
        // Eight lookups run in order, and each updates i first. If, say, failed_txt is missing,
        // the exception names failed_txt and later ids are never checked.
        int i = R.id.alias;
        TextView textView = (TextView) f_2.d(view, R.id.alias);
        if (textView != null) {
            i = R.id.change_node;
            LinearLayout linearLayout = (LinearLayout) f_2.d(view, R.id.change_node);
            if (linearLayout != null) {
                i = R.id.country;
                TextView textView2 = (TextView) f_2.d(view, R.id.country);
                if (textView2 != null) {
                    i = R.id.download;
                    TextView textView3 = (TextView) f_2.d(view, R.id.download);
                    if (textView3 != null) {
                        i = R.id.failed_txt;
                        TextView textView4 = (TextView) f_2.d(view, R.id.failed_txt);
                        if (textView4 != null) {
                            i = R.id.flag;
                            ImageView imageView = (ImageView) f_2.d(view, R.id.flag);
                            if (imageView != null) {
                                i = R.id.guideline2;
                                // guideline2 is required for binding to succeed even though no
                                // field keeps it.
                                Guideline guideline = (Guideline) f_2.d(view, R.id.guideline2);
                                if (guideline != null) {
                                    i = R.id.upload;
                                    TextView textView5 = (TextView) f_2.d(view, R.id.upload);
                                    if (textView5 != null) {
                                        // Throws ClassCastException if the layout root is not a
                                        // LinearLayout.
                                        return new ReportServerInfoBinding((LinearLayout) view, textView, linearLayout, textView2, textView3, textView4, imageView, guideline, textView5);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
