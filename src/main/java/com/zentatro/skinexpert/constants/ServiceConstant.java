/*
 * Distinct int codes 1 to 3; new kinds need unused values.
 */
package com.zentatro.skinexpert.constants;

public class ServiceConstant {

    public static final int INSTANT_CHECKUP = 1;
    public static final int MULTI_INSTANT_CHECKUP = 2;
    public static final int IMAGE_UPLOAD = 3;
}
