// Stand-in for the Huawei install-referrer listener (not served). Branch's store-referrer class
// implements it, and the JVM must find the type to load that class when an activity resumes.
package com.huawei.hms.ads.installreferrer.api;

public interface InstallReferrerStateListener {
    void onInstallReferrerSetupFinished(int responseCode);

    void onInstallReferrerServiceDisconnected();
}
