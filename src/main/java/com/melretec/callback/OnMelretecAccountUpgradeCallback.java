/*
 * Receives the result of an account upgrade: success, or failure with a numeric code and message.
 */
package com.melretec.callback;

public interface OnMelretecAccountUpgradeCallback {
    void onAccountUpgradeSuccess();
    void onAccountUpgradeFail(int code, String message);
}
