/*
 * Filled through setters rather than parsed from a reply. setData keeps a reference to the station
 * record, so tabs built from the same record share one object.
 */
package com.syderia.rec.modular.worklist.model;

import java.io.Serializable;

/**
 * A tab: its id, title and, on the station detail screen, the station it shows.
 */
public class HomeDetailTableModel implements Serializable {

    private String id;
    private String name;
    private StationDetailModel.JsonRootBean data;

    public String getName() {
        return name;
    }

    public StationDetailModel.JsonRootBean getData() {
        return data;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setData(StationDetailModel.JsonRootBean data) {
        this.data = data;
    }
}
