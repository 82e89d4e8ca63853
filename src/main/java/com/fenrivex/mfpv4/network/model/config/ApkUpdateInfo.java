/*
 * Update details from the configuration: the version code and name, release notes, download URL,
 * and whether the update may be skipped.
 */
package com.fenrivex.mfpv4.network.model.config;

public class ApkUpdateInfo {
    /**
     * Held as a string. Comparing it to the app's version needs parsing, for example "350" to 350.
     */
    private String versionCode;
    private String versionName;
    private String whatsNew;
    private String apkUrl;
    private boolean skipable;

    public String getVersionCode() {
        return versionCode;
    }

    public String getVersionName() {
        return versionName;
    }

    public String getWhatsNew() {
        return whatsNew;
    }

    public String getApkUrl() {
        return apkUrl;
    }

    public boolean isSkipable() {
        return skipable;
    }
}
