/*
 * Gives typed access to the views of the content_monitor layout, whose root is a MotionLayout.
 * Both inflate overloads inflate that layout and pass its root to bind. bind looks up thirty-four
 * child views by ID in a fixed order and throws a NullPointerException naming the first one it
 * cannot find. The constructor keeps seventeen of those children, plus the root, as public final
 * fields. The other lookups only make binding fail when their views are absent, and nothing here
 * reassigns a field once the object is built.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.github.ybq.android.spinkit.SpinKitView;
import com.lanletec.free.ganesa.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ContentMonitorBinding implements ViewBinding {
    /**
     * Root of the inflated layout; bind casts it to MotionLayout without checking its type, and
     * getRoot returns it.
     */
    @NonNull
    public final MotionLayout rootView;

    /**
     * This is the first ID bind checks, so a layout that lacks it fails before any other view is
     * searched for.
     */
    @NonNull
    public final FrameLayout adContainer;

    @NonNull
    public final TextView bypassingValue;

    @NonNull
    public final TextView connectivityValue;

    @NonNull
    public final TextView dnsValue;

    @NonNull
    public final TextView facebookValue;

    @NonNull
    public final TextView googleValue;

    @NonNull
    public final TextView latencyValue;

    /**
     * loading1 to loading3 are SpinKit views numbered like result1 to result3 below, and all six
     * are kept as fields.
     */
    @NonNull
    public final SpinKitView loading1;

    @NonNull
    public final SpinKitView loading2;

    @NonNull
    public final SpinKitView loading3;

    @NonNull
    public final LottieAnimationView lottieView;

    @NonNull
    public final AppCompatButton ok;

    @NonNull
    public final TextView packetValue;

    @NonNull
    public final AppCompatImageView result1;

    @NonNull
    public final AppCompatImageView result2;

    @NonNull
    public final AppCompatImageView result3;

    @NonNull
    public final TextView statusValue;

    /**
     * Stores only the root and the seventeen views that have fields. Parameters such as bypassing,
     * commonWebsite, dns, img1 to img3, networkItem and webItem are accepted so bind can pass
     * every lookup in one call, and are then discarded.
     */
    public ContentMonitorBinding(@NonNull MotionLayout rootView, @NonNull FrameLayout adContainer,
        @NonNull TextView bypassing, @NonNull TextView bypassingValue,
        @NonNull TextView commonWebsite, @NonNull TextView connectivity,
        @NonNull TextView connectivityValue, @NonNull TextView dns, @NonNull TextView dnsValue,
        @NonNull TextView facebook, @NonNull TextView facebookValue, @NonNull TextView google,
        @NonNull TextView googleValue, @NonNull ImageView img1, @NonNull ImageView img2,
        @NonNull ImageView img3, @NonNull TextView itemDesc, @NonNull TextView latency,
        @NonNull TextView latencyValue, @NonNull SpinKitView loading1,
        @NonNull SpinKitView loading2, @NonNull SpinKitView loading3,
        @NonNull LottieAnimationView lottieView, @NonNull ConstraintLayout networkItem,
        @NonNull TextView networkStatus, @NonNull AppCompatButton ok, @NonNull TextView packet,
        @NonNull TextView packetValue, @NonNull AppCompatImageView result1,
        @NonNull AppCompatImageView result2, @NonNull AppCompatImageView result3,
        @NonNull TextView statusValue, @NonNull ConstraintLayout vpnItem,
        @NonNull TextView vpnService, @NonNull ConstraintLayout webItem) {
        this.rootView = rootView;
        this.adContainer = adContainer;
        this.bypassingValue = bypassingValue;
        this.connectivityValue = connectivityValue;
        this.dnsValue = dnsValue;
        this.facebookValue = facebookValue;
        this.googleValue = googleValue;
        this.latencyValue = latencyValue;
        this.loading1 = loading1;
        this.loading2 = loading2;
        this.loading3 = loading3;
        this.lottieView = lottieView;
        this.ok = ok;
        this.packetValue = packetValue;
        this.result1 = result1;
        this.result2 = result2;
        this.result3 = result3;
        this.statusValue = statusValue;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    /**
     * Each step assigns id before searching, so when a null result breaks out of the labeled
     * block, id still holds the ID that failed and the message below names exactly that view.
     * Because the order is fixed, a layout missing both bypassing_value and dns is reported as
     * missing bypassing_value. The cast of rootView to MotionLayout happens only after all
     * thirty-four lookups succeed, so a root of another type throws ClassCastException rather than
     * the missing-view error.
     */
    public static ContentMonitorBinding bind(@NonNull View rootView) {
        int id;
        // A break from anywhere inside skips the return and falls through to the error path;
        // completing every lookup returns from within the block.
        missingId: {
            id = R.id.ad_container;
            FrameLayout adContainer = ViewBindings.findChildViewById(rootView, id);
            if (adContainer == null) {
                break missingId;
            }

            // bypassing must exist here even though the constructor does not keep it; the same
            // applies to the plain label views such as connectivity, dns, facebook, google,
            // latency and packet.
            id = R.id.bypassing;
            TextView bypassing = ViewBindings.findChildViewById(rootView, id);
            if (bypassing == null) {
                break missingId;
            }

            id = R.id.bypassing_value;
            TextView bypassingValue = ViewBindings.findChildViewById(rootView, id);
            if (bypassingValue == null) {
                break missingId;
            }

            id = R.id.common_website;
            TextView commonWebsite = ViewBindings.findChildViewById(rootView, id);
            if (commonWebsite == null) {
                break missingId;
            }

            id = R.id.connectivity;
            TextView connectivity = ViewBindings.findChildViewById(rootView, id);
            if (connectivity == null) {
                break missingId;
            }

            id = R.id.connectivity_value;
            TextView connectivityValue = ViewBindings.findChildViewById(rootView, id);
            if (connectivityValue == null) {
                break missingId;
            }

            id = R.id.dns;
            TextView dns = ViewBindings.findChildViewById(rootView, id);
            if (dns == null) {
                break missingId;
            }

            id = R.id.dns_value;
            TextView dnsValue = ViewBindings.findChildViewById(rootView, id);
            if (dnsValue == null) {
                break missingId;
            }

            id = R.id.facebook;
            TextView facebook = ViewBindings.findChildViewById(rootView, id);
            if (facebook == null) {
                break missingId;
            }

            id = R.id.facebook_value;
            TextView facebookValue = ViewBindings.findChildViewById(rootView, id);
            if (facebookValue == null) {
                break missingId;
            }

            id = R.id.google;
            TextView google = ViewBindings.findChildViewById(rootView, id);
            if (google == null) {
                break missingId;
            }

            id = R.id.google_value;
            TextView googleValue = ViewBindings.findChildViewById(rootView, id);
            if (googleValue == null) {
                break missingId;
            }

            // img1 to img3 only need to be ImageView instances, while result1 to result3 below are
            // typed as AppCompatImageView.
            id = R.id.img_1;
            ImageView img1 = ViewBindings.findChildViewById(rootView, id);
            if (img1 == null) {
                break missingId;
            }

            id = R.id.img_2;
            ImageView img2 = ViewBindings.findChildViewById(rootView, id);
            if (img2 == null) {
                break missingId;
            }

            id = R.id.img_3;
            ImageView img3 = ViewBindings.findChildViewById(rootView, id);
            if (img3 == null) {
                break missingId;
            }

            id = R.id.item_desc_1;
            TextView itemDesc = ViewBindings.findChildViewById(rootView, id);
            if (itemDesc == null) {
                break missingId;
            }

            id = R.id.latency;
            TextView latency = ViewBindings.findChildViewById(rootView, id);
            if (latency == null) {
                break missingId;
            }

            id = R.id.latency_value;
            TextView latencyValue = ViewBindings.findChildViewById(rootView, id);
            if (latencyValue == null) {
                break missingId;
            }

            id = R.id.loading_1;
            SpinKitView loading1 = ViewBindings.findChildViewById(rootView, id);
            if (loading1 == null) {
                break missingId;
            }

            id = R.id.loading_2;
            SpinKitView loading2 = ViewBindings.findChildViewById(rootView, id);
            if (loading2 == null) {
                break missingId;
            }

            id = R.id.loading_3;
            SpinKitView loading3 = ViewBindings.findChildViewById(rootView, id);
            if (loading3 == null) {
                break missingId;
            }

            id = R.id.lottie_view;
            LottieAnimationView lottieView = ViewBindings.findChildViewById(rootView, id);
            if (lottieView == null) {
                break missingId;
            }

            // networkItem, vpnItem and webItem are ConstraintLayout groups that must exist but are
            // not kept as fields.
            id = R.id.network_item;
            ConstraintLayout networkItem = ViewBindings.findChildViewById(rootView, id);
            if (networkItem == null) {
                break missingId;
            }

            id = R.id.network_status;
            TextView networkStatus = ViewBindings.findChildViewById(rootView, id);
            if (networkStatus == null) {
                break missingId;
            }

            id = R.id.ok;
            AppCompatButton ok = ViewBindings.findChildViewById(rootView, id);
            if (ok == null) {
                break missingId;
            }

            id = R.id.packet;
            TextView packet = ViewBindings.findChildViewById(rootView, id);
            if (packet == null) {
                break missingId;
            }

            id = R.id.packet_value;
            TextView packetValue = ViewBindings.findChildViewById(rootView, id);
            if (packetValue == null) {
                break missingId;
            }

            id = R.id.result_1;
            AppCompatImageView result1 = ViewBindings.findChildViewById(rootView, id);
            if (result1 == null) {
                break missingId;
            }

            id = R.id.result_2;
            AppCompatImageView result2 = ViewBindings.findChildViewById(rootView, id);
            if (result2 == null) {
                break missingId;
            }

            id = R.id.result_3;
            AppCompatImageView result3 = ViewBindings.findChildViewById(rootView, id);
            if (result3 == null) {
                break missingId;
            }

            id = R.id.status_value;
            TextView statusValue = ViewBindings.findChildViewById(rootView, id);
            if (statusValue == null) {
                break missingId;
            }

            id = R.id.vpn_item;
            ConstraintLayout vpnItem = ViewBindings.findChildViewById(rootView, id);
            if (vpnItem == null) {
                break missingId;
            }

            id = R.id.vpn_service;
            TextView vpnService = ViewBindings.findChildViewById(rootView, id);
            if (vpnService == null) {
                break missingId;
            }

            id = R.id.web_item;
            ConstraintLayout webItem = ViewBindings.findChildViewById(rootView, id);
            if (webItem == null) {
                break missingId;
            }

            // The argument order must match the constructor's parameter list. Most neighbouring
            // arguments are TextViews, so a swapped pair would still compile and silently bind the
            // wrong views.
            return new ContentMonitorBinding((MotionLayout) rootView, adContainer, bypassing,
                bypassingValue, commonWebsite, connectivity, connectivityValue, dns, dnsValue,
                facebook, facebookValue, google, googleValue, img1, img2, img3, itemDesc, latency,
                latencyValue, loading1, loading2, loading3, lottieView, networkItem, networkStatus,
                ok, packet, packetValue, result1, result2, result3, statusValue, vpnItem,
                vpnService, webItem);
        }
        // Reached only through a break; getResourceName turns the int ID into the resource's full
        // name, so the message is readable instead of a bare number.
        String missingId = rootView.getResources().getResourceName(id);
        // Failing here means a caller never receives a binding with a null field, which the
        // NonNull annotations on every field rely on.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Inflates with no parent and does not attach, so the root gets no layout params from a
     * container and the caller must add getRoot to a hierarchy itself.
     */
    @NonNull
    public static ContentMonitorBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ContentMonitorBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToParent false makes the call return the layout's own root rather
        // than parent, and that root is the view bind must search. parent is still passed so the
        // root gets layout params suited to it, and attaching is done by hand next.
        View root = inflater.inflate(R.layout.content_monitor, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after any attach, so if a required view is missing the exception is thrown
        // with the root already added to parent.
        return bind(root);
    }
}
