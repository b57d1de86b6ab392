/*
 * Lowercase level strings "info" and "error" for tagging log entries.
 */
package com.zentatro.skinexpert.constants;

public class LogType {
    public static final String INFO = "info";
    public static final String ERROR = "error";
}
