// Stand-in for the app's backend (the real one can't be had): registration, SMS codes, passwords, the profile, the QR code and WeChat binding.
package stubserver;

class ProfileApi {
    static void register(StubServer s) {
    }
}
