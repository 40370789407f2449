/*
 * Serializable holder for two strings, the encrypted value and the request data, exposed through
 * plain getters and setters.
 */
package com.syderia.rec.basemodel;

import java.io.Serializable;

public class EncryModel implements Serializable {

    private String encrypted;
    private String requestData;

    public String getEncrypted() {
        return encrypted;
    }

    public void setEncrypted(String encrypted) {
        this.encrypted = encrypted;
    }

    public String getRequestData() {
        return requestData;
    }

    public void setRequestData(String requestData) {
        this.requestData = requestData;
    }

    @Override
    public String toString() {
        // Both values are wrapped in single quotes even when null, so a null encrypted prints as
        // encrypted='null'.
        return "EncryModel{" +
                "encrypted='" + encrypted + '\'' +
                ", requestData='" + requestData + '\'' +
                '}';
    }
}
