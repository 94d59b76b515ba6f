/*
 * Backend stand-in: the game centre's coins.
 */
package backend;

class GameApi {

    static void register(Backend b) {
    }
}
