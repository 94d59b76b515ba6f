/*
 * Builds the presenter for an online-bank activity; every call returns a new presenter.
 */
package com.garlevel.mobilebank.presenter;

import android.app.Activity;

import com.garlevel.mobilebank.config.MobileBankConfig;

public class PresenterFactory {
    public static MobileBankPresenter create(Activity activity, MobileBankConfig config) {
        return new MobileBankPresenter(activity);
    }
}
