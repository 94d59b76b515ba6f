/*
 * Backend stand-in: welfare, invites and rewards.
 */
package backend;

class WelfareApi {

    static void register(Backend b) {
    }
}
