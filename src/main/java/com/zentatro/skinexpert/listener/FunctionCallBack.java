/*
 * Generic callback that receives any number of arguments of one type as varargs.
 */
package com.zentatro.skinexpert.listener;

public interface FunctionCallBack<T> {

    public void onFunctionCall(T... param);
}
