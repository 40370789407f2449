/*
 * Holds six String values for one pole: its code, status, charge serial, balance, charging price
 * and service fee, in a plain BaseModel bean with a getter and setter for each. All values stay as
 * text, so no rounding or arithmetic happens here; callers must parse them and handle null, which
 * each field holds until set. There is no toString, so printing falls back to Object's.
 */
package com.syderia.rec.modular.worklist.model;

import com.syderia.rec.basemodel.BaseModel;

import java.io.Serializable;

public class PoleInfoModel extends BaseModel implements Serializable {

    private String balance;
    private String chargeSerial;
    private String chargingPrice;
    private String poleCode;
    private String poleStatus;
    private String serviceFee;

    public String getBalance() {
        return balance;
    }

    public String getChargeSerial() {
        return chargeSerial;
    }

    public String getChargingPrice() {
        return chargingPrice;
    }

    public String getPoleCode() {
        return poleCode;
    }

    public String getPoleStatus() {
        return poleStatus;
    }

    public String getServiceFee() {
        return serviceFee;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }

    public void setChargeSerial(String chargeSerial) {
        this.chargeSerial = chargeSerial;
    }

    public void setChargingPrice(String chargingPrice) {
        this.chargingPrice = chargingPrice;
    }

    public void setPoleCode(String poleCode) {
        this.poleCode = poleCode;
    }

    public void setPoleStatus(String poleStatus) {
        this.poleStatus = poleStatus;
    }

    public void setServiceFee(String serviceFee) {
        this.serviceFee = serviceFee;
    }

}
