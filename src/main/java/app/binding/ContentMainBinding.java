/*
 * Binds the main content section, a ConstraintLayout that bind fills from seventeen id lookups.
 * One of those lookups, server_info_bar, is bound further through ServerInfoBarBinding.
 * AppBarContentBinding calls bind on its included main_content view, and the inflate methods build
 * the same layout on their own. bind checks the ids strictly in source order and stops at the
 * first failure. That failure is either a NullPointerException naming the id or an exception
 * thrown from the nested bind.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.lanletec.free.ganesa.R;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

/**
 * Views of R.layout.content_main. bind requires seventeen ids, plus whatever
 * ServerInfoBarBinding.bind requires inside server_info_bar.
 */
public final class ContentMainBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final FrameLayout adContainer;
    public final LinearLayout monitorLl;
    public final LinearLayout mysteryLl;
    public final LinearLayout netspeedLl;
    public final LottieAnimationView proxyBtn;
    public final LottieAnimationView proxySplashView;
    /**
     * Holds the nested binding, not the raw view, so the server bar's own views are reached
     * through this object.
     */
    public final ServerInfoBarBinding serverInfoBar;
    public final FrameLayout splashFrame;
    public final TextView stateTxt;
    /**
     * Typed as a plain View because bind looks up guide_view without a cast. Any view class in the
     * layout is therefore accepted here.
     */
    public final View guideView;
    public final TextView tipView;
    public final TextView versionTxt;
    public final TextView policyTxt;

    /**
     * The parameter order matches the lookup order in bind, which passes the eighteen values
     * positionally. Keep the two in step when adding or removing a view.
     */
    public ContentMainBinding( ConstraintLayout root, FrameLayout adContainer,
        TextView mainBtnTxt, LinearLayout mainLl, LinearLayout mainLlExt, TextView mainTxt,
        LinearLayout monitorLl, LinearLayout mysteryLl, LinearLayout netspeedLl,
        LottieAnimationView proxyBtn, LottieAnimationView proxySplashView,
        ServerInfoBarBinding serverInfoBar, FrameLayout splashFrame, TextView stateTxt,
        View guideView, TextView tipView, TextView versionTxt, TextView policyTxt) {
        this.root = root;
        this.adContainer = adContainer;
        this.monitorLl = monitorLl;
        this.mysteryLl = mysteryLl;
        this.netspeedLl = netspeedLl;
        this.proxyBtn = proxyBtn;
        this.proxySplashView = proxySplashView;
        this.serverInfoBar = serverInfoBar;
        this.splashFrame = splashFrame;
        this.stateTxt = stateTxt;
        this.guideView = guideView;
        this.tipView = tipView;
        this.versionTxt = versionTxt;
        this.policyTxt = policyTxt;
    }

    @Override
    public View getRoot() {
        return root;
    }

    public static ContentMainBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The inflater uses parent only for layout params. The root is added to parent only when
     * attachToParent is true.
     */
    public static ContentMainBinding inflate(
        LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.content_main, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ContentMainBinding bind(View rootView) {
        // id holds the view being looked up, so a missing one can be named in the exception.
        int id;
        // Every lookup below sets id before it searches, so the value of id at a break always
        // names the view that was missing.
        missingId: {
            id = R.id.ad_container;
            FrameLayout adContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (adContainer == null) {
                break missingId;
            }

            // The lookups for main_btn_txt, main_ll, main_ll_ext and main_txt must still succeed
            // for bind to return, even though no field keeps them.
            id = R.id.main_btn_txt;
            TextView mainBtnTxt = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (mainBtnTxt == null) {
                break missingId;
            }

            id = R.id.main_ll;
            LinearLayout mainLl = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (mainLl == null) {
                break missingId;
            }

            id = R.id.main_ll_ext;
            LinearLayout mainLlExt = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (mainLlExt == null) {
                break missingId;
            }

            id = R.id.main_txt;
            TextView mainTxt = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (mainTxt == null) {
                break missingId;
            }

            id = R.id.monitor_ll;
            LinearLayout monitorLl = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (monitorLl == null) {
                break missingId;
            }

            id = R.id.mystery_ll;
            LinearLayout mysteryLl = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (mysteryLl == null) {
                break missingId;
            }

            id = R.id.netspeed_ll;
            LinearLayout netspeedLl = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (netspeedLl == null) {
                break missingId;
            }

            id = R.id.proxy_btn;
            LottieAnimationView proxyBtn = (LottieAnimationView) ViewBindings.findChildViewById(rootView, id);
            if (proxyBtn == null) {
                break missingId;
            }

            // The resource id proxy_splash_l_view is what fills proxySplashView. The id and field
            // names differ, so search by the id when you edit the layout.
            id = R.id.proxy_splash_l_view;
            LottieAnimationView proxySplashView = (LottieAnimationView) ViewBindings.findChildViewById(rootView, id);
            if (proxySplashView == null) {
                break missingId;
            }

            id = R.id.server_info_bar;
            // Looked up as a plain View, because the nested binding does its own casts and id
            // checks on this view's children.
            View serverInfoBar = ViewBindings.findChildViewById(rootView, id);
            if (serverInfoBar == null) {
                break missingId;
            }
            // ServerInfoBarBinding.bind can throw before splsh_fr and the later ids are checked. A
            // fault inside the bar therefore hides any missing ids that come after it.
            ServerInfoBarBinding binding = ServerInfoBarBinding.bind(serverInfoBar);

            // The resource id splsh_fr fills the splashFrame field.
            id = R.id.splsh_fr;
            FrameLayout splashFr = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (splashFr == null) {
                break missingId;
            }

            id = R.id.state_txt;
            TextView stateTxt = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (stateTxt == null) {
                break missingId;
            }

            id = R.id.guide_view;
            // No cast is applied here, so guide_view may be any View type. Only its presence is
            // checked.
            View guideView = ViewBindings.findChildViewById(rootView, id);
            if (guideView == null) {
                break missingId;
            }

            id = R.id.tip_view;
            TextView tipView = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tipView == null) {
                break missingId;
            }

            id = R.id.version_txt;
            TextView versionTxt = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (versionTxt == null) {
                break missingId;
            }

            id = R.id.policy_txt;
            TextView policyTxt = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (policyTxt == null) {
                break missingId;
            }

            // The cast requires the root element of content_main to be a ConstraintLayout. It runs
            // only after all seventeen lookups have succeeded.
            return new ContentMainBinding((ConstraintLayout) rootView, adContainer, mainBtnTxt,
                mainLl, mainLlExt, mainTxt, monitorLl, mysteryLl, netspeedLl, proxyBtn,
                proxySplashView, binding, splashFr, stateTxt, guideView, tipView, versionTxt, policyTxt);
        }
        // Only a break reaches this line, so an exception thrown by the nested bind passes through
        // unchanged instead of being renamed here.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
