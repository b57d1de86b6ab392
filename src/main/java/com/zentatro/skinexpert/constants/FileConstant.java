/*
 * Holds the two-character delimiter used in temporary file names.
 */
package com.zentatro.skinexpert.constants;

public class FileConstant {
    public static final String TEMP_FILE_DELIMITER = "##";
}
