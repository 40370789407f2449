/*
 * Adds a single string payload to the shared code and message; data stays null until a reply fills
 * it.
 */
package com.syderia.rec.modular.login.model;

import com.syderia.rec.basemodel.BaseModel;

import java.io.Serializable;

/**
 * A reply whose data is one string: the token after a login, the order string of a payment.
 */
public class CheckCaptchaMode extends BaseModel implements Serializable {

    private String data;

    public String getData() {
        return data;
    }
}
