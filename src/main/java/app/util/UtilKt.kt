/*
 * Top-level helpers, compiled into the UtilKt class for Java callers. They cover list building and
 * normalizing, a toolbar title lookup, loading flag bitmaps from assets, typed Bundle access,
 * argument checks, decoding multibyte UTF-8 into UTF-16 chars, a gated log call, and reading a PCR
 * from a transport stream packet. The functions share no state. The UTF-8 decoders rely on
 * isNotTrailByte and write into a char array the caller supplies, so the caller must size it.
 */
@file:JvmName("UtilKt")

package app.util

import android.content.res.AssetManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Bundle
import android.text.TextUtils
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import com.google.android.gms.internal.ads.zzgqy
import java.math.BigInteger
import java.util.Collections
import java.util.Locale
import app.ads.internal.cu0
import app.ads.internal.kw
import app.ads.internal.nh

inline fun <T> toArrayList(vararg elements: T): ArrayList<T> {
	if (elements.isEmpty()) return ArrayList()
	return ArrayList(elements.asList())
}

/**
 * Returns -1 for an empty list.
 */
inline fun <T> lastIndex(list: List<T>) = list.size - 1

/**
 * Scans only direct children, in index order, and returns the first TextView whose text equals
 * str, or null if none matches.
 */
fun findTextView(toolbar: Toolbar, str: CharSequence?): TextView? {
	for (i in 0..<toolbar.childCount) {
		val child = toolbar.getChildAt(i)
		if (child is TextView && TextUtils.equals(child.text, str)) {
			return child
		}
	}
	return null
}

inline fun <T> singletonList(element: T): List<T> = Collections.singletonList(element)

inline fun <T> asList(vararg elements: T): List<T> {
	return if (elements.isNotEmpty()) elements.asList() else emptyList()
}

inline fun <T> filterNotNull(vararg elements: T): List<T> {
	return elements.filterNotNullTo(ArrayList())
}

// Carrega a bandeira do país a partir dos assets; usa a bandeira padrão se faltar ou falhar
@JvmName("loadFlagBitmap")
fun getFlagBitmap(assetManager: AssetManager, country: String?): Bitmap {
	// Any exception, including a missing asset, falls back to Default.webp; if that also fails,
	// the exception escapes the catch.
	return try {
		val inputStream = if (country.isNullOrEmpty()) {
			assetManager.open("flag/Default.webp")
		} else {
			// For example, " br " opens flag/BR.webp; the English locale keeps the case mapping
			// the same whatever the device language.
			assetManager.open("flag/${country.trim().uppercase(Locale.ENGLISH)}.webp")
		}
		inputStream.use { BitmapFactory.decodeStream(it) }
	} catch (e: Exception) {
		e.printStackTrace()
		val inputStream = assetManager.open("flag/Default.webp")
		inputStream.use { BitmapFactory.decodeStream(it) }
	}
}

inline fun <T> listOfArray(vararg element: T): List<T> {
	if (element.isEmpty()) return ArrayList()
	return ArrayList(element.asList())
}

/**
 * Zero elements give the shared empty list and one gives an immutable singleton copy; larger lists
 * come back as the same instance.
 */
fun <T> sanitizeList(list: List<T>): List<T> {
	return when (list.size) {
		0 -> emptyList()
		1 -> singletonList(list[0])
		else -> list
	}
}

fun throwIndexOverflow() {
	throw ArithmeticException("Index overflow has happened.")
}

@Suppress("UNCHECKED_CAST")
fun <T> Bundle.getConditionalUserProperty(
	propertyName: String,
	javaClass: Class<T>,
	defaultValue: Any?,
): T? {
	// A missing key and a stored null both take defaultValue, and its cast is unchecked because of
	// erasure, so a default of the wrong type fails only later at the caller; isAssignableFrom
	// lets subclasses pass.
	val value = this[propertyName]
	return if (value == null) {
		defaultValue as T?
	} else if (javaClass.isAssignableFrom(value.javaClass)) {
		value as T
	} else {
		throw IllegalStateException(
			java.lang.String.format(
				"Invalid conditional user property field type. '%s' expected [%s] but was [%s]",
				propertyName,
				javaClass.canonicalName,
				value.javaClass.canonicalName
			)
		)
	}
}

/**
 * Only Double and Long keep their type under the key "value"; anything else is stored as a string,
 * so Int 5 becomes "5".
 */
fun Bundle.putValue(value: Any) {
	when (value) {
		is Double -> this.putDouble("value", value)
		is Long -> this.putLong("value", value)
		else -> this.putString("value", value.toString())
	}
}

/**
 * Throws IllegalArgumentException rather than NullPointerException.
 */
fun requireNonNull(value: Any?, msg: String) {
	if (value == null) {
		throw IllegalArgumentException(msg)
	}
}

inline fun isAscii(check: Byte) = check >= 0

