/*
 * Receives each login attempt's outcome: the bound account, a failure message, or a cancellation.
 */
package com.melretec.callback;

public interface OnMelretecLoginCallback {
    void onLoginSuccess(MelretecLoginResult result);
    void onLoginFail(String message);
    void onLoginCancel();
}
