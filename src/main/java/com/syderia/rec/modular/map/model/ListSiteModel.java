/*
 * Holds the station list response. The response code is read through BaseModel, and the data list
 * can be null when the response has none. MapFragment makes one marker from each JsonRootBean,
 * using its counts for the label, its id for the click and its coordinates for the position.
 */
package com.syderia.rec.modular.map.model;

import com.syderia.rec.basemodel.BaseModel;

import java.io.Serializable;
import java.util.List;

public class ListSiteModel extends BaseModel implements Serializable {



    /**
     * Null when the response carries no list, and MapFragment then skips drawing.
     */
    private List<JsonRootBean> data;

    public List<JsonRootBean> getData() {
        return data;
    }

    public void setData(List<JsonRootBean> data) {
        this.data = data;
    }

    /**
     * One station. Its coordinates are used directly as the marker position, with no coordinate
     * conversion.
     */
    public class JsonRootBean implements Serializable {

        /**
         * acPoleCount and dcPoleCount decide which parts of the label appear; a count of 0 leaves
         * that part out.
         */
        private int acPoleCount;
        private int dcPoleCount;
        private String id ;
        /**
         * The idle counts are shown as the number before the slash, for example 2 in "交2/4".
         */
        private int idleACCount ;
        private int idleDCCount ;
        private double latitude ;
        private double longitude ;
        private int stationStatus ;

        public int getAcPoleCount() {
            return acPoleCount;
        }

        public int getDcPoleCount() {
            return dcPoleCount;
        }

        public String getId() {
            return id;
        }

        public int getIdleACCount() {
            return idleACCount;
        }

        public int getIdleDCCount() {
            return idleDCCount;
        }

        public double getLatitude() {
            return latitude;
        }

        public double getLongitude() {
            return longitude;
        }

        public int getStationStatus() {
            return stationStatus;
        }

        public void setAcPoleCount(int acPoleCount) {
            this.acPoleCount = acPoleCount;
        }

        public void setDcPoleCount(int dcPoleCount) {
            this.dcPoleCount = dcPoleCount;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setIdleACCount(int idleACCount) {
            this.idleACCount = idleACCount;
        }

        public void setIdleDCCount(int idleDCCount) {
            this.idleDCCount = idleDCCount;
        }

        public void setLatitude(double latitude) {
            this.latitude = latitude;
        }

        public void setLongitude(double longitude) {
            this.longitude = longitude;
        }

        public void setStationStatus(int stationStatus) {
            this.stationStatus = stationStatus;
        }
    }
}
