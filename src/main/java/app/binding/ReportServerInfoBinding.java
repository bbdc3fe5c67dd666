/*
 * Binds the report_server_info layout, whose root is a LinearLayout. It exposes text views for
 * alias, country, download, upload and a failure message, plus a flag image, a change_node
 * LinearLayout and a plain View for data_group. inflate builds the tree and delegates to bind,
 * which walks nine ids in a fixed nested order. The binding is constructed only at the innermost
 * level, once all nine have been found, and any gap raises a NullPointerException carrying the
 * resource name of the id that failed.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.Guideline;

import com.lanletec.free.ganesa.R;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class ReportServerInfoBinding implements ViewBinding {
    public final TextView alias;
    public final LinearLayout changeNode;
    public final TextView country;
    public final TextView download;
    public final TextView failedText;
    public final ImageView flag;
    public final LinearLayout rootView;
    public final TextView upload;
    /**
     * Typed as View rather than a subclass, because bind looks it up without a cast; any view type
     * under data_group is accepted.
     */
    public final View dataGroup;

    /**
     * The root LinearLayout comes first and change_node second. Both are LinearLayouts, so
     * swapping them would still compile but would bind the wrong views.
     */
    public ReportServerInfoBinding(LinearLayout linearLayout, TextView textView, LinearLayout linearLayout2, TextView textView2, TextView textView3, TextView textView4, ImageView imageView, Guideline guideline, TextView textView5, View dataGroup) {
        this.rootView = linearLayout;
        this.alias = textView;
        this.changeNode = linearLayout2;
        this.country = textView2;
        this.download = textView3;
        this.failedText = textView4;
        this.flag = imageView;
        this.upload = textView5;
        this.dataGroup = dataGroup;
    }

    @Override
    public View getRoot() {
        return this.rootView;
    }

    /**
     * With a null parent, the inflater generates no layout params for the root, so its XML layout
     * attributes take effect only once a parent adds it.
     */
    public static ReportServerInfoBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static ReportServerInfoBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        View inflate = layoutInflater.inflate(R.layout.report_server_info, viewGroup, false);
        // The view is added to viewGroup after inflation, so the parent supplies layout params
        // during inflate without the view being attached twice.
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    public static ReportServerInfoBinding bind(View view) {
        // Nine lookups run in order, and each updates i first. If, say, failed_txt is missing,
        // the exception names failed_txt and later ids are never checked.
        int i = R.id.alias;
        TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.alias);
        if (textView != null) {
            i = R.id.change_node;
            LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(view, R.id.change_node);
            if (linearLayout != null) {
                i = R.id.country;
                TextView textView2 = (TextView) ViewBindings.findChildViewById(view, R.id.country);
                if (textView2 != null) {
                    i = R.id.download;
                    TextView textView3 = (TextView) ViewBindings.findChildViewById(view, R.id.download);
                    if (textView3 != null) {
                        i = R.id.failed_txt;
                        TextView textView4 = (TextView) ViewBindings.findChildViewById(view, R.id.failed_txt);
                        if (textView4 != null) {
                            i = R.id.flag;
                            ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, R.id.flag);
                            if (imageView != null) {
                                i = R.id.guideline2;
                                // The guideline must exist for bind to succeed, and a view with
                                // this id that is not a Guideline throws ClassCastException here.
                                Guideline guideline = (Guideline) ViewBindings.findChildViewById(view, R.id.guideline2);
                                if (guideline != null) {
                                    i = R.id.upload;
                                    TextView textView5 = (TextView) ViewBindings.findChildViewById(view, R.id.upload);
                                    if (textView5 != null) {
                                        i = R.id.data_group;
                                        // No cast is applied here, so this lookup can fail only
                                        // because the view is absent, never because of its type.
                                        View dataGroup = ViewBindings.findChildViewById(view, R.id.data_group);
                                        if (dataGroup != null) {
                                        // The root is cast to LinearLayout only here, after every
                                        // child has been found.
                                        return new ReportServerInfoBinding((LinearLayout) view, textView, linearLayout, textView2, textView3, textView4, imageView, guideline, textView5, dataGroup);
                                        }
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
