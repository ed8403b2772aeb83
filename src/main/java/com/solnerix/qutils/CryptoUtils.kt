/*
 * Encrypts and decrypts strings with Android key store keys along two paths. The current path gets
 * or creates an AES/CBC/PKCS7 key, builds an encrypt cipher or a decrypt cipher from a stored IV,
 * and wraps it in a BiometricPrompt CryptoObject; encode and decode then turn text into Base64
 * ciphertext plus IV and back. The legacy path fills three shared fields through prepare, then
 * initCipherLegacy readies an RSA/OAEP decrypt cipher for a fingerprint CryptoObject and
 * decodeLegacy. Keys that fail are deleted so the next request generates new ones.
 */
package com.solnerix.qutils

import android.annotation.SuppressLint
import android.annotation.TargetApi
import android.os.Build
import android.security.keystore.KeyGenParameterSpec
import android.security.keystore.KeyPermanentlyInvalidatedException
import android.security.keystore.KeyProperties
import android.util.Base64
import androidx.biometric.BiometricPrompt
import androidx.core.hardware.fingerprint.FingerprintManagerCompat
import java.io.IOException
import java.security.InvalidAlgorithmParameterException
import java.security.InvalidKeyException
import java.security.KeyPairGenerator
import java.security.KeyStore
import java.security.KeyStoreException
import java.security.NoSuchAlgorithmException
import java.security.NoSuchProviderException
import java.security.PrivateKey
import java.security.ProviderException
import java.security.UnrecoverableKeyException
import java.security.cert.CertificateException
import java.security.spec.AlgorithmParameterSpec
import java.security.spec.InvalidKeySpecException
import javax.crypto.BadPaddingException
import javax.crypto.Cipher
import javax.crypto.IllegalBlockSizeException
import javax.crypto.KeyGenerator
import javax.crypto.NoSuchPaddingException
import javax.crypto.SecretKey
import javax.crypto.spec.IvParameterSpec
import kotlin.text.Charsets

/**
 * A class that handles encoding/decoding of strings with keys kept in the Android key store.
 */
@TargetApi(Build.VERSION_CODES.M)
object CryptoUtils {

    private const val KEY_STORE = "AndroidKeyStore"

    // Legacy algorithms
    private const val LEGACY_BLOCK_MODE = KeyProperties.BLOCK_MODE_ECB
    private const val LEGACY_KEY_ALGORITHM = KeyProperties.KEY_ALGORITHM_RSA
    /**
     * The legacy RSA key's OAEP padding and SHA-256 digest match this transformation.
     */
    private const val LEGACY_TRANSFORMATION =
        "$LEGACY_KEY_ALGORITHM/$LEGACY_BLOCK_MODE/OAEPWithSHA-256AndMGF1Padding"
    private const val LEGACY_KEY_ALIAS = "SB_APP"

    // Secure algorithms
    private const val ENCRYPTION_ALGORITHM = KeyProperties.KEY_ALGORITHM_AES
    private const val BLOCK_MODE = KeyProperties.BLOCK_MODE_CBC
    private const val ENCRYPTION_PADDING = KeyProperties.ENCRYPTION_PADDING_PKCS7
    private const val TRANSFORMATION = "$ENCRYPTION_ALGORITHM/$BLOCK_MODE/$ENCRYPTION_PADDING"
    private const val KEY_ALIAS = "QUIK_APP"

    /**
     * Legacy-path state shared by all callers; getKeyStore, getKeyPairGenerator and getCipher fill
     * these fields and later steps reuse them.
     */
    private var sKeyStore: KeyStore? = null

    private var sKeyPairGenerator: KeyPairGenerator? = null

    private var sCipher: Cipher? = null

    /**
     * Reuses the AES key under KEY_ALIAS if present; only a missing alias, for example after
     * deleteInvalidKey, leads to a new key.
     */
    fun getOrCreateSecretKey(): SecretKey {
        val keyStore = KeyStore.getInstance(KEY_STORE)
        KeyStore.getDefaultType()
        keyStore.load(null)
        val secretKey = keyStore.getKey(KEY_ALIAS, null)
        if (secretKey != null) {
            return secretKey as SecretKey
        }
        val keyGenerator = KeyGenerator.getInstance(ENCRYPTION_ALGORITHM, KEY_STORE)
        // Authentication required with validity -1 means each encrypt or decrypt operation must be
        // authorized by the user, typically through the CryptoObject from getBMObject.
        val builder = KeyGenParameterSpec.Builder(
            KEY_ALIAS,
            KeyProperties.PURPOSE_ENCRYPT or KeyProperties.PURPOSE_DECRYPT
        )
            .setBlockModes(BLOCK_MODE)
            .setEncryptionPaddings(ENCRYPTION_PADDING)
            .setUserAuthenticationRequired(true)
            .setUserAuthenticationValidityDurationSeconds(-1)

        keyGenerator.init(builder.build())
        return keyGenerator.generateKey()
    }

    /**
     * The provider picks a random IV at init; encode reads it back from cipher.iv.
     */
    fun initEncodeCipher(): Cipher {
        val cipher = Cipher.getInstance(TRANSFORMATION)
        cipher.init(Cipher.ENCRYPT_MODE, getOrCreateSecretKey())
        return cipher
    }

