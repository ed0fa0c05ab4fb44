/*
 * Receives the result of real-name authentication: success, or failure with a numeric code and
 * message.
 */
package com.melretec.callback;

public interface OnMelretecRealNameAuthCallback {
    void onRealNameAuthSuccess();
    void onRealNameAuthFail(int code, String message);
}
