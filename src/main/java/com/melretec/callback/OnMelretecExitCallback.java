/*
 * Told when the player confirms exit. The test expects this only after the exit dialog's OK.
 */
package com.melretec.callback;

public interface OnMelretecExitCallback {
    void onExitSuccess();
}
