/*
 * Carries a parameter and its new numeric value for one csCode.
 */
package com.solnerix.kmmcore.services.marketstreamservice

import com.solnerix.kmmcore.messageentities.inmessages.common.Param

class CurDataInfo(val csCode: String, val param: Param, val newValue: Double)
