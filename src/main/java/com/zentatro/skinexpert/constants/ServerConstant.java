/*
 * Holds the uppercase AUTHORIZATION name in one shared constant.
 */
package com.zentatro.skinexpert.constants;

public class ServerConstant {

    public static final String AUTHORIZATION = "AUTHORIZATION";

}
