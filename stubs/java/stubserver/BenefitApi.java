// Stand-in for the app's backend (the real one can't be had): benefits and messages: coupons, red envelopes, sign-in, points, points mall, lucky draw, purchase requests, the message board.
package stubserver;

class BenefitApi {
    static void register(StubServer s) {
    }
}
