/*
 * Two distinct int outcome codes. A value of zero matches neither state.
 */
package com.zentatro.skinexpert.constants;

public class TransferState {
    public static final int COMPLETED = 1;
    public static final int FAILED = 2;
}
