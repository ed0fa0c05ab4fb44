/*
 * Told on logout, whether it comes from MelretecSDK.logout or from the channel's floating button.
 */
package com.melretec.callback;

public interface OnMelretecLogoutCallback {
    void onLogoutSuccess();
}
