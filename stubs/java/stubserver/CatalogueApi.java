// Stand-in for the app's backend (the real one can't be had): the catalogue: search, categories, goods details, reviews, favourites, brands, themed lists.
package stubserver;

class CatalogueApi {
    static void register(StubServer s) {
    }
}
