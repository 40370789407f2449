/*
 * Holds a payment result's status code and memo as public strings; toString prints both fields,
 * showing a null as null.
 */
package com.syderia.rec.utils.play;

public class PayResult {
    public String resultStatus;//返回码
    public String memo;        //返回提示

    @Override
    public String toString() {
        return "PayResult{" +
                "resultStatus='" + resultStatus + '\'' +
                ", memo='" + memo + '\'' +
                '}';
    }
}