/**
 * Continuation bytes are -128..-65 as signed bytes, so true means the byte cannot be a trail byte.
 */
inline fun isNotTrailByte(check: Byte) = check > -65

// Decodifica uma sequência UTF-8 de dois bytes em um char
@Throws(zzgqy::class)
fun decode2ByteUtf8(byte1: Byte, byte2: Byte, resultArr: CharArray, index: Int) {
	// Leads below -62 are rejected, which excludes overlong forms. For example, -61, -87 (C3 A9)
	// gives (3 shl 6) or 41 = 233, 'é'.
	if (byte1 < -62 || isNotTrailByte(byte2)) {
		throw zzgqy.c()
	}
	resultArr[index] = (byte1.toInt() and 31 shl 6 or (byte2.toInt() and 63)).toChar()
}

// Decodifica uma sequência UTF-8 de três bytes, rejeitando formas longas e substitutos
@Throws(zzgqy::class)
fun decode3ByteUtf8(byte1: Byte, byte2: Byte, byte3: Byte, resultArr: CharArray, index: Int) {
	// After the lead -32 the second byte must be at least -96, which rejects overlong forms; after
	// the lead -19 it must be below -96, which rejects surrogate code points.
	if (isNotTrailByte(byte2) ||
		(byte1.toInt() == -32 && byte2 < -96) ||
		(byte1.toInt() == -19 && byte2 >= -96) ||
		isNotTrailByte(byte3)
	) {
		throw zzgqy.c()
	}

	resultArr[index] =
		(byte1.toInt() and 15 shl 12 or (byte2.toInt() and 63 shl 6 or (byte3.toInt() and 63))).toChar()
}

// Decodifica uma sequência UTF-8 de quatro bytes em um par de substitutos UTF-16
@Throws(zzgqy::class)
fun decode4ByteUtf8(
	byte1: Byte, byte2: Byte, byte3: Byte, byte4: Byte, resultArr: CharArray, index: Int,
) {
	// The shifted sum accepts only lead/second pairs whose code point lies in U+10000..U+10FFFF,
	// so the result always needs two chars and index + 1 must fit in resultArr.
	if (!isNotTrailByte(byte2) && (byte2.toInt() + 112 + (byte1.toInt() shl 28)) shr 30 == 0 && !isNotTrailByte(byte3) && !isNotTrailByte(byte4)) {
		val codepoint = byte1.toInt() and 7 shl 18 or (
			byte2.toInt() and 63 shl 12 or (byte3.toInt() and 63 shl 6) or
				(byte4.toInt() and 63))
		// For example, U+1F600 gives (0x1F600 ushr 10) + 55232 = 55357 (D83D), and for the low
		// part 512 + 0xDC00 = 56832 (DE00).
		resultArr[index] = ((codepoint ushr 10) + 55232).toChar() //substituto alto
		resultArr[index + 1] = ((codepoint and 1023) + Character.MIN_LOW_SURROGATE.code).toChar() //substituto baixo
	} else {
		throw zzgqy.c()
	}
}

fun logIfEnabled(message: String?) {
	// The cast throws if nh.a.j() does not return a Boolean.
	if (nh.a.j() as Boolean) {
		kw.b(message)
	}
}

inline fun toNonNegativeBytes(integer: BigInteger): ByteArray {
	// toByteArray is big-endian two's complement, so 255 yields the two bytes 0, -1.
	require(integer.signum() != -1) { "n must not be negative" }
	return integer.toByteArray()
}

// Lê o PCR do campo de adaptação de um pacote TS com o PID dado; -9223372036854775807L se não houver
inline fun readPcr(buffer: cu0, i: Int, pcrPid: Int): Long {
	buffer.f(i)
	if (buffer.i() < 5) {
		return -9223372036854775807L
	}
	val k = buffer.k()
	// Returns the no-PCR value if bit 23 of k is set, if bits 8–20 differ from pcrPid, or if bit 5
	// is clear; the value of p() must also be at least 7 with bit 16 set, and i() must be at least
	// 7.
	return if ((8388608 and k) != 0 || (k shr 8) and 8191 != pcrPid || (k and 32) == 0 || buffer.p() < 7 || buffer.i() < 7 || (buffer.p() and 16) != 16) {
		-9223372036854775807L
	} else {
		// The 33-bit PCR base is bytes 0–3 shifted up plus the top bit of byte 4; the other bits
		// of bytes 4 and 5 are copied but not used.
		val ba = ByteArray(6)
		System.arraycopy(buffer.a, buffer.b, ba, 0, 6)
		// b advances past all six bytes even though only the base is returned.
		buffer.b += 6
		(ba[0].toLong() and 255 shl 25) or (ba[1].toLong() and 255 shl 17) or (ba[2].toLong() and 255 shl 9) or (ba[3].toLong() and 255 shl 1) or ((ba[4].toLong() and 255) shr 7)
	}
}
