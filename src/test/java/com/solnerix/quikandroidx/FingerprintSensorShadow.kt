package com.solnerix.quikandroidx

import android.hardware.biometrics.BiometricManager
import android.hardware.biometrics.BiometricPrompt
import android.os.CancellationSignal
import java.util.concurrent.Executor
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowBiometricPrompt
import org.robolectric.util.ReflectionHelpers
import org.robolectric.util.ReflectionHelpers.ClassParameter

/**
 * The user's finger on the device's sensor, the host's part of a run. Robolectric's own prompt
 * answers a success without the crypto object the app gave it; this one keeps it, and [touch]
 * answers the prompt on screen with it, as the device does once it knows the finger. For the tests
 * that sign in by touch (`@Config(shadows = [FingerprintSensorShadow::class])`).
 */
@Implements(BiometricPrompt::class)
class FingerprintSensorShadow : ShadowBiometricPrompt() {

    @Implementation
    override fun authenticate(
        crypto: BiometricPrompt.CryptoObject,
        cancel: CancellationSignal,
        executor: Executor,
        callback: BiometricPrompt.AuthenticationCallback,
    ) {
        super.authenticate(crypto, cancel, executor, callback)
        finger = {
            val result = ReflectionHelpers.callConstructor(
                BiometricPrompt.AuthenticationResult::class.java,
                ClassParameter.from(BiometricPrompt.CryptoObject::class.java, crypto),
                ClassParameter.from(Int::class.javaPrimitiveType, BiometricManager.Authenticators.BIOMETRIC_STRONG),
            )
            executor.execute { callback.onAuthenticationSucceeded(result) }
        }
    }

    companion object {
        private var finger: (() -> Unit)? = null

        /** Lays an enrolled finger on the sensor while the app's prompt is shown. */
        fun touch() {
            checkNotNull(finger) { "no fingerprint prompt shown" }()
            finger = null
        }
    }
}
