// Stand-in for the app's backend (the real one can't be had): the Mine tab: statistics, recommendations, suppliers, consumption records, top-up.
package stubserver;

class MineApi {
    static void register(StubServer s) {
    }
}
