/* Stand-in for the CCPay channel SDK. */
package com.lion.ccsdk;

public interface SdkPayListener {
    void onPayResult(int code, String orderId, String error);
}
