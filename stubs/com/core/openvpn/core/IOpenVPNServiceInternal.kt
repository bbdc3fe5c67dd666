/*
 * Stand-in for the OpenVPN engine's service interface, written by hand as its AIDL would be.
 */
package com.core.openvpn.core

import android.os.Binder
import android.os.IBinder
import android.os.IInterface
import android.os.Parcel

interface IOpenVPNServiceInternal : IInterface {
    fun stopVpn(replaceConnection: Boolean): Boolean

    /**
     * Unlike an AIDL-generated Stub, this one has no static asInterface for turning an IBinder
     * into the local object or a Proxy.
     */
    abstract class Stub : Binder(), IOpenVPNServiceInternal {
        init {
            attachInterface(this, DESCRIPTOR)
        }

        override fun asBinder(): IBinder = this

        override fun onTransact(code: Int, data: Parcel, reply: Parcel?, flags: Int): Boolean {
            if (code != TRANSACTION_STOP_VPN) return super.onTransact(code, data, reply, flags)
            data.enforceInterface(DESCRIPTOR)
            val stopped = stopVpn(data.readInt() != 0)
            reply?.writeNoException()
            reply?.writeInt(if (stopped) 1 else 0)
            return true
        }

        // the service in another process
        class Proxy(private val remote: IBinder) : IOpenVPNServiceInternal {
            override fun asBinder() = remote

            override fun stopVpn(replaceConnection: Boolean): Boolean {
                val data = Parcel.obtain()
                val reply = Parcel.obtain()
                try {
                    data.writeInterfaceToken(DESCRIPTOR)
                    data.writeInt(if (replaceConnection) 1 else 0)
                    remote.transact(TRANSACTION_STOP_VPN, data, reply, 0)
                    reply.readException()
                    return reply.readInt() != 0
                } finally {
                    data.recycle()
                    reply.recycle()
                }
            }
        }

        companion object {
            const val DESCRIPTOR = "com.core.openvpn.core.IOpenVPNServiceInternal"
            const val TRANSACTION_STOP_VPN = IBinder.FIRST_CALL_TRANSACTION
        }
    }
}
