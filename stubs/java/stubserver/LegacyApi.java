// Stand-in for the app's backend (the real one can't be had): the v1 jiekou/*.ashx pages: order on behalf, reports, old promotion pages, the legacy phone change.
package stubserver;

class LegacyApi {
    static void register(StubServer s) {
    }
}
