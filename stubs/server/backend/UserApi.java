/*
 * Backend stand-in: users, tokens, SMS codes, profile and the user's own pages.
 */
package backend;

class UserApi {

    static void register(Backend b) {
    }
}
