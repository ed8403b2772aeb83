/*
 * Exposes the security's face value as the face_value parameter. getParamValue gives the value
 * formatted by the qutils format extension, and getParamDoubleValue gives the raw double.
 */
package com.solnerix.quikandroidx.utils.ui

import com.solnerix.kmmcore.services.marketservice.IFakeParam
import com.solnerix.kmmcore.services.marketservice.SecModel
import com.solnerix.quikandroidx.R
import com.solnerix.qutils.format

class FaceValueParam : IFakeParam
{
    override val quikName: String get() {
        return "face_value"
    }

    override val caption: String get() {
        return UIExtension.getResString(R.string.secparam_face_value)
    }

    override fun getParamValue(secModel: SecModel): String {
        return secModel.sec.faceValue.format()
    }

    override fun getParamDoubleValue(secModel: SecModel): Double {
        return secModel.sec.faceValue
    }

}
