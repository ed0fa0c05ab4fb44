/* Stand-in for the CCPay channel SDK. */
package com.lion.ccsdk;

public interface SdkLogoutListener {
    void onLoginOut();
}
