/*
 * Serializable banner entry holding a URL, an arbitrary data object and a checked flag, with plain
 * accessors; the banner adapter passes adUrl and data to loadImage.
 */
package com.easy.component.component.bander.model;

import java.io.Serializable;

/***
 轮播广告 结果
 ***/
public class AdResult implements Serializable {

    private String adUrl;
    /**
     * Serializing an AdResult needs this object to be Serializable too, otherwise writeObject
     * throws NotSerializableException.
     */
    private Object data;
    private boolean isChecked;

    public String getAdUrl() {
        return adUrl;
    }

    public void setAdUrl(String adUrl) {
        this.adUrl = adUrl;
    }

    public Object getData() {
        return data;
    }

    public void setData(Object data) {
        this.data = data;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    @Override
    public String toString() {
        return "AdResult{" +
                "adUrl='" + adUrl + '\'' +
                ", data=" + data +
                ", isChecked=" + isChecked +
                '}';
    }
}
