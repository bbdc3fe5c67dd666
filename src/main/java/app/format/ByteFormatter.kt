/*
 * Formats a byte count as a localized string, picking the string resource by magnitude: decimal
 * bits per second for speeds, binary units for volumes.
 */
package app.format

import android.content.Context
import com.lanletec.free.ganesa.R

object ByteFormatter {
    /**
     * Formatted flow
     */
    @JvmStatic
    fun formatBytes(bytes: Long, isSpeed: Boolean, context: Context): String {
        val unit = if (isSpeed) 1000 else 1024
        // Speeds are shown in bits, so bytes are multiplied by 8.
        val vol = if (isSpeed) bytes * 8 else bytes
        // exp is the whole part of log base unit of vol. For a volume of 1,500,000 bytes, log1024
        // is about 2.05, so exp is 2 and volRes is about 1.43 in the megabyte string.
        var exp = (Math.log(vol.toDouble()) / Math.log(unit.toDouble())).toInt()
        if (exp > 3) exp = 3
        // Zero gives log of -Infinity, which becomes Int.MIN_VALUE; a negative count gives NaN,
        // which becomes 0. Both end at exp 0 and are shown as plain bytes or bits.
        if (exp <= 0) exp = 0
        val volRes = (vol / Math.pow(unit.toDouble(), exp.toDouble())).toFloat()

        return if (isSpeed) {
            when (exp) {
                0 -> context.getString(R.string.bits_per_second, volRes)
                1 -> context.getString(R.string.kbits_per_second, volRes)
                2 -> context.getString(R.string.mbits_per_second, volRes)
                else -> context.getString(R.string.gbits_per_second, volRes)
            }
        } else {
            when (exp) {
                0 -> context.getString(R.string.volume_byte, volRes)
                1 -> context.getString(R.string.volume_kbyte, volRes)
                2 -> context.getString(R.string.volume_mbyte, volRes)
                else -> context.getString(R.string.volume_gbyte, volRes)
            }
        }
    }
}
