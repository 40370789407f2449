/*
 * Holds three string values, a charge serial, a pole code and a status, as a plain bean on
 * BaseModel with a getter and setter for each; nothing validates, converts or links them, and each
 * stays null until set.
 */
package com.syderia.rec.modular.worklist.model;

import com.syderia.rec.basemodel.BaseModel;

import java.io.Serializable;

public class JudgeUserBusyModel extends BaseModel implements Serializable {

    private String chargeSerial;
    private String poleCode;
    private String status;

    public String getChargeSerial() {
        return chargeSerial;
    }

    public String getPoleCode() {
        return poleCode;
    }

    public String getStatus() {
        return status;
    }

    public void setChargeSerial(String chargeSerial) {
        this.chargeSerial = chargeSerial;
    }

    public void setPoleCode(String poleCode) {
        this.poleCode = poleCode;
    }

    public void setStatus(String status) {
        this.status = status;
    }

}
