/*
 * Two fixed keys, with one pair of functions each. The JvmStatic functions are callable from Java
 * as plain static methods on CryptUtil.
 */
package com.lanletec.free.modulecrypt

import java.security.SecureRandom
import javax.crypto.Cipher
import javax.crypto.spec.GCMParameterSpec
import javax.crypto.spec.SecretKeySpec

/**
 * AES-GCM for the backend wire (encrypt/decrypt) and for the locally kept config (the LL pair).
 * A sealed message is the 12-byte random IV followed by the cipher text and its 16-byte tag;
 * opening anything else throws.
 */
object CryptUtil {
    private val wireKey = SecretKeySpec("gnsa-wire-key-01".toByteArray(), "AES")
    private val localKey = SecretKeySpec("gnsa-local-key-1".toByteArray(), "AES")
    /**
     * Shared by all calls. Each seal draws a fresh 12-byte IV, since GCM must not reuse an IV
     * under one key.
     */
    private val random = SecureRandom()

    @JvmStatic
    fun encrypt(data: ByteArray): ByteArray = seal(wireKey, data)

    @JvmStatic
    fun decrypt(data: ByteArray): ByteArray = open(wireKey, data)

    @JvmStatic
    fun encryptLL(data: ByteArray): ByteArray = seal(localKey, data)

    @JvmStatic
    fun decryptLL(data: ByteArray): ByteArray = open(localKey, data)

    private fun seal(key: SecretKeySpec, data: ByteArray): ByteArray {
        val iv = ByteArray(12).also { random.nextBytes(it) }
        // A new Cipher on each call, so concurrent callers never share cipher state.
        val cipher = Cipher.getInstance("AES/GCM/NoPadding")
        cipher.init(Cipher.ENCRYPT_MODE, key, GCMParameterSpec(128, iv))
        // Output is 28 bytes longer than the input: 100 bytes in give 128 out.
        return iv + cipher.doFinal(data)
    }

    private fun open(key: SecretKeySpec, data: ByteArray): ByteArray {
        val cipher = Cipher.getInstance("AES/GCM/NoPadding")
        // Under 12 bytes the IV cannot be read and this throws; a short or altered body fails the
        // tag check in doFinal.
        cipher.init(Cipher.DECRYPT_MODE, key, GCMParameterSpec(128, data, 0, 12))
        return cipher.doFinal(data, 12, data.size - 12)
    }
}
