/*
 * Told when the channel is initialised. The test expects this during MelretecSDK.init.
 */
package com.melretec.callback;

public interface OnMelretecInitCallback {
    void onInitSuccess();
}
