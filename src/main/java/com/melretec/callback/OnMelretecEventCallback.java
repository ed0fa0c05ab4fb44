/*
 * Receives the result of an event request: success, or failure with a numeric code and message.
 */
package com.melretec.callback;

public interface OnMelretecEventCallback {
    void onEventSuccess();
    void onEventFail(int code, String message);
}
