// Stand-in for the MobPush push SDK's result callback (SDK not served).
package com.mob.pushsdk;

public interface MobPushCallback<T> {
    void onCallback(T result);
}
