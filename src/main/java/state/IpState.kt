/*
 * Holds the latest IpBean in one shared holder; record overwrites it, and readers see null until
 * the first call.
 */
package state

import com.lanletec.free.ganesa.common.bean.IpBean

/**
 * The last IP location the backend gave.
 */
object IpState {
    val ipInfo = IpInfo()

    class IpInfo {
        @Volatile
        var last: IpBean? = null
            private set

        fun record(bean: IpBean) {
            last = bean
        }
    }
}
