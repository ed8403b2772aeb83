/*
 * Stores strings in a private SharedPreferences file, with optional encryption of names and
 * values. The constructor builds three ciphers, initialises them once with a SHA-256-derived key
 * and then opens the file, and every later call reuses those ciphers. Each key name passes through
 * toKey before any read or write. Writes come in two forms: apply-based ones that return nothing
 * and commit-based ones that report success, and in both a null value removes the entry.
 */
package com.solnerix.quikandroidx.security

import android.content.Context
import android.content.SharedPreferences
import android.util.Base64
import java.io.UnsupportedEncodingException
import java.nio.charset.Charset
import java.security.GeneralSecurityException
import java.security.InvalidAlgorithmParameterException
import java.security.InvalidKeyException
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

/**
 * [SecurePreferences] adds a layer of security on top of SharedPreferences.
 * The values you store in Preferences are encrypted using AES, and keys can be encrypted as well.
 * The AES key is the SHA-256 hash of the secure key.
 */
open class SecurePreferences
constructor(
    context: Context, // Context used to retrieve/write preferences
    preferenceName: String, // The name of the preference file
    val secureKey: String, // The password used to encrypt/decrypt values and keys

    private val encryptKeys: Boolean // A boolean indicating whether we should encrypt the keys or not
) {
    private val TRANSFORMATION = "AES/CBC/PKCS5Padding"
    private val KEY_TRANSFORMATION = "AES/ECB/PKCS5Padding"
    private val SECRET_KEY_HASH_TRANSFORMATION = "SHA-256"
    private val CHARSET = "UTF-8"

    private lateinit var preferences: SharedPreferences
    private lateinit var writer: Cipher // Responsible to encrypt values
    private lateinit var reader: Cipher // Responsible to decrypt values
    // Key names use ECB with no IV, so the same name always encrypts to the same stored string,
    // which lets later lookups find the entry again.
    private lateinit var keyWriter: Cipher // Responsible to encrypt keys

    init {
        try {
            writer = Cipher.getInstance(TRANSFORMATION)
            reader = Cipher.getInstance(TRANSFORMATION)
            keyWriter = Cipher.getInstance(KEY_TRANSFORMATION)

            // The ciphers must exist before this call because getIv reads writer's block size; if
            // anything here throws, preferences is never assigned.
            initCiphers(secureKey)

            preferences = context.getSharedPreferences(preferenceName, Context.MODE_PRIVATE)
        } catch (e: GeneralSecurityException) {
            // Checked crypto and encoding errors are rethrown wrapped in the unchecked
            // SecurePreferencesException.
            throw SecurePreferencesException(e)
        } catch (e: UnsupportedEncodingException) {
            throw SecurePreferencesException(e)
        }
    }

    fun clear() {
        preferences.edit().clear().apply()
    }

    fun containsKey(key: String): Boolean {
        return preferences.contains(toKey(key))
    }

    @Throws(SecurePreferencesException::class)
    fun convert(cipher: Cipher, bytes: ByteArray): ByteArray {
        try {
            // After doFinal a Cipher returns to its initialised state, so the same three ciphers
            // serve every call; any failure, such as bad padding during decryption, is wrapped.
            return cipher.doFinal(bytes)
        } catch (e: Exception) {
            throw SecurePreferencesException(e)
        }
    }

    @Throws(NoSuchAlgorithmException::class)
    fun createKeyBytes(key: String): ByteArray {
        val md = MessageDigest.getInstance(SECRET_KEY_HASH_TRANSFORMATION)
        md.reset()
        val keyBytes = key.toByteArray(Charset.forName(CHARSET))

        // SHA-256 yields 32 bytes, so a password of any length becomes a 256-bit AES key.
        return md.digest(keyBytes)
    }

    fun decrypt(securedEncodedValue: String): String {
        // NO_WRAP matches encrypt's encoding, so stored strings decode without line breaks.
        val encryptedVal = Base64.decode(securedEncodedValue, Base64.NO_WRAP)
        val decryptedValBytes = this.convert(this.reader, encryptedVal)

        try {
            return String(decryptedValBytes, Charset.forName(CHARSET))
        } catch (e: UnsupportedEncodingException) {
            throw SecurePreferencesException(e)
        }
    }

    fun encrypt(value: String, writer: Cipher): String {
        val secureValueEncoded: String
        try {
            val secureValue = convert(writer, value.toByteArray(Charset.forName(CHARSET)))

            secureValueEncoded = Base64.encodeToString(secureValue, Base64.NO_WRAP)
        } catch (e: UnsupportedEncodingException) {
            throw SecurePreferencesException(e)
        }

        return secureValueEncoded
    }

    // The IV is built from the secure key's characters, cycling over all but the last one
    fun getIv(): IvParameterSpec {
        // For AES the block size is 16, so the IV takes 16 characters; with the key abc it repeats
        // ab to give abababababababab.
        val iv = ByteArray(writer.blockSize)
        var ivS = ""
        var i = 0
        while (ivS.length < this.writer.blockSize) {
            ivS += this.secureKey[i]
            i++
            if (i == this.secureKey.length - 1) i = 0
        }
        // Only the first blockSize bytes of the default-charset encoding are copied, so characters
        // that encode to several bytes still fill exactly one block.
        System.arraycopy(ivS.toByteArray(), 0, iv, 0, writer.blockSize)
        return IvParameterSpec(iv)
    }


    @Throws(NoSuchAlgorithmException::class)
    fun getSecretKey(key: String): SecretKeySpec {
        val keyBytes = createKeyBytes(key)
        return SecretKeySpec(keyBytes, TRANSFORMATION)
    }

    @Throws(SecurePreferencesException::class)
    fun getString(key: String, encryption: Boolean): String? {
        val securedEncodedKey = toKey(key)
        var result: String? = null
        try {

            if (preferences.contains(securedEncodedKey)) {
                // The stored text is returned as is when encryption is false; any exception while
                // reading or decrypting leaves result null.
                val securedEncodedValue: String = preferences.getString(securedEncodedKey, "")!!
                result = if (encryption) decrypt(securedEncodedValue) else securedEncodedValue
            }
        } catch (e: Exception) {
        }

        return result
    }

    @Throws(InvalidAlgorithmParameterException::class, InvalidKeyException::class, NoSuchAlgorithmException::class)
    fun initCiphers(secureKey: String) {
        val ivParameterSpec = getIv()

        val secretKey = getSecretKey(secureKey)

        writer.init(Cipher.ENCRYPT_MODE, secretKey, ivParameterSpec)
        reader.init(Cipher.DECRYPT_MODE, secretKey, ivParameterSpec)
        // writer and reader share the same key and IV, so a value encrypted by put decrypts
        // through getString under the same secure key.
        keyWriter.init(Cipher.ENCRYPT_MODE, secretKey)
    }

    fun put(key: String, value: String?, encryption: Boolean) {
        val secureKey = toKey(key)
        if (value == null) {
            // A null value deletes the entry instead of storing anything.
            preferences.edit().remove(secureKey).apply()
        } else {
            putValue(secureKey, value, encryption)
        }
    }

    // key must already be in the stored form returned by toKey; put and putWithAnswer pass it that
    // way.
    fun putValue(key: String, value: String, encryption: Boolean) {
        val secureValueEncoded = if (encryption) encrypt(value, this.writer) else value

        preferences.edit().putString(key, secureValueEncoded).apply()
    }

    fun putValueWithAnswer(key: String, value: String, encryption: Boolean): Boolean {
        val secureValueEncoded = if (encryption) encrypt(value, this.writer) else value

        // commit writes synchronously and returns whether the write succeeded, unlike apply in
        // putValue.
        return preferences.edit().putString(key, secureValueEncoded).commit()
    }

    fun putWithAnswer(key: String, value: String?, encryption: Boolean): Boolean {
        val secureKey = toKey(key)

        return if(value == null){
            preferences.edit().remove(secureKey).commit()
        } else {
            putValueWithAnswer(secureKey, value, encryption)
        }
    }

    fun removeValue(key: String) {
        val secureKey = toKey(key)
        preferences.edit().remove(secureKey).apply()
    }

    // With encryptKeys set, the stored name is the Base64 of the ECB-encrypted key; otherwise the
    // name is stored as given.
    fun toKey(key: String): String {
        return if (encryptKeys)
            encrypt(key, keyWriter)
        else
            key
    }

    // Unchecked wrapper, so callers need not declare the checked crypto exceptions.
    class SecurePreferencesException(e: Throwable) : RuntimeException(e)


}
