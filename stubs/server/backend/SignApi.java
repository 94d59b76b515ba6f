/*
 * Backend stand-in: the sign-in calendar and coins.
 */
package backend;

class SignApi {

    static void register(Backend b) {
    }
}
