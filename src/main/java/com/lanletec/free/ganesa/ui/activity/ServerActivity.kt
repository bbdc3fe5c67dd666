/*
 * Shows the server list in a vertical RecyclerView and lets the user refresh it from the toolbar
 * menu. initView wires the toolbar, adapter, spacing and item clicks. initData preloads ads,
 * builds the interstitial holder that finishes the activity, and attaches observers to
 * VpsManager's listLoaded and serverList streams; onDestroy removes those observers. A refresh
 * with ConnectionState.current equal to 1 first opens a ServerDialog whose left button runs
 * RefreshClickListener; any other state refreshes directly once a network is found. Back presses
 * go through the interstitial holder instead of the default handling.
 */
package com.lanletec.free.ganesa.ui.activity

import adapter.ServerAdapter
import android.content.Context
import android.net.ConnectivityManager
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.Toast
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewbinding.ViewBinding
import base.BaseActivity
import com.gyf.immersionbar.ImmersionBar
import com.lanletec.free.ganesa.R
import com.lanletec.free.ganesa.ad.holder.InterFillingHolder
import com.lanletec.free.ganesa.ad.pb.AdIntManager
import com.lanletec.free.ganesa.ad.pb.AdNavManager
import com.lanletec.free.ganesa.common.SubsEvent
import com.lanletec.free.ganesa.ext.mmkv
import com.lanletec.free.ganesa.manager.VpsManager
import app.binding.ServerBinding
import dialog.ServerDialog
import org.greenrobot.eventbus.EventBus
import kotlinx.coroutines.launch
import navigation.BackClickListener
import app.ui.list.ListItemClickListener
import app.ui.listeners.ListSpacingDecoration
import app.ui.listeners.ServerListObserver
import state.ConnectionState
import viewmodel.ServerViewModel

class ServerActivity : BaseActivity<ServerBinding>() {

    val viewModel by viewModels<ServerViewModel>()

    /**
     * Created on first use, and handed to code outside this class through getAdapter.
     */
    private val mAdapter by lazy { ServerAdapter() }

    /**
     * A single dialog is created lazily and reused for every refresh tap.
     */
    val commonDialog by lazy { ServerDialog(this@ServerActivity) }
    /**
     * Assigned in initData, so onBackPressed must not run before initData or the lateinit access
     * throws.
     */
    private lateinit var fullAdAdapter: InterFillingHolder

    /**
     * Returning true makes the menu inflated from R.menu.server visible.
     */
    override fun onCreateOptionsMenu(menu: Menu) = true.also {
        menuInflater.inflate(R.menu.server, menu)
    }

    /**
     * A nested class, not an inner one, so it receives the dialog and activity it works on through
     * its constructor.
     */
    class RefreshClickListener(private val dialog: ServerDialog, private val activity: ServerActivity) :
        View.OnClickListener {
        override fun onClick(v: View?) {
            //检测网络
            val connectivityManager =
                activity.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            val networkInfo =
                connectivityManager.activeNetworkInfo
            if (networkInfo == null || !networkInfo.isAvailable) {
                Toast.makeText(activity, activity.getString(R.string.network_poor), Toast.LENGTH_LONG).show()
            } else {
                // The Unsubscribed event is posted before refreshList is called, and only on this
                // dialog path.
                EventBus.getDefault().post(SubsEvent.Unsubscribed)
                VpsManager.refreshList()
            }
            // Runs on every tap, so the dialog closes whether or not a refresh happened.
            dialog.dismiss()
        }
    }

    override fun onBackPressed() {
        // super is not called, so the holder decides; the lambda given to it in initData is what
        // calls finish().
        fullAdAdapter.backPressedCheckAd()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.action_refresh) {
            // State 1 asks through the dialog before refreshing; any other value refreshes at once
            // without posting SubsEvent.
            if (ConnectionState.current == 1) {
                // Dismissing before show keeps one visible dialog when the menu item is tapped
                // again.
                if (commonDialog.isShowing) {
                    commonDialog.dismiss()
                }
                commonDialog.show()
                commonDialog.binding.desc.text =
                    commonDialog.context.getString(R.string.refresh_vpn_toast)
                // Setting the listener on every tap replaces the previous one, so a single
                // RefreshClickListener is attached.
                commonDialog.binding.leftBtn.setOnClickListener(
                    RefreshClickListener(commonDialog, this)
                )
            } else {
                val connectivityManager =
                    getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                val networkInfo = connectivityManager.activeNetworkInfo
                if (networkInfo == null || !networkInfo.isAvailable) {
                    Toast.makeText(this, getString(R.string.network_poor), Toast.LENGTH_LONG).show()
                } else {
                    VpsManager.refreshList()
                }
            }
        }
        // Every item is reported as handled, including ones that are not action_refresh.
        return true
    }

    override fun initStatusBar() {
        // Uses the toolbar as ImmersionBar's title bar so it is laid out below the status bar.
        ImmersionBar.with(this)
            .titleBar(binding.toolbar)
            .init()
    }

    override fun initData() {
        // Records that the server page was entered; the key is kept exactly as written.
        mmkv.putBoolean("ENTER_SERER_PAGE", true)

        AdIntManager.preload()
        AdNavManager.preload()

        // Built eagerly here because onBackPressed depends on it; its callback closes the page.
        fullAdAdapter = InterFillingHolder(lifecycleScope, this@ServerActivity) { finish() }

        lifecycleScope.launch {
            // The second argument (1 for state, 0 for list) tells the shared observer type which
            // stream it is watching.
            VpsManager.listLoaded.observe(this@ServerActivity, ServerListObserver(this@ServerActivity, 1))
            VpsManager.serverList.observe(this@ServerActivity, ServerListObserver(this@ServerActivity, 0))
        }
    }

    fun getAdapter() = mAdapter

    override fun initView(binding: ServerBinding) {
        binding.apply {
            setSupportActionBar(this.toolbar)
            supportActionBar?.setDisplayHomeAsUpEnabled(true)
            this.toolbar.setNavigationOnClickListener(BackClickListener(this@ServerActivity))
            mAdapter.isLoadEnabled = true
            this.recycler.setAdapter(mAdapter)
            this.recycler.setLayoutManager(
                LinearLayoutManager(
                    this@ServerActivity,
                    LinearLayoutManager.VERTICAL, false
                )
            )
            this.recycler.addItemDecoration(ListSpacingDecoration())
            mAdapter.setOnItemClickListener(ListItemClickListener(this@ServerActivity))
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        VpsManager.run {
            // Detaches both observers registered in initData for this activity as owner.
            listLoaded.removeObservers(this@ServerActivity)
            serverList.removeObservers(this@ServerActivity)
        }
    }

}
