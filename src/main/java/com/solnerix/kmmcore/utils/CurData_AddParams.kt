/*
 * Extension helpers that append one CurDataStartParam per given name to the params list of a start
 * or stop request, keeping argument order; an empty call adds nothing.
 */
package com.solnerix.kmmcore.utils

import com.solnerix.kmmcore.messageentities.outmessages.common.CurDataStart
import com.solnerix.kmmcore.messageentities.outmessages.common.CurDataStartParam
import com.solnerix.kmmcore.messageentities.outmessages.common.CurDataStop

fun CurDataStart.addParams(
    vararg quikParamNames: String
) {
    quikParamNames.forEach { paramName ->
        params.add(CurDataStartParam(paramName))
    }
}

fun CurDataStop.addParams(
    vararg quikParamNames: String
){
    quikParamNames.forEach { paramName ->
        params.add(CurDataStartParam(paramName))
    }
}
