/*
 * Payment outcome for the pay callbacks. The tests show cpOderId carrying the game's cpOrderId.
 */
package com.melretec.callback;

public class MelretecPaymentResult {
    public String cpOderId;
    public float price;
    public String extra;
    public String message;
}
