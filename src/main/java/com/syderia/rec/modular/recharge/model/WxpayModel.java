/*
 * Wraps a response body whose data field holds a set of string payment parameters. WxpayModel adds
 * only that field to what BaseModel declares, and the nested wxpayData is a plain bean filled
 * through its setters or by Gson, which honours the one field annotation.
 */
package com.syderia.rec.modular.recharge.model;

import com.google.gson.annotations.SerializedName;
import com.syderia.rec.basemodel.BaseModel;

import java.io.Serializable;

public class WxpayModel extends BaseModel {

    /**
     * Stays null until setData is called or a deserializer fills it; toString then prints
     * data=null.
     */
    private wxpayData data;

    public wxpayData getData() {
        return data;
    }

    public void setData(wxpayData data) {
        this.data = data;
    }

    /**
     * Being static, it carries no hidden reference to an outer WxpayModel, so it can be built and
     * serialized on its own. Implementing Serializable lets it go through Java serialization.
     */
    public static class wxpayData implements Serializable {

        /**
         * Every field here, timeStamp included, is a String, so no numeric conversion or range
         * check happens in this class.
         */
        private String timeStamp;
        private String orderNumber;
        /**
         * "package" is a Java keyword and can't be a field name. This annotation maps the JSON key
         * "package" to packageValue for Gson, in both directions. Renaming the field is harmless,
         * but dropping the annotation loses the value.
         */
        @SerializedName("package")
        private String packageValue;
        private String paySign;
        private String appId;
        private String prepayId;
        private String partnerId;
        private String nonceStr;

        public String getAppId() {
            return appId;
        }

        public String getNonceStr() {
            return nonceStr;
        }

        public String getOrderNumber() {
            return orderNumber;
        }

        public String getPackageValue() {
            return packageValue;
        }

        public String getPartnerId() {
            return partnerId;
        }

        public String getPaySign() {
            return paySign;
        }

        public String getPrepayId() {
            return prepayId;
        }

        public String getTimeStamp() {
            return timeStamp;
        }

        public void setAppId(String appId) {
            this.appId = appId;
        }

        public void setNonceStr(String nonceStr) {
            this.nonceStr = nonceStr;
        }

        public void setOrderNumber(String orderNumber) {
            this.orderNumber = orderNumber;
        }

        public void setPackageValue(String packageValue) {
            this.packageValue = packageValue;
        }

        public void setPartnerId(String partnerId) {
            this.partnerId = partnerId;
        }

        public void setPaySign(String paySign) {
            this.paySign = paySign;
        }

        public void setPrepayId(String prepayId) {
            this.prepayId = prepayId;
        }

        public void setTimeStamp(String timeStamp) {
            this.timeStamp = timeStamp;
        }

        @Override
        public String toString() {
            // The label printed for the package value is packageValue, not the JSON key. String
            // concatenation turns a null field into the word null between the quotes.
            return "wxpayData{" +
                    "timeStamp='" + timeStamp + '\'' +
                    ", orderNumber='" + orderNumber + '\'' +
                    ", packageValue='" + packageValue + '\'' +
                    ", paySign='" + paySign + '\'' +
                    ", appId='" + appId + '\'' +
                    ", prepayId='" + prepayId + '\'' +
                    ", partnerId='" + partnerId + '\'' +
                    ", nonceStr='" + nonceStr + '\'' +
                    '}';
        }
    }

    @Override
    public String toString() {
        // The nested part comes from wxpayData.toString when data is set.
        return "WxpayModel{" +
                "data=" + data +
                '}';
    }
}
