/*
 * refresh fetches the list when forced or when none is cached. It posts listLoaded false through
 * the callback given to fetchVps, and true after either outcome. generateList then turns the
 * cached VpsBean into per-country items and a default current server. parseCert and parseCertTc
 * fetch certificate stores for OpenVpnCertUtil, apart from the list. Every LiveData here is set
 * with postValue, so any thread may call these, and observers see the changes later on the main
 * thread.
 */
package com.lanletec.free.ganesa.manager

import android.content.Context
import androidx.lifecycle.MutableLiveData
import app.result.Result
import com.core.openvpn.provide.OpenVpnCertUtil
import com.lanletec.free.ganesa.common.bean.BaseServer
import com.lanletec.free.ganesa.common.bean.VpsBean
import com.lanletec.free.ganesa.common.network.api.fetchCert
import com.lanletec.free.ganesa.common.network.api.fetchVps
import com.lanletec.free.ganesa.ext.application
import com.lanletec.free.ganesa.ext.globalScope
import com.lanletec.free.ganesa.ui.entity.VpsItemBean
import kotlinx.coroutines.launch
import logging.Logger

/**
 * The server list and the VPN certificates from the backend, and the server the user connects to.
 */
object VpsManager {
    // the certificate version asked for the tc profile (servers with usetc)
    private const val TC_CERT_VER = 1

    /**
     * Null until the first successful fetch, and generateList does nothing while it is null.
     * Volatile, so a write in one coroutine is seen from other threads.
     */
    @Volatile
    private var vpsBean: VpsBean? = null

    // the server to connect to
    val currentServer = MutableLiveData<BaseServer>()

    /**
     * Empty until a server is chosen, and still empty just after generateList posts one, since
     * postValue applies later.
     */
    val host: String get() = currentServer.value?.host ?: ""

    // true once a server list has arrived
    val dataReady = MutableLiveData(false)

    // false while a fetch runs, true when it is over
    val listLoaded = MutableLiveData<Boolean>()

    val serverList = MutableLiveData<List<VpsItemBean>>()

    /**
     * One item per country, fast servers first; the current server defaults to the first one.
     */
    fun generateList(context: Context) {
        val bean = vpsBean ?: return
        val fast = bean.fastServerList.orEmpty()
        // A current choice wins; otherwise the first fast server, or the first pro server when
        // there are no fast ones.
        val current = currentServer.value ?: (fast + bean.proServerList.orEmpty()).firstOrNull()
        // Example: fast [US-a] and pro [US-b, JP-c] give a fast US item with the lower ping of its
        // two servers, then a JP item, in first-seen order. No group is empty, so minOf cannot
        // throw.
        val items = (fast + bean.proServerList.orEmpty()).groupBy { it.countrycode }.map { (code, servers) ->
            VpsItemBean(
                code = code,
                group = servers.first().groupname,
                pick = current in servers,
                fast = servers.any { it in fast },
                ping = servers.minOf { it.ping },
                dataList = servers
            )
        }
        serverList.postValue(items)
        if (currentServer.value == null && current != null) currentServer.postValue(current)
    }

    /**
     * Fetches the server list again (the server screen's refresh).
     */
    fun refreshList() {
        globalScope.launch { refresh(true) }
    }

    /**
     * Fetches the list when forced or when none has arrived yet, then rebuilds the items.
     */
    suspend fun refresh(force: Boolean) {
        if (force || vpsBean == null) {
            when (val result = fetchVps { listLoaded.postValue(false) }) {
                is Result.Success -> {
                    // A failure keeps the previous bean, so the items below are rebuilt from the
                    // old list.
                    vpsBean = result.value
                    dataReady.postValue(true)
                }
                is Result.Failure -> Logger.log("request vps fail, errorCode: ${result.code}, errorMsg: ${result.msg}")
            }
            listLoaded.postValue(true)
        }
        // Runs even when nothing was fetched, so a non-forced call with a cached list only
        // republishes the items.
        generateList(application)
    }

    suspend fun parseCert() {
        when (val result = fetchCert()) {
            is Result.Success -> result.value.oStore?.let { OpenVpnCertUtil.parseCert(it) }
            is Result.Failure -> Logger.log("request cert fail, errorCode: ${result.code}, errorMsg: ${result.msg}")
        }
    }

    suspend fun parseCertTc() {
        when (val result = fetchCert(TC_CERT_VER)) {
            is Result.Success -> result.value.oStore?.let { OpenVpnCertUtil.parseCertTc(it) }
            is Result.Failure -> Logger.log("request cert tc fail, errorCode: ${result.code}, errorMsg: ${result.msg}")
        }
    }
}
