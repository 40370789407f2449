/*
 * Carries a list of station rows under the field name rows plus a separate integer total, with
 * each row a static nested Rows bean holding the same nineteen fields as the boutique list model's
 * row. The difference lies in the types: acPoleCount and dcPoleCount are ints here, while every
 * other field, the idle counts included, stays a String or a List of String. Data moves only
 * through getters and setters that pass references straight through. The two toString methods
 * nest, so the whole list prints as one string.
 */
package com.syderia.rec.modular.worklist.model;

import com.syderia.rec.basemodel.BaseModel;

import java.io.Serializable;
import java.util.List;

public class ListOrdinaryStationModel extends BaseModel implements Serializable {

    /**
     * Null until setRows is called; getRows returns this exact list, so changes made through it
     * reach the model.
     */
    private List<Rows> rows;
    /**
     * Set independently of rows and never compared with rows.size(); defaults to 0.
     */
    private int total;

    public List<Rows> getRows() {
        return rows;
    }

    public int getTotal() {
        return total;
    }

    public void setRows(List<Rows> rows) {
        this.rows = rows;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    /**
     * Prints total then rows, the rows part coming from each element's toString for a standard
     * List, e.g. ListOrdinaryStationModel{total=0, rows=null} for a model never filled.
     */
    @Override
    public String toString() {
        return "ListOrdinaryStationModel{" +
                "total=" + total +
                ", rows=" + rows +
                '}';
    }

    /**
     * Static, so rows can be built without an outer ListOrdinaryStationModel, and Serializable, so
     * the outer rows list can go through Java serialization with its elements.
     */
    public static class Rows implements Serializable {

        /**
         * Int, so an unset count reads 0 and cannot be told apart from a real zero; dcPoleCount
         * below works the same way.
         */
        private int acPoleCount;
        private String address;
        private String businessHours;
        private String chargePrice;
        private String chargeType;
        private int dcPoleCount;
        private String distance;
        private String feeDescribe;
        private String flatPrice;
        private String id;
        /**
         * Unlike the two pole counts above, the idle counts stay Strings and may be null, so any
         * sum or comparison with acPoleCount needs a parse first, e.g. Integer.parseInt("3")
         * before comparing with an acPoleCount of 5.
         */
        private String idleACCount;
        private String idleDCCount;
        private String name;
        private String peakPrice;
        private String pic1;
        private String proprietary;
        private String stationStatus;
        private List<String> tagList;
        private String valleyPrice;

        public int getAcPoleCount() {
            return acPoleCount;
        }

        public String getAddress() {
            return address;
        }

        public String getBusinessHours() {
            return businessHours;
        }

        public String getChargePrice() {
            return chargePrice;
        }

        public String getChargeType() {
            return chargeType;
        }

        public int getDcPoleCount() {
            return dcPoleCount;
        }

        public String getDistance() {
            return distance;
        }

        public String getFeeDescribe() {
            return feeDescribe;
        }

        public String getFlatPrice() {
            return flatPrice;
        }

        public String getId() {
            return id;
        }

        public String getIdleACCount() {
            return idleACCount;
        }

        public String getIdleDCCount() {
            return idleDCCount;
        }

        public String getName() {
            return name;
        }

        public String getPeakPrice() {
            return peakPrice;
        }

        public String getPic1() {
            return pic1;
        }

        public String getProprietary() {
            return proprietary;
        }

        public String getStationStatus() {
            return stationStatus;
        }

        public List<String> getTagList() {
            return tagList;
        }

        public String getValleyPrice() {
            return valleyPrice;
        }

        /**
         * Takes a primitive int, so null cannot be stored; a boxed null passed here would throw
         * NullPointerException on unboxing.
         */
        public void setAcPoleCount(int acPoleCount) {
            this.acPoleCount = acPoleCount;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public void setBusinessHours(String businessHours) {
            this.businessHours = businessHours;
        }

        public void setChargePrice(String chargePrice) {
            this.chargePrice = chargePrice;
        }

        public void setChargeType(String chargeType) {
            this.chargeType = chargeType;
        }

        public void setDcPoleCount(int dcPoleCount) {
            this.dcPoleCount = dcPoleCount;
        }

        public void setDistance(String distance) {
            this.distance = distance;
        }

        public void setFeeDescribe(String feeDescribe) {
            this.feeDescribe = feeDescribe;
        }

        public void setFlatPrice(String flatPrice) {
            this.flatPrice = flatPrice;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setIdleACCount(String idleACCount) {
            this.idleACCount = idleACCount;
        }

        public void setIdleDCCount(String idleDCCount) {
            this.idleDCCount = idleDCCount;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setPeakPrice(String peakPrice) {
            this.peakPrice = peakPrice;
        }

        public void setPic1(String pic1) {
            this.pic1 = pic1;
        }

        public void setProprietary(String proprietary) {
            this.proprietary = proprietary;
        }

        public void setStationStatus(String stationStatus) {
            this.stationStatus = stationStatus;
        }

        public void setTagList(List<String> tagList) {
            this.tagList = tagList;
        }

        public void setValleyPrice(String valleyPrice) {
            this.valleyPrice = valleyPrice;
        }

        /**
         * Wraps the int counts in quotes like the Strings, so a row with no counts set prints
         * dcPoleCount='0', acPoleCount='0'. A missing String prints as 'null', and tagList prints
         * without quotes.
         */
        @Override
        public String toString() {
            return "Rows{" +
                    "id='" + id + '\'' +
                    ", name='" + name + '\'' +
                    ", address='" + address + '\'' +
                    ", peakPrice='" + peakPrice + '\'' +
                    ", flatPrice='" + flatPrice + '\'' +
                    ", valleyPrice='" + valleyPrice + '\'' +
                    ", businessHours='" + businessHours + '\'' +
                    ", dcPoleCount='" + dcPoleCount + '\'' +
                    ", acPoleCount='" + acPoleCount + '\'' +
                    ", proprietary='" + proprietary + '\'' +
                    ", chargeType='" + chargeType + '\'' +
                    ", feeDescribe='" + feeDescribe + '\'' +
                    ", pic1='" + pic1 + '\'' +
                    ", stationStatus='" + stationStatus + '\'' +
                    ", idleACCount='" + idleACCount + '\'' +
                    ", idleDCCount='" + idleDCCount + '\'' +
                    ", tagList=" + tagList +
                    ", chargePrice='" + chargePrice + '\'' +
                    ", distance='" + distance + '\'' +
                    '}';
        }
    }
}
