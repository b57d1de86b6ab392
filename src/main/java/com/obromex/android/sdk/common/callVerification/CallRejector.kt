package com.obromex.android.sdk.common.callVerification

private const val METHOD_NAME_END_CALL = "endCall"
private const val METHOD_NAME_GET_ITELEPHONY = "getITelephony"
private const val METHOD_NAME_GET_ITELEPHONYMSIM = "getITelephonyMSim"
/**
 * SIM slot indices passed to the multi-SIM endCall, tried in this order.
 */
private const val PARAM_SIM_1 = 0
private const val PARAM_SIM_2 = 1

/**
 * Ends the ringing call; says whether it did.
 */
internal interface CallRejector {
    fun reject(): Boolean
}
