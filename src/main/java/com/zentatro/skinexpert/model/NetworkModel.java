/*
 * Takes a snapshot of network state when built: whether Wi-Fi is enabled, whether mobile data is
 * enabled, and the SIM operator name. The bluetooth flag is set to false and this class never
 * changes it.
 */
package com.zentatro.skinexpert.model;

import android.content.Context;
import android.net.wifi.WifiManager;
import android.telephony.TelephonyManager;

public class NetworkModel {
    boolean bluetooth;
    boolean cellular;
    boolean wifi;
    String carrier;

    public NetworkModel(Context context) {
        this.bluetooth = false;
        this.cellular = false;
        this.wifi = false;

        // A missing WifiManager leaves wifi false instead of failing.
        WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        if (wifiManager != null) this.wifi = wifiManager.isWifiEnabled();


        updateCellularInformation(context);
    }

    /**
     * carrier is set only when the SIM reports ready, and otherwise stays null. Without a
     * TelephonyManager both carrier and cellular keep their initial values.
     */
    private void updateCellularInformation(Context context) {
        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        if (telephonyManager != null) {
            if (telephonyManager.getSimState() == TelephonyManager.SIM_STATE_READY) {
                this.carrier = telephonyManager.getSimOperatorName();
            }
            this.cellular = telephonyManager.isDataEnabled();
        }
    }
}
