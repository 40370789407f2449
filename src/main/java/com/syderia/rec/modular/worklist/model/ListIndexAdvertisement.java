/*
 * Unlike the paged models, data is a plain list of strings with no count. It stays null when the
 * reply carries none.
 */
package com.syderia.rec.modular.worklist.model;

import com.syderia.rec.basemodel.BaseModel;

import java.io.Serializable;
import java.util.List;

/**
 * The banner's advertisements: their image URLs.
 */
public class ListIndexAdvertisement extends BaseModel implements Serializable {

    private List<String> data;

    public List<String> getData() {
        return data;
    }
}
