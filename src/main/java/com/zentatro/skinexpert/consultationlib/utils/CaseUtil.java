package com.zentatro.skinexpert.consultationlib.utils;

/**
 * The type of the chat the user has open, if any; pushes of that type are not shown.
 */
public class CaseUtil {
    /**
     * It is empty while no chat is open, so no push type matches it.
     */
    public static String ChatInForeground = "";
}
