// Stand-in for the Meiqia customer-chat SDK (not served): no chat service is ever started, so
// there is nothing to close.
package com.meiqia.core;

import android.content.Context;

public class MQManager {
    private static final MQManager INSTANCE = new MQManager();

    public static MQManager getInstance(Context context) { return INSTANCE; }

    public void closeMeiqiaService() { }
}
