/*
 * Wraps one station detail record in a three-level bean tree: the outer model holds a single
 * JsonRootBean, that bean holds station values plus a list of PoleList entries, and each PoleList
 * may point to one Order. All three nested types are plain getter and setter beans with explicit
 * empty constructors. Every setter stores the given reference or value as is, so lists and the
 * nested order are shared with the caller rather than copied. Numeric fields use ints, doubles and
 * longs that read 0 when never set, while the rest stay Strings that read null.
 */
package com.syderia.rec.modular.worklist.model;

import com.syderia.rec.basemodel.BaseModel;

import java.io.Serializable;
import java.util.List;

public class StationDetailModel extends BaseModel implements Serializable {
    /**
     * The whole payload sits under this one field, so callers reach station values through
     * getData() and must handle null when nothing was set.
     */
    private JsonRootBean data;

    /**
     * Empty no-argument constructor; data stays null until setData is called.
     */
    public StationDetailModel() {
    }

    public JsonRootBean getData() {
        return data;
    }

    public void setData(JsonRootBean data) {
        this.data = data;
    }

    /**
     * Static, so it can be created on its own with new StationDetailModel.JsonRootBean() and needs
     * no outer instance.
     */
    public static class JsonRootBean implements Serializable {
        private int acPoleCount;
        private String address;
        private String businessHours;
        private String chargePrice;
        /**
         * Unlike the list models, chargeType and the pole and idle counts here are ints, so a
         * value of 0 may mean either a real zero or a field that was never set.
         */
        private int chargeType;
        private int dcPoleCount;
        private String distance;
        private String feeDescribe;
        private String flatPrice;
        private String id;
        private int idleACCount;
        private int idleDCCount;
        private List<String> imgList;
        /**
         * Coordinates are doubles and default to 0.0, so an unset station reads as latitude 0.0,
         * longitude 0.0 rather than null.
         */
        private double latitude;
        private double longitude;
        private String name;
        private String peakPrice;
        private String pic1;
        /**
         * Each element is a PoleList entry that may carry its own Order; the list is null, not
         * empty, until setPoleList runs.
         */
        private List<PoleList> poleList;
        private String serviceFee;
        private String valleyPrice;

        /**
         * Empty constructor; poleList and imgList stay null and the numeric fields stay 0 until
         * set.
         */
        public JsonRootBean() {
        }

        public int getAcPoleCount() {
            return this.acPoleCount;
        }

        public String getAddress() {
            return this.address;
        }

        public String getBusinessHours() {
            return this.businessHours;
        }

        public String getChargePrice() {
            return this.chargePrice;
        }

        public int getChargeType() {
            return this.chargeType;
        }

        public int getDcPoleCount() {
            return this.dcPoleCount;
        }

        public String getDistance() {
            return this.distance;
        }

        public String getFeeDescribe() {
            return this.feeDescribe;
        }

        public String getFlatPrice() {
            return this.flatPrice;
        }

        public String getId() {
            return this.id;
        }

        public int getIdleACCount() {
            return this.idleACCount;
        }

        public int getIdleDCCount() {
            return this.idleDCCount;
        }

        /**
         * Returns the stored list itself; adding an entry through it changes this bean.
         */
        public List<String> getImgList() {
            return this.imgList;
        }

        public double getLatitude() {
            return this.latitude;
        }

        public double getLongitude() {
            return this.longitude;
        }

        public String getName() {
            return this.name;
        }

        public String getPeakPrice() {
            return this.peakPrice;
        }

        public String getPic1() {
            return this.pic1;
        }

        public List<PoleList> getPoleList() {
            return this.poleList;
        }

        public String getServiceFee() {
            return this.serviceFee;
        }

        public String getValleyPrice() {
            return this.valleyPrice;
        }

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

