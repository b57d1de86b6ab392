package com.zentatro.skinexpert.consultationlib.utils;

/**
 * Checks a captured photo before it is used.
 */
public class ImageQualtyCheckHelper {
}
