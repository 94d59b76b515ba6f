/*
 * Singleton with no settings, of the type that PresenterFactory.create takes.
 */
package com.garlevel.mobilebank.config;

/**
 * 网银页面的配置（本应用里没有可配的项）
 */
public class MobileBankConfig {
    private static final MobileBankConfig instance = new MobileBankConfig();

    public static MobileBankConfig getInstance() {
        return instance;
    }
}
