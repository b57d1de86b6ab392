/*
 * Ends a ringing call by reflection on TelephonyManager, calling endCall on the object from
 * getITelephony. If any step there throws, it calls endCall on the multi-SIM object for the first
 * slot and then the second. The invoke overloads let reflection exceptions through, and reject
 * catches them to choose the fallback or return false.
 */
package com.obromex.android.sdk.common.callVerification

import android.content.Context
import android.telephony.TelephonyManager
import java.lang.reflect.InvocationTargetException

internal class CallRejectorLegacyImpl(context: Context) : CallRejector {

    private val telephonyManager = context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager

    @Throws(IllegalAccessException::class, NoSuchMethodException::class, InvocationTargetException::class)
    private operator fun invoke(target: Any, methodName: String): Any? {
        val method = target.javaClass.getDeclaredMethod(methodName)
        method.isAccessible = true
        return method.invoke(target)
    }

    @Throws(IllegalAccessException::class, NoSuchMethodException::class, InvocationTargetException::class)
    private operator fun invoke(
        target: Any,
        methodName: String,
        vararg parameters: Any
    ): Any? {
        // Parameter types come from the argument values: a boxed Int maps to the primitive int
        // through javaPrimitiveType, so PARAM_SIM_1 looks up endCall(int) rather than
        // endCall(Integer).
        val method = target.javaClass.getDeclaredMethod(
            methodName,
            *parameters.map { it.javaClass.kotlin.javaPrimitiveType ?: it.javaClass }
                .toTypedArray()
        )
        method.isAccessible = true
        return method.invoke(target, *parameters)
    }

    // Ends the call through the hidden ITelephony API, falling back to the multi-SIM variant.
    override fun reject(): Boolean {
        try {
            invoke(telephonyManager, METHOD_NAME_GET_ITELEPHONY)?.also {
                invoke(it, METHOD_NAME_END_CALL)
            }
            return true
        } catch (e: Exception) {
            try {
                invoke(telephonyManager, METHOD_NAME_GET_ITELEPHONYMSIM)?.also {

                    // Only an explicit false result moves on to the second slot; a null or true
                    // result from the first call stops there.
                    if (invoke(
                            it,
                            METHOD_NAME_END_CALL,
                            PARAM_SIM_1
                        ) == false
                    ) {
                        invoke(
                            it,
                            METHOD_NAME_END_CALL,
                            PARAM_SIM_2
                        )
                    }
                    return true
                }

            } catch (e: Exception) {
            }
        }
        // Reached when getITelephonyMSim returns null or when any call on the multi-SIM path
        // throws.
        return false
    }

}
