/*
 * Built through setters, one object per choice. choice starts false, so no entry counts as chosen
 * until setChoice(true) is called. id is sent to the server and name is shown to the user.
 */
package com.syderia.rec.modular.worklist.model;

import java.io.Serializable;

/**
 * A sort choice of the station list: the id sent to the server, its title, and whether it is the
 * one chosen.
 */
public class HomeSortingModel implements Serializable {

    private String id;
    private String name;
    private boolean choice;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public boolean isChoice() {
        return choice;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setChoice(boolean choice) {
        this.choice = choice;
    }
}
