/*
 * Carries a list of station rows together with a separate integer total, where each row is a
 * static nested Rows bean whose every field, counts and prices included, is held as a String, with
 * tags as a List of String. Values go in and out only through setters and getters, which store and
 * hand back the same references without copying. The two toString methods nest, so printing the
 * outer model prints every row. No field is computed or checked here.
 */
package com.syderia.rec.modular.worklist.model;

import com.syderia.rec.basemodel.BaseModel;

import java.io.Serializable;
import java.util.List;

public class ListBoutiqueStationModel extends BaseModel implements Serializable {

    /**
     * Row list; stays null until setData is called, and toString then prints data=null rather than
     * an empty list.
     */
    private List<Rows> data;
    /**
     * Kept apart from data: nothing here sets it from data.size() or checks the two against each
     * other, so a caller may store a total of 40 alongside a list of 10 rows. It reads 0 when
     * never set.
     */
    private int total;

    /**
     * Returns the stored list itself, so adding or removing rows through the result changes this
     * model.
     */
    public List<Rows> getData() {
        return data;
    }

    public int getTotal() {
        return total;
    }

    public void setData(List<Rows> data) {
        this.data = data;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    /**
     * Prints total before data; for a standard List the data part is built from each row's own
     * toString, giving e.g. ListBoutiqueStationModel{total=2, data=[Rows{...}, Rows{...}]}.
     */
    @Override
    public String toString() {
        return "ListBoutiqueStationModel{" +
                "total=" + total +
                ", data=" + data +
                '}';
    }

    /**
     * Static, so a row can be created without an outer model instance, and Serializable, so the
     * data list and its rows can go through Java serialization together.
     */
    public static class Rows implements Serializable{

        /**
         * Pole counts are Strings here, so a missing value stays null instead of turning into 0,
         * and any arithmetic on them needs the caller to parse first.
         */
        private String acPoleCount;
        private String address;
        private String businessHours;
        private String chargePrice;
        private String chargeType;
        private String dcPoleCount;
        private String distance;
        private String feeDescribe;
        private String flatPrice;
        private String id;
        private String idleACCount;
        private String idleDCCount;
        private String name;
        private String peakPrice;
        private String pic1;
        private String proprietary;
        private String stationStatus;
        /**
         * Only collection field in a row; the setter keeps the caller's list, so later changes to
         * that list show up in this row.
         */
        private List<String> tagList;
        private String valleyPrice;

        public String getAcPoleCount() {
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

        public String getDcPoleCount() {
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

        public void setAcPoleCount(String acPoleCount) {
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

        public void setDcPoleCount(String dcPoleCount) {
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
         * Lists all nineteen fields, in an order different from their declaration, and wraps each
         * String in single quotes; a null name prints as name='null', while tagList is printed
         * bare, e.g. tagList=[a, b] or tagList=null.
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
