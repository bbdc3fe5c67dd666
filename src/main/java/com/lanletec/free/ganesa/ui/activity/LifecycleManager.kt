/*
 * setVal posts, so the connect flow may set the phase from any thread; observers get it later on
 * the main thread.
 */
package com.lanletec.free.ganesa.ui.activity

import androidx.lifecycle.MutableLiveData

// the main screen's phase, as the connect flow sets it
enum class MainConnectState { LOADING_RUNNING }

object LifecycleManager {
    val conStateOb = Observable<MainConnectState>()

    class Observable<T> : MutableLiveData<T>() {
        fun setVal(value: T) = postValue(value)
    }
}
