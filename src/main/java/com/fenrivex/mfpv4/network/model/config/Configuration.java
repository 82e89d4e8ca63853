/*
 * Top-level configuration object that Retrofit parses from the config endpoint and that
 * ConfigManager stores as JSON.
 */
package com.fenrivex.mfpv4.network.model.config;

import java.util.List;

public class Configuration {
    /**
     * Written only through setId, since no getter exists. It is still serialized when saved.
     */
    private int id;
    private AppConfig appConfig;
    private ApkUpdateInfo apkUpdateInfo;
    private PaymentConfig paymentConfig;
    /**
     * These three lists also feed the static fields of ContentConfig.
     */
    private List<Genre> genre;
    private List<Country> country;
    private List<TvCategory> tvCategory;

    public void setId(int id) {
        this.id = id;
    }

    public AppConfig getAppConfig() {
        return appConfig;
    }

    public ApkUpdateInfo getApkUpdateInfo() {
        return apkUpdateInfo;
    }

    public PaymentConfig getPaymentConfig() {
        return paymentConfig;
    }

    public List<Genre> getGenre() {
        return genre;
    }

    public List<Country> getCountry() {
        return country;
    }

    public List<TvCategory> getTvCategory() {
        return tvCategory;
    }
}
