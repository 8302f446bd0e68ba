// Stand-in for com.mic.adressselectorlib.onResultAddress (address selector library, not served by any registry).
package com.mic.adressselectorlib;

public interface onResultAddress {
    void result(String province, String city, String county);
}
