/*
 * Observes two kinds of data for the server list screen, chosen by kind: 0 expects a List of
 * servers for the adapter, while any other value expects a Boolean loaded flag for the loading
 * view.
 */
package app.ui.listeners;

import android.view.View;

import androidx.lifecycle.Observer;

import com.lanletec.free.ganesa.ui.activity.ServerActivity;

import adapter.ServerAdapter;
import base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

import app.binding.ServerBinding;

import androidx.viewbinding.ViewBinding;

import kotlin.jvm.internal.Intrinsics;

public final class ServerListObserver implements Observer {
    public final int kind;
    public final ServerActivity activity;

    public ServerListObserver(ServerActivity serverActivity, int i) {
        kind = i;
        activity = serverActivity;
    }

    @Override
    public final void onChanged(Object it) {
        switch (kind) {
            case 0:
                ServerActivity serverActivity = activity;
                List list = (List) it;
                ServerAdapter listAdapter = serverActivity.getAdapter();
                // The adapter is refilled only when a different list object arrives; the same
                // instance is skipped, so changes made inside it are not shown by this path. A
                // null list becomes a new empty ArrayList.
                if (list != listAdapter.getData()) {
                    listAdapter.setNewInstance(list == null ? new ArrayList() : list);
                    // The selection is cleared to -1 because old positions may point at other
                    // servers in the new list.
                    listAdapter.selectedPosition = -1;
                    listAdapter.notifyDataSetChanged();
                }
                break;
            default:
                BaseActivity baseActivity = activity;
                Boolean loaded = (Boolean) it;
                ViewBinding binding = baseActivity.binding;
                Intrinsics.checkNotNull(binding);
                View viewGroup = ((ServerBinding) binding).loading.loadViewGroup;
                Intrinsics.checkNotNullExpressionValue(viewGroup, "binding.loading.loadViewGroup");
                // The loading view shows while loaded is false. loaded must be non-null because it is
                // unboxed.
                viewGroup.setVisibility(!loaded.booleanValue() ? View.VISIBLE : View.GONE);
        }

    }
}
