/*
 * Activity that only passes creation to the base class and adds no content or behaviour.
 */
package com.solbetia.jiyu.icbcPay;

import android.app.Activity;
import android.os.Bundle;

public class PayResultHandler extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

}
