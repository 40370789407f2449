/*
 * Reply models extend this class and add their payload. Both fields have only getters, so they get
 * their values when a reply is parsed.
 */
package com.syderia.rec.basemodel;

import java.io.Serializable;

/**
 * The code and message every server reply carries; 200 is success.
 */
public class BaseModel implements Serializable {

    private int code;
    private String msg;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
