/*
 * Holds one page of a user's charging records: a list of record rows plus a separate total count,
 * along with whatever BaseModel adds. Each Rows entry describes one charging session. It has
 * balance and meter readings from before and after, the energy and price split into flat, peak and
 * valley parts, and audit fields for who created or changed it and when. It also holds a nested
 * Pole object and a nested Station object. Every value is kept as a String, so no parsing,
 * checking or arithmetic happens here; callers must convert values and allow for null.
 */
package com.syderia.rec.modular.order.model;

import com.syderia.rec.basemodel.BaseModel;

import java.io.Serializable;
import java.util.List;

/**
 * The nested classes also implement Serializable, because Java serialization throws
 * NotSerializableException when it reaches any non-serializable object in the graph.
 */
public class ListUserChargingRecordModel extends BaseModel implements Serializable{

    /**
     * Null until setRows is called. setRows keeps the caller's list itself rather than a copy, so
     * later changes to that list show through getRows.
     */
    private List<Rows> rows;
    /**
     * Defaults to 0 and is set on its own; nothing here computes it from rows.size(), so the two
     * values are not kept in step by this class.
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
     * One charging-record row. All scalar fields are Strings with no defaults, so any value the
     * source did not supply stays null.
     */
    public static class Rows implements Serializable{

        /**
         * The beginning and ending fields come in before and after pairs (balance and degree).
         * Nothing here derives one from the other or checks that the ending value is past the
         * beginning.
         */
        private String beginningBalance;
        private String beginningDegree;
        /**
         * Plain text copied through as given; the class does not check that it is unique or
         * non-empty.
         */
        private String chargingSerial;
        /**
         * Stored as text, so a caller that needs a number must parse it and handle null or a
         * malformed value.
         */
        private String cost;
        private String createdBy;
        /**
         * The created and last-modified fields are only stored here; nothing sets them
         * automatically when a setter runs.
         */
        private String createdWhen;
        private String endWhen;
        private String endingBalance;
        private String endingDegree;
        /**
         * The flat, peak and valley fields each pair a degree with a price. totalDegree and cost
         * are stored separately and are not checked against these parts.
         */
        private String flatDegree;
        private String flatPrice;
        private String id;
        private String lastModifiedBy;
        private String lastModifiedWhen;
        private String peakDegree;
        private String peakPrice;
        /**
         * Nested object reference, null unless setPole is called. Unlike the String fields, the
         * returned Pole can be changed by whoever holds it.
         */
        private Pole pole;
        private String startWhen;
        /**
         * This is a Station object holding a name, unlike Pole.station, which is a plain String.
         */
        private Station station;
        private String status;
        private String totalDegree;
        /**
         * Free text; no set of allowed values is enforced here.
         */
        private String type;
        private String userCardSerial;
        private String valleyDegree;
        private String valleyPrice;

        public String getBeginningBalance() {
            return beginningBalance;
        }

        public String getBeginningDegree() {
            return beginningDegree;
        }

        public String getChargingSerial() {
            return chargingSerial;
        }

        public String getCost() {
            return cost;
        }

        public String getCreatedBy() {
            return createdBy;
        }

        public String getCreatedWhen() {
            return createdWhen;
        }

        public String getEndWhen() {
            return endWhen;
        }

        public String getEndingBalance() {
            return endingBalance;
        }

        public String getEndingDegree() {
            return endingDegree;
        }

        public String getFlatDegree() {
            return flatDegree;
        }

        public String getFlatPrice() {
            return flatPrice;
        }

        public String getId() {
            return id;
        }

        public String getLastModifiedBy() {
            return lastModifiedBy;
        }

        public String getLastModifiedWhen() {
            return lastModifiedWhen;
        }

        public String getPeakDegree() {
            return peakDegree;
        }

        public String getPeakPrice() {
            return peakPrice;
        }

        /**
         * Returns the stored reference, so changes made through it alter this row's pole.
         */
        public Pole getPole() {
            return pole;
        }

        public String getStartWhen() {
            return startWhen;
        }

        public Station getStation() {
            return station;
        }

        public String getStatus() {
            return status;
        }

        public String getTotalDegree() {
            return totalDegree;
        }

        public String getType() {
            return type;
        }

        public String getUserCardSerial() {
            return userCardSerial;
        }

        public String getValleyDegree() {
            return valleyDegree;
        }

        public String getValleyPrice() {
            return valleyPrice;
        }

        public void setBeginningBalance(String beginningBalance) {
            this.beginningBalance = beginningBalance;
        }

        public void setBeginningDegree(String beginningDegree) {
            this.beginningDegree = beginningDegree;
        }

        public void setChargingSerial(String chargingSerial) {
            this.chargingSerial = chargingSerial;
        }

