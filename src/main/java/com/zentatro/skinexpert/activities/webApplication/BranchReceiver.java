/*
 * Callback that hands over a landing URL for the receiver to open.
 */
package com.zentatro.skinexpert.activities.webApplication;

public interface BranchReceiver {

    void setOpenURL(String landingURL);
}
