// Stand-in for the app's backend (the real one can't be had): after an order: logistics, receipt, reviews, returns, invoices, gifts, arrears.
package stubserver;

class AfterSaleApi {
    static void register(StubServer s) {
    }
}
