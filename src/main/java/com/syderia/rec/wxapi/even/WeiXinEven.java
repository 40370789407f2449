/*
 * Fields are set only in the constructor and have no setters, so an event cannot change once made.
 * Receivers tell answers apart by getType().
 */
package com.syderia.rec.wxapi.even;

/**
 * What WXEntryActivity hands on from WeChat: the kind of answer (1 for an authorisation), its
 * error code and the authorisation code.
 */
public class WeiXinEven {

    private int type;
    private int errCode;
    private String code;

    public WeiXinEven(int type, int errCode, String code) {
        this.type = type;
        this.errCode = errCode;
        this.code = code;
    }

    public int getType() {
        return type;
    }

    public String getCode() {
        return code;
    }
}
