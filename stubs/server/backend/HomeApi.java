/*
 * Backend stand-in: the home page's endpoints (banner, notices, daily picks, hot tasks, red packets).
 */
package backend;

class HomeApi {

    static void register(Backend b) {
    }
}
