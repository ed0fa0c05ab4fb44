/* Stand-in for the CCPay channel SDK. */
package com.lion.ccsdk;

public interface SdkLoginListener {
    void onLoginSuccess(SdkUser user);
    void onLoginFail(String msg);
    void onLoginCancel();
}
