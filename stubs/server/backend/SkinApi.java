/*
 * Backend stand-in: the DDYZ and step skins.
 */
package backend;

class SkinApi {

    static void register(Backend b) {
    }
}
