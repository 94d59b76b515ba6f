/*
 * Backend stand-in: goods, coupons and their orders.
 */
package backend;

class ShopApi {

    static void register(Backend b) {
    }
}
