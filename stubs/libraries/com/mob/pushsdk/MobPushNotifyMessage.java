// Stand-in for the MobPush push SDK's notification message (SDK not served); the app reads none
// of its members.
package com.mob.pushsdk;

public class MobPushNotifyMessage {
}
