/* Stand-in for the CCPay channel SDK. */
package com.lion.ccsdk;

public class SdkUser {
    public String uid;
    public String token;
}
