/*
 * Payment outcome. The test expects channel code 200 as success, 201 and 202 as failure, and 203
 * as cancel.
 */
package com.melretec.callback;

public interface OnMelretecPayCallback {
    void onPaySuccess(MelretecPaymentResult result);
    void onPayFail(MelretecPaymentResult result);
    void onPayCancel();
}
