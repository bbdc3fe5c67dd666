/*
 * Fills a server info bar whenever the observed value changes, with the value cast to BaseServer.
 * The flag picks the screen: 0 and 1 come from the ReportActivity constructor and fill its report
 * binding, while 2 from the MainActivity constructor falls into the default branch. Any other flag
 * given to the ReportActivity constructor would also reach the default branch and fail the cast to
 * MainActivity, so callers must pass 0 or 1.
 */
package app.ui.listeners;

import android.content.res.AssetManager;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.lifecycle.Observer;

import com.lanletec.free.ganesa.R;
import com.lanletec.free.ganesa.common.bean.BaseServer;
import com.lanletec.free.ganesa.ui.activity.MainActivity;
import com.lanletec.free.ganesa.ui.activity.ReportActivity;

import app.binding.ReportBinding;
import app.binding.ServerInfoBarBinding;

import logging.Logger;

import app.util.UtilKt;

import androidx.viewbinding.ViewBinding;

import kotlin.jvm.internal.Intrinsics;

public final class ServerInfoObserver implements Observer {

    /**
     * Selects the branch in onChanged; the two constructors set it to the caller's index or to 2.
     */
    public final int flag;
    public final Object screen;

    public ServerInfoObserver(ReportActivity reportActivity, int i) {
        flag = i;
        screen = reportActivity;
    }

    public ServerInfoObserver(MainActivity mActivity) {
        flag = 2;
        screen = mActivity;
    }


    @Override
    public final void onChanged(Object it) {
        switch (flag) {
            case 0:
                ReportActivity activity = (ReportActivity) (screen);
                BaseServer server = (BaseServer) it;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                ViewBinding binding = activity.binding;
                // Each read of the binding is checked, so a null binding throws at this first
                // check, before any view changes.
                Intrinsics.checkNotNull(binding);
                ImageView imageView = ((ReportBinding) binding).infoBar.flag;
                AssetManager assets = activity.getAssets();
                Intrinsics.checkNotNullExpressionValue(assets, "assets");
                // The flag image is loaded from the app's assets by the server's country code; a
                // null server throws here.
                imageView.setImageBitmap(UtilKt.loadFlagBitmap(assets, server.getCountrycode()));
                binding = activity.binding;
                Intrinsics.checkNotNull(binding);
                ((ReportBinding) binding).infoBar.alias.setText(activity.getString(R.string.server_name_n, server.getAlisaname()));
                binding = activity.binding;
                Intrinsics.checkNotNull(binding);
                ((ReportBinding) binding).infoBar.country.setText(server.getCountry());

                break;
            // Same as case 0, then the upload and download texts are reset and the data group is
            // made visible.
            case 1:
                ReportActivity activity2 = (ReportActivity) (screen);
                BaseServer server2 = (BaseServer) it;
                Intrinsics.checkNotNullParameter(activity2, "this$0");
                ViewBinding binding2 = activity2.binding;
                Intrinsics.checkNotNull(binding2);
                ImageView imageView2 = ((ReportBinding) binding2).infoBar.flag;
                AssetManager assets2 = activity2.getAssets();
                Intrinsics.checkNotNullExpressionValue(assets2, "assets");
                imageView2.setImageBitmap(UtilKt.loadFlagBitmap(assets2, server2.getCountrycode()));
                binding2 = activity2.binding;
                Intrinsics.checkNotNull(binding2);
                ((ReportBinding) binding2).infoBar.alias.setText(activity2.getString(R.string.server_name_n, server2.getAlisaname()));
                binding2 = activity2.binding;
                Intrinsics.checkNotNull(binding2);
                ((ReportBinding) binding2).infoBar.country.setText(server2.getCountry());
                // Traffic figures start again at 0kb each time a new server arrives.
                binding2 = activity2.binding;
                Intrinsics.checkNotNull(binding2);
                ((ReportBinding) binding2).infoBar.upload.setText(activity2.getString(R.string.data_upload_n, "0kb"));
                binding2 = activity2.binding;
                Intrinsics.checkNotNull(binding2);
                ((ReportBinding) binding2).infoBar.download.setText(activity2.getString(R.string.data_download_n, "0kb"));
                binding2 = activity2.binding;
                Intrinsics.checkNotNull(binding2);
                ((ReportBinding) binding2).infoBar.dataGroup.setVisibility(View.VISIBLE);

                break;
            default:
                // The main screen's bar differs from the report one: the server is logged first,
                // and the country view shows the alias name, not the country.
                MainActivity activity3 = (MainActivity) (screen);
                BaseServer server3 = (BaseServer) it;
                Logger.Companion.log(Intrinsics.stringPlus("select server info ", server3));
                // The bar is reached through getContentViewGroup rather than the binding field, so
                // no null check runs here.
                ServerInfoBarBinding infoBar = activity3.getContentViewGroup().serverInfoBar;
                AppCompatImageView imageView3 = infoBar.flag;
                AssetManager assets3 = activity3.getAssets();
                Intrinsics.checkNotNullExpressionValue(assets3, "this@MainActivity.assets");
                imageView3.setImageBitmap(UtilKt.loadFlagBitmap(assets3, server3.getCountrycode()));
                infoBar.country.setText(server3.getAlisaname());
        }


    }

}
