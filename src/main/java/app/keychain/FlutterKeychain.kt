/*
 * Picks a key alias from the type and, for type 1, makes sure an RSA key pair under that alias
 * exists in the Android Keystore. The constructor does this keystore work synchronously, and any
 * other type only sets the alias. generateKey stores a new pair through KeyPairGenerator, and init
 * then reads it back under the same alias.
 */
package app.keychain

import android.content.Context
import android.security.keystore.KeyGenParameterSpec
import android.security.keystore.KeyProperties
import java.math.BigInteger
import java.security.KeyPairGenerator
import java.security.KeyStore
import java.security.PrivateKey
import java.security.PublicKey
import java.util.Calendar
import javax.security.auth.x500.X500Principal

class FlutterKeychain(val context: Context, type: Int) {
    companion object {
        const val ALGORITHM_KEY = "RSA"
        private const val IMAGE_MANAGER_DISK_CACHE = "image_manager_disk_cache"
        public const val ANDROID_KEY_STORE = "AndroidKeyStore"
    }


    /**
     * Type 1 gives a per-package alias, so package com.example yields
     * "com.example.FlutterKeychain"; every other type shares the fixed constant.
     */
    val keyAlias: String =
        if (type == 1) "${context.packageName}.FlutterKeychain" else IMAGE_MANAGER_DISK_CACHE

    init {
        if (type == 1) {
            val keyStore = KeyStore.getInstance(ANDROID_KEY_STORE)
            keyStore.load(null)
            var privateKey: PrivateKey? = null
            var publicKey: PublicKey? = null
            // A missing entry makes the cast or getCertificate(...).publicKey throw, so when no
            // key is stored all five attempts fail and both values stay null.
            for (i in 1..5) {
                try {
                    privateKey = keyStore.getKey(keyAlias, null) as PrivateKey
                    publicKey = keyStore.getCertificate(keyAlias).publicKey
                    break
                } catch (e: Exception) {
                    // try again
                }
            }
            if (privateKey == null || publicKey == null) {
                generateKey()
                try {
                    privateKey = keyStore.getKey(keyAlias, null) as PrivateKey
                    publicKey = keyStore.getCertificate(keyAlias).publicKey
                } catch (e: Exception) {
                    // If the freshly generated entry still cannot be read back, it is deleted
                    // before the second generateKey call below.
                    keyStore.deleteEntry(keyAlias)
                }
                if (privateKey == null || publicKey == null) {
                    generateKey()
                }
            }
        }
    }

    fun generateKey() {
        val start: Calendar = Calendar.getInstance()
        val end: Calendar = Calendar.getInstance()
        // The certificate is valid from now until 25 years ahead; generateKeyPair stores the pair
        // under keyAlias, and its return value is not kept.
        end.add(Calendar.YEAR, 25)
        val spec: KeyGenParameterSpec = KeyGenParameterSpec.Builder(
            keyAlias,
            KeyProperties.PURPOSE_ENCRYPT or KeyProperties.PURPOSE_DECRYPT
        )
            .setCertificateSubject(X500Principal("CN=$keyAlias"))
            .setDigests(KeyProperties.DIGEST_SHA256)
            .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_RSA_PKCS1)
            .setUserAuthenticationRequired(false)
            .setCertificateSerialNumber(BigInteger.valueOf(1))
            .setCertificateNotBefore(start.getTime())
            .setCertificateNotAfter(end.getTime())
            .build()
        val generator: KeyPairGenerator =
            KeyPairGenerator.getInstance(ALGORITHM_KEY, ANDROID_KEY_STORE)
        generator.initialize(spec)
        generator.generateKeyPair()
    }
}
