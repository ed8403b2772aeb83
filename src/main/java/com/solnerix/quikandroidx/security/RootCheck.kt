/*
 * Treats the device as rooted when any of seven RootBeer checks reports a hit, stopping at the
 * first positive result.
 */
package com.solnerix.quikandroidx.security

import android.content.Context
import com.scottyab.rootbeer.RootBeer

class RootCheck (context:Context) :RootBeer(context) {

    private val BINARY_SU = "su"

    override fun isRooted(): Boolean = detectPotentiallyDangerousApps() || checkForBinary(BINARY_SU) || checkForRWPaths() || detectTestKeys() || checkSuExists() || checkForRootNative() || checkForMagiskBinary()

}
