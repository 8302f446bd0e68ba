// Stand-in for the app's backend (the real one can't be had): promotions: flash sale, promotion mall, zones, hui-gou, agency, combos, group buy, 集采, quick order.
package stubserver;

class PromotionApi {
    static void register(StubServer s) {
    }
}