        /**
         * Takes an int, unlike the String setChargeType of the list models, so the same value must
         * arrive as a number for this bean.
         */
        public void setChargeType(int chargeType) {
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

        public void setIdleACCount(int idleACCount) {
            this.idleACCount = idleACCount;
        }

        public void setIdleDCCount(int idleDCCount) {
            this.idleDCCount = idleDCCount;
        }

        public void setImgList(List<String> imgList) {
            this.imgList = imgList;
        }

        public void setLatitude(double latitude) {
            this.latitude = latitude;
        }

        public void setLongitude(double longitude) {
            this.longitude = longitude;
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

        /**
         * Keeps the caller's list, so entries added to it afterwards also appear through
         * getPoleList().
         */
        public void setPoleList(List<PoleList> poleList) {
            this.poleList = poleList;
        }

        public void setServiceFee(String serviceFee) {
            this.serviceFee = serviceFee;
        }

        public void setValleyPrice(String valleyPrice) {
            this.valleyPrice = valleyPrice;
        }
    }

    /**
     * Static like JsonRootBean, so entries can be built directly, but its order field holds an
     * Order, which is an inner class and so still needs a StationDetailModel instance to create.
     */
    public static class PoleList implements Serializable {
        private String code;
        private String connected;
        /**
         * connectorType and poleStatus are ints defaulting to 0, while status, connected and the
         * remaining fields are Strings defaulting to null; poleStatus and status are separate
         * fields, and nothing here keeps them in step.
         */
        private int connectorType;
        private String curPortNo;
        private String customerId;
        private String id;
        private String lastOfflineTime;
        /**
         * Null unless setOrder is called; getOrder returns this same object, so edits to it show
         * through the pole entry.
         */
        private Order order;
        private int poleStatus;
        private String power;
        private String rcs;
        private String rcsId;
        private String serverIp;
        private String station;
        private String status;

        /**
         * Empty constructor; order stays null and the int fields stay 0 until their setters run.
         */
        public PoleList() {
        }

        public String getCode() {
            return this.code;
        }

        public String getConnected() {
            return this.connected;
        }

        public int getConnectorType() {
            return this.connectorType;
        }

        public String getCurPortNo() {
            return this.curPortNo;
        }

        public String getCustomerId() {
            return this.customerId;
        }

        public String getId() {
            return this.id;
        }

        public String getLastOfflineTime() {
            return this.lastOfflineTime;
        }

        public Order getOrder() {
            return this.order;
        }

        public int getPoleStatus() {
            return this.poleStatus;
        }

        public String getPower() {
            return this.power;
        }

        public String getRcs() {
            return this.rcs;
        }

        public String getRcsId() {
            return this.rcsId;
        }

        public String getServerIp() {
            return this.serverIp;
        }

        public String getStation() {
            return this.station;
        }

        public String getStatus() {
            return this.status;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public void setConnected(String connected) {
            this.connected = connected;
        }

        public void setConnectorType(int connectorType) {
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

        public void setOrder(Order order) {
            this.order = order;
        }

        public void setPoleStatus(int poleStatus) {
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
     * Declared without static, so each Order belongs to an enclosing StationDetailModel and must
     * be created as model.new Order(), e.g. new StationDetailModel().new Order(). Code inside the
     * static PoleList cannot write new Order() on its own.
     */
    public class Order implements Serializable {
        private String cardCode;
        private String chargingSerial;
        private String endInfo;
        /**
         * endWhen and startWhen are longs, so each reads 0 when never set, and nothing here checks
         * that one comes after the other.
         */
        private long endWhen;
        private String id;
        private String lastModifiedWhen;
        private String orderType;
        private String poleCode;
        private String power;
        private String ratedCurrent;
        private String remainTime;
        /**
         * soc, vol, power and ratedCurrent are Strings, so they need parsing before any arithmetic
         * and may be null.
         */
        private String soc;
        private long startWhen;
        private String status;
        private String vol;

        /**
         * The no-argument constructor still takes the enclosing StationDetailModel implicitly,
         * because Order is an inner class.
         */
        public Order() {
        }

        public String getCardCode() {
            return this.cardCode;
        }

        public String getChargingSerial() {
            return this.chargingSerial;
        }

        public String getEndInfo() {
            return this.endInfo;
        }

        public long getEndWhen() {
            return this.endWhen;
        }

        public String getId() {
            return this.id;
        }

        public String getLastModifiedWhen() {
            return this.lastModifiedWhen;
        }

        public String getOrderType() {
            return this.orderType;
        }

        public String getPoleCode() {
            return this.poleCode;
        }

        public String getPower() {
            return this.power;
        }

        public String getRatedCurrent() {
            return this.ratedCurrent;
        }

        public String getRemainTime() {
            return this.remainTime;
        }

        public String getSoc() {
            return this.soc;
        }

        public long getStartWhen() {
            return this.startWhen;
        }

        public String getStatus() {
            return this.status;
        }

        public String getVol() {
            return this.vol;
        }

        public void setCardCode(String cardCode) {
            this.cardCode = cardCode;
        }

        public void setChargingSerial(String chargingSerial) {
            this.chargingSerial = chargingSerial;
        }

        public void setEndInfo(String endInfo) {
            this.endInfo = endInfo;
        }

        public void setEndWhen(long endWhen) {
            this.endWhen = endWhen;
        }

        public void setId(String id) {
            this.id = id;
        }

        /**
         * lastModifiedWhen is a String while startWhen and endWhen are longs, so the three cannot
         * be compared directly without conversion.
         */
        public void setLastModifiedWhen(String lastModifiedWhen) {
            this.lastModifiedWhen = lastModifiedWhen;
        }

        public void setOrderType(String orderType) {
            this.orderType = orderType;
        }

        public void setPoleCode(String poleCode) {
            this.poleCode = poleCode;
        }

        public void setPower(String power) {
            this.power = power;
        }

        public void setRatedCurrent(String ratedCurrent) {
            this.ratedCurrent = ratedCurrent;
        }

        public void setRemainTime(String remainTime) {
            this.remainTime = remainTime;
        }

        public void setSoc(String soc) {
            this.soc = soc;
        }

        /**
         * Takes a primitive long, so passing a null Long throws NullPointerException on unboxing.
         */
        public void setStartWhen(long startWhen) {
            this.startWhen = startWhen;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public void setVol(String vol) {
            this.vol = vol;
        }
    }
}
