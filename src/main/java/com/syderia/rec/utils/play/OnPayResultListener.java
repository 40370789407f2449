/*
 * Callback for the three outcomes of a payment, each given a message string.
 */
package com.syderia.rec.utils.play;

public interface OnPayResultListener {

    void onPaySuccess(String resultInfo);

    void onPayFailure(String resultInfo);

    void onPayCancel(String resultInfo);

}
