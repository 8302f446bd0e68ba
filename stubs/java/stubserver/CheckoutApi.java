// Stand-in for the app's backend (the real one can't be had): checkout and paying: pay requests and their status.
package stubserver;

class CheckoutApi {
    static void register(StubServer s) {
    }
}
