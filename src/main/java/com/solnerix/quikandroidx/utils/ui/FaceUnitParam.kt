/*
 * Exposes the security's face unit as the face_unit parameter, both as text and as a number.
 */
package com.solnerix.quikandroidx.utils.ui

import com.solnerix.kmmcore.services.marketservice.IFakeParam
import com.solnerix.kmmcore.services.marketservice.SecModel
import com.solnerix.quikandroidx.R

class FaceUnitParam : IFakeParam
{
    override val quikName: String get() {
        return "face_unit"
    }

    override val caption: String get() {
        return UIExtension.getResString(R.string.secparam_face_unit)
    }

    override fun getParamValue(secModel: SecModel): String {
        return secModel.sec.faceUnit ?: ""
    }

    override fun getParamDoubleValue(secModel: SecModel): Double {
        // The number is the sum of the character codes, e.g. "AB" gives 65+66 = 131; a null unit
        // gives 0.
        return secModel.sec.faceUnit?.sumOf { ch -> ch.code }?.toDouble() ?: 0.0
    }
}