        public void setCost(String cost) {
            this.cost = cost;
        }

        public void setCreatedBy(String createdBy) {
            this.createdBy = createdBy;
        }

        public void setCreatedWhen(String createdWhen) {
            this.createdWhen = createdWhen;
        }

        public void setEndWhen(String endWhen) {
            this.endWhen = endWhen;
        }

        public void setEndingBalance(String endingBalance) {
            this.endingBalance = endingBalance;
        }

        public void setEndingDegree(String endingDegree) {
            this.endingDegree = endingDegree;
        }

        public void setFlatDegree(String flatDegree) {
            this.flatDegree = flatDegree;
        }

        public void setFlatPrice(String flatPrice) {
            this.flatPrice = flatPrice;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setLastModifiedBy(String lastModifiedBy) {
            this.lastModifiedBy = lastModifiedBy;
        }

        public void setLastModifiedWhen(String lastModifiedWhen) {
            this.lastModifiedWhen = lastModifiedWhen;
        }

        public void setPeakDegree(String peakDegree) {
            this.peakDegree = peakDegree;
        }

        public void setPeakPrice(String peakPrice) {
            this.peakPrice = peakPrice;
        }

        /**
         * Stores the reference as given, and null is accepted.
         */
        public void setPole(Pole pole) {
            this.pole = pole;
        }

        public void setStartWhen(String startWhen) {
            this.startWhen = startWhen;
        }

        /**
         * Stores the reference as given, so one Station instance may be shared by several rows.
         */
        public void setStation(Station station) {
            this.station = station;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public void setTotalDegree(String totalDegree) {
            this.totalDegree = totalDegree;
        }

        public void setType(String type) {
            this.type = type;
        }

        public void setUserCardSerial(String userCardSerial) {
            this.userCardSerial = userCardSerial;
        }

        public void setValleyDegree(String valleyDegree) {
            this.valleyDegree = valleyDegree;
        }

        public void setValleyPrice(String valleyPrice) {
            this.valleyPrice = valleyPrice;
        }
    }

    /**
     * Describes the charging pole linked to a row. All fields are Strings, including ones whose
     * names suggest flags, numbers or times (connected, power, curPortNo, lastOfflineTime).
     */
    public static class Pole implements Serializable{

        private String code;
        /**
         * A String rather than a boolean, so callers compare it as text.
         */
        private String connected;
        private String connectorType;
        private String curPortNo;
        private String customerId;
        private String id;
        private String lastOfflineTime;
        private String order;
        private String poleStatus;
        private String power;
        private String rcs;
        private String rcsId;
        private String serverIp;
        /**
         * A plain String here; the station name for a row is read through Rows.getStation(), which
         * returns a Station object.
         */
        private String station;
        /**
         * Separate from poleStatus; the class keeps both and does not relate them.
         */
        private String status;

        public String getCode() {
            return code;
        }

        public String getConnected() {
            return connected;
        }

        public String getConnectorType() {
            return connectorType;
        }

        public String getCurPortNo() {
            return curPortNo;
        }

        public String getCustomerId() {
            return customerId;
        }

        public String getId() {
            return id;
        }

        public String getLastOfflineTime() {
            return lastOfflineTime;
        }

        public String getOrder() {
            return order;
        }

        public String getPoleStatus() {
            return poleStatus;
        }

        public String getPower() {
            return power;
        }

        public String getRcs() {
            return rcs;
        }

        public String getRcsId() {
            return rcsId;
        }

        public String getServerIp() {
            return serverIp;
        }

        public String getStation() {
            return station;
        }

        public String getStatus() {
            return status;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public void setConnected(String connected) {
            this.connected = connected;
        }

        public void setConnectorType(String connectorType) {
            this.connectorType = connectorType;
        }

        public void setCurPortNo(String curPortNo) {
            this.curPortNo = curPortNo;
        }

        public void setCustomerId(String customerId) {
            this.customerId = customerId;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setLastOfflineTime(String lastOfflineTime) {
            this.lastOfflineTime = lastOfflineTime;
        }

        public void setOrder(String order) {
            this.order = order;
        }

        public void setPoleStatus(String poleStatus) {
            this.poleStatus = poleStatus;
        }

        public void setPower(String power) {
            this.power = power;
        }

        public void setRcs(String rcs) {
            this.rcs = rcs;
        }

        public void setRcsId(String rcsId) {
            this.rcsId = rcsId;
        }

        public void setServerIp(String serverIp) {
            this.serverIp = serverIp;
        }

        public void setStation(String station) {
            this.station = station;
        }

        public void setStatus(String status) {
            this.status = status;
        }
    }

    /**
     * Carries only a name; it is null unless setName is called.
     */
    public static class Station implements Serializable{

        private String name;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
