/*
 * Wraps an SMS text reduced to its digits. The constructor strips every non-digit run, so "Code:
 * 12-34" becomes "1234".
 */
package com.zentatro.skinexpert.otp.util;

public class SMSEvent {

  private String message;

  public SMSEvent(final String message) {
    this.message = message.replaceAll("\\D+", "");
  }

  public String getMessage() {
    return message;
  }
}
