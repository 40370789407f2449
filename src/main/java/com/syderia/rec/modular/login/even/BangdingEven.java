/*
 * An event object with one public string; receivers read data directly.
 */
package com.syderia.rec.modular.login.even;

/**
 * Posted once a login or a phone binding has stored the token, so the login screens close.
 */
public class BangdingEven {

    public String data;

    public BangdingEven(String data) {
        this.data = data;
    }
}