    /**
     * iv must be the one encode returned with the ciphertext being decrypted.
     */
    fun initDecodeCipher(iv: ByteArray): Cipher {
        val cipher = Cipher.getInstance(TRANSFORMATION)
        cipher.init(
            Cipher.DECRYPT_MODE,
            getOrCreateSecretKey(),
            IvParameterSpec(iv)
        )
        return cipher
    }

    fun initDecodeCipherLegacy() {
        // Requires prepare to have loaded sKeyStore with the legacy key; if sCipher is null the
        // init is silently skipped.
        val key = sKeyStore?.getKey(LEGACY_KEY_ALIAS, null) as PrivateKey
        sCipher?.init(Cipher.DECRYPT_MODE, key)
    }

    /**
     * With no ivString only ENCRYPT_MODE yields a cipher; DECRYPT_MODE needs the Base64 IV from an
     * EncryptMessage, and other modes give null.
     */
    fun getBMObject(mode: Int, ivString: String? = null): BiometricPrompt.CryptoObject? {
        return try {
            var cipher: Cipher? = null
            if (ivString == null) {
                cipher = initCipher(mode)
            } else {
                initCipher(mode, iv = Base64.decode(ivString, Base64.DEFAULT))?.let {
                    cipher = it
                }
            }
            if (cipher != null) {
                BiometricPrompt.CryptoObject(cipher!!)
            } else {
                null
            }
        } catch (e: KeyPermanentlyInvalidatedException) {
            // Caught before Exception: the key is permanently unusable, so it is deleted and the
            // next call generates a new one, while this call returns null.
            deleteInvalidKey()
            e.printStackTrace()
            null
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    /**
     * Get CryptoObject for fingerprints based on the legacy key.
     * Returns null if the key store, the cipher or the key could not be prepared.
     */
    fun getCryptoObjectFP(): FingerprintManagerCompat.CryptoObject? {
        // prepare must run before initCipherLegacy, which initializes the cipher prepare created;
        // any false returns null.
        return if (prepare() && initCipherLegacy() && sCipher != null) {
            FingerprintManagerCompat.CryptoObject(sCipher!!)
        } else {
            null
        }
    }

    @TargetApi(Build.VERSION_CODES.M)
    fun getKeyPairGenerator(): Boolean {
        try {
            sKeyPairGenerator =
                KeyPairGenerator.getInstance(LEGACY_KEY_ALGORITHM, KEY_STORE)
            return true
        } catch (e: NoSuchAlgorithmException) {
            e.printStackTrace()
        } catch (e: NoSuchProviderException) {
            e.printStackTrace()
        }
        return false
    }

    @SuppressLint("GetInstance")
    fun getCipher(): Boolean {
        try {
            // Replaces any earlier cipher, so it must be initialized again before use.
            sCipher = Cipher.getInstance(LEGACY_TRANSFORMATION)
            return true
        } catch (e: NoSuchAlgorithmException) {
            e.printStackTrace()
        } catch (e: NoSuchPaddingException) {
            e.printStackTrace()
        }
        return false
    }

    fun getKeyStore(): Boolean {
        return try {
            // Overwrites the shared key store with a freshly loaded one; load(null) is required
            // before alias lookups.
            sKeyStore = KeyStore.getInstance(KEY_STORE)
            sKeyStore!!.load(null)
            true
        } catch (e: KeyStoreException) {
            e.printStackTrace()
            false
        } catch (e: IOException) {
            e.printStackTrace()
            false
        } catch (e: NoSuchAlgorithmException) {
            e.printStackTrace()
            false
        } catch (e: CertificateException) {
            e.printStackTrace()
            false
        }
    }

    fun getKey(): Boolean {
        try {
            // Needs getKeyStore to have succeeded; a null sKeyStore makes !! throw.
            val isExist = sKeyStore?.containsAlias(LEGACY_KEY_ALIAS)!!
            // A missing alias triggers generation, and a failed generation makes the result false.
            if (!isExist && !generateNewKeyLegacy()) {
                return false
            }
        } catch (e: KeyStoreException) {
            e.printStackTrace()
            return false
        }
        return true
    }

    @TargetApi(Build.VERSION_CODES.M)
    fun generateNewKeyLegacy(): Boolean {
        if (getKeyPairGenerator()) {
            val algorithmParameterSpec: AlgorithmParameterSpec?
            try {
                // RSA pair under LEGACY_KEY_ALIAS with OAEP padding and SHA-256 or SHA-512
                // digests; no user authentication is requested.
                algorithmParameterSpec = KeyGenParameterSpec.Builder(
                    LEGACY_KEY_ALIAS,
                    KeyProperties.PURPOSE_DECRYPT or KeyProperties.PURPOSE_ENCRYPT
                )
                    .setDigests(KeyProperties.DIGEST_SHA256, KeyProperties.DIGEST_SHA512)
                    .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_RSA_OAEP)
                    .build()
                sKeyPairGenerator?.initialize(algorithmParameterSpec)
                // The key store provider stores the pair under the alias, so the returned pair is
                // not kept.
                sKeyPairGenerator?.generateKeyPair()
                return true
            } catch (e: InvalidAlgorithmParameterException) {
                e.printStackTrace()
            } catch (e: ProviderException) {
                return false
            }
        }
        return false
    }

    /**
     * Reloads the key store and initializes the legacy [Cipher] instance for decryption.
     * Returns false if this fails.
     */
    fun initCipherLegacy(): Boolean {
        try {
            sKeyStore?.load(null)
            initDecodeCipherLegacy()
            return true
        } catch (e: KeyPermanentlyInvalidatedException) {
            // The key has been permanently invalidated, so it is deleted to be generated again.
            deleteLegacyInvalidKey()
        } catch (e: KeyStoreException) {
            // Key store, certificate, unrecoverable-key and I/O failures delete the legacy key;
            // the algorithm and parameter failures below are only logged. Both return false.
            deleteLegacyInvalidKey()
        } catch (e: CertificateException) {
            deleteLegacyInvalidKey()
        } catch (e: UnrecoverableKeyException) {
            deleteLegacyInvalidKey()
        } catch (e: IOException) {
            deleteLegacyInvalidKey()
        } catch (e: NoSuchAlgorithmException) {
            e.printStackTrace()
        } catch (e: InvalidKeyException) {
            // KeyPermanentlyInvalidatedException subclasses InvalidKeyException, so it is caught
            // first above.
            e.printStackTrace()
        } catch (e: InvalidKeySpecException) {
            e.printStackTrace()
        } catch (e: InvalidAlgorithmParameterException) {
            e.printStackTrace()
        } catch (e: NullPointerException) {
            e.printStackTrace()
        }
        return false
    }

    /**
     * This key is sometimes invalidated by the system.
     * Therefore it is deleted, so that a new one is created on the next request.
     */
    fun deleteInvalidKey() {
        // Uses its own key store instance and deletes only the AES entry under KEY_ALIAS.
        val keyStore = KeyStore.getInstance(KEY_STORE)
        keyStore.load(null)
        keyStore.deleteEntry(KEY_ALIAS)
    }

    fun deleteLegacyInvalidKey() {
        // Reloads sKeyStore first; if that fails nothing is deleted.
        if (getKeyStore()) {
            try {
                sKeyStore?.deleteEntry(LEGACY_KEY_ALIAS)
            } catch (e: KeyStoreException) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Stops at the first failure, in order: key store, cipher, then key, generating the RSA pair
     * if missing.
     */
    fun prepare(): Boolean = getKeyStore() && getCipher() && getKey()

    /**
     * Initialize the [Cipher] instance with a transformation requested by algorithm, key and mode.
     */
    fun initCipher(mode: Int, iv: ByteArray? = null): Cipher? {
        var cipher: Cipher? = null
        when (mode) {
            Cipher.ENCRYPT_MODE -> cipher = initEncodeCipher()

            Cipher.DECRYPT_MODE -> {
                if (iv != null) {
                    cipher = initDecodeCipher(iv)
                }
            }

        }

        return cipher
    }

    fun encode(inputString: String, cipher: Cipher): EncryptMessage? {
        return try {
            var encodeBase64String: String
            // UTF-8 bytes, matching decode. PKCS7 pads to the next 16-byte block: 5 input bytes
            // give 16, 16 give 32.
            val byteArrayToEncode = cipher.doFinal(inputString.toByteArray())
            encodeBase64String = Base64.encodeToString(byteArrayToEncode, Base64.DEFAULT)
            var ivBase64String: String
            // A 16-byte AES IV becomes 24 Base64 characters, plus the line break Base64.DEFAULT
            // appends.
            ivBase64String = Base64.encodeToString(cipher.iv, Base64.DEFAULT)
            EncryptMessage(encodeString = encodeBase64String, iv = ivBase64String)
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    fun decode(encodeString: String, cipher: Cipher): String? {
        return try {
            val byteArrayToDecode: ByteArray

            // The cipher needs decrypt mode and the matching IV; any failure is logged and returns
            // null.
            byteArrayToDecode = Base64.decode(encodeString, Base64.DEFAULT)
            val decodedBytes = cipher.doFinal(byteArrayToDecode)
            String(decodedBytes, Charsets.UTF_8)
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    fun decodeLegacy(encodedString: String, cipher: Cipher): String? {
        return try {
            // A block-size failure deletes the legacy key, a padding failure only logs, and any
            // other exception returns null silently.
            val byteArrayToDecode = Base64.decode(encodedString, Base64.NO_WRAP)
            val decodedBytes = cipher.doFinal(byteArrayToDecode)
            String(decodedBytes, Charsets.UTF_8)
        } catch (e: IllegalBlockSizeException) {
            e.printStackTrace()
            deleteLegacyInvalidKey()
            null
        } catch (e: BadPaddingException) {
            e.printStackTrace()
            null
        } catch (e: Exception) {
            null
        }
    }


    /**
     * Both fields are Base64; iv must be kept with the ciphertext and passed back to getBMObject
     * for decryption.
     */
    class EncryptMessage(val encodeString: String, val iv: String)

}
