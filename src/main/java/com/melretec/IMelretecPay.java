/*
 * Single entry point for payments. MelretecSDK.pay passes each game order here.
 */
package com.melretec;

public interface IMelretecPay {
    void pay(MelretecOrderData orderData);
}
