package com.obromex.android.sdk.common.callVerification

internal const val METHOD_NAME_END_CALL = "endCall"
internal const val METHOD_NAME_GET_ITELEPHONY = "getITelephony"
internal const val METHOD_NAME_GET_ITELEPHONYMSIM = "getITelephonyMSim"
/**
 * SIM slot indices passed to the multi-SIM endCall, tried in this order.
 */
internal const val PARAM_SIM_1 = 0
internal const val PARAM_SIM_2 = 1

/**
 * Ends the ringing call; says whether it did.
 */
internal interface CallRejector {
    fun reject(): Boolean
}
