/*
 * Two log keys; SELECTED_FRAGMENT's value ends in an underscore, so any text appended to it reads
 * as a separate word.
 */
package com.zentatro.skinexpert.consultationlib.constants;

public class LogConstants {
    public static final String SPLASH_ACTIVITY_DESTROYED = "splash_activity_destroyed";
    public static final String SELECTED_FRAGMENT = "selected_fragment_";
}
