/*
 * Backend stand-in: VIP plans, orders, bank cards and the payment SDK's server (always unpaid).
 */
package backend;

class PayApi {

    static void register(Backend b) {
    }
}
