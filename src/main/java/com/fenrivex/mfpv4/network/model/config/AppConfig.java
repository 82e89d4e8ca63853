/*
 * App-wide flags from the configuration; here, whether login is mandatory.
 */
package com.fenrivex.mfpv4.network.model.config;

public class AppConfig {
    private boolean mandatoryLogin;

    public boolean getMandatoryLogin() {
        return mandatoryLogin;
    }
}
