// Stand-in for the MobPush push SDK (not served): there is no push service, so an alias is not
// registered anywhere and no receiver is ever called.
package com.mob.pushsdk;

public class MobPush {
    public static void setAlias(String alias) { }

    public static void addPushReceiver(MobPushReceiver receiver) { }
}
