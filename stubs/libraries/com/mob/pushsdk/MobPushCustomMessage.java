// Stand-in for the MobPush push SDK's custom (in-app) message (SDK not served); the app reads none
// of its members.
package com.mob.pushsdk;

public class MobPushCustomMessage {
}
