/*
 * Holds one charging session's status as a plain data tree: the top object carries display strings
 * for duration, cost, end flag and pole info, plus an Order that nests a Pole, which in turn nests
 * a Station. Reading a station name means walking chargingInfo, then pole, then station, and any
 * link may be null because nothing here creates them. Every class only stores and returns what was
 * set, with no validation or conversion, so each value keeps the exact text it was given.
 */
package com.syderia.rec.modular.qrcode.model;

import com.syderia.rec.basemodel.BaseModel;

import java.io.Serializable;

/**
 * Implements Serializable so an instance can go through Java serialization, which also needs each
 * nested value it holds to be serializable, as Order, Pole and Station are.
 */
public class ChargingInfoModel extends BaseModel implements Serializable {

    /**
     * Entry point to the nested order data. It stays null until setChargingInfo is called, so
     * callers must check it before reaching into pole or station.
     */
    private Order chargingInfo;
    private String chargingTime;//充电时长
    private String cost;//电费
    /**
     * Kept as a string, not a boolean, so whatever end marker is set is returned unchanged and
     * never parsed here.
     */
    private String isEnd;//是否充电结束
    private String poleInfo;//充电桩信息

    public Order getChargingInfo() {
        return this.chargingInfo;
    }

    public String getChargingTime() {
        return this.chargingTime;
    }

    public String getCost() {
        return this.cost;
    }

    public String getIsEnd() {
        return this.isEnd;
    }

    public String getPoleInfo() {
        return this.poleInfo;
    }

    public void setChargingInfo(Order chargingInfo) {
        this.chargingInfo = chargingInfo;
    }

    public void setChargingTime(String chargingTime) {
        this.chargingTime = chargingTime;
    }

    public void setCost(String cost) {
        this.cost = cost;
    }

    public void setIsEnd(String isEnd) {
        this.isEnd = isEnd;
    }

    public void setPoleInfo(String poleInfo) {
        this.poleInfo = poleInfo;
    }

    /**
     * Innermost level of the tree, reached through Pole.getStation. It carries only a name.
     */
    public static class Station implements Serializable {
        private String name;

        public String getName() {
            return this.name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }

    /**
     * Middle level linking an Order to its Station. The connector type is stored as free text.
     */
    public static class Pole implements Serializable {
        private String connectorType;
        private Station station;

        public String getConnectorType() {
            return this.connectorType;
        }

        public Station getStation() {
            return this.station;
        }

        public void setConnectorType(String connectorType) {
            this.connectorType = connectorType;
        }

        public void setStation(Station station) {
            this.station = station;
        }
    }

    /**
     * Per-session order record. Power, current, voltage, state of charge and remaining time are
     * all strings, so callers must parse them and handle null or non-numeric values themselves.
     */
    public static class Order implements Serializable {
        private String cardCode;//卡ID
        private String chargingSerial;//充电流水号
        private String endWhen;//结束时间
        private String endlnfo;//结束后的状态
        private String id;//订单ID
        private String lastModifiedWhen;//最后修改时间
        /**
         * The only numeric field in the tree. As a boxed Integer it can be null, and unboxing it
         * into an int then throws NullPointerException.
         */
        private Integer orderType;//订单类型
        /**
         * Holds the full Pole object alongside poleCode. The two are set separately, and nothing
         * here keeps them consistent.
         */
        private Pole pole;//充电桩
        private String poleCode;//充电桩ID
        private String power;//功率
        private String ratedCurrent;//电流
        private String remainTime;//剩余时间
        private String soc;//电池电量
        private String startWhen;//启动时间
        private String status;//状态
        private String vol;//电压

        public String getCardCode() {
            return this.cardCode;
        }

        public String getChargingSerial() {
            return this.chargingSerial;
        }

        public String getEndWhen() {
            return this.endWhen;
        }

        public String getEndlnfo() {
            return this.endlnfo;
        }

        public String getId() {
            return this.id;
        }

        public String getLastModifiedWhen() {
            return this.lastModifiedWhen;
        }

        public Integer getOrderType() {
            return this.orderType;
        }

        public Pole getPole() {
            return this.pole;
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

        public String getStartWhen() {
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

        public void setEndWhen(String endWhen) {
            this.endWhen = endWhen;
        }

        public void setEndlnfo(String endlnfo) {
            this.endlnfo = endlnfo;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setLastModifiedWhen(String lastModifiedWhen) {
            this.lastModifiedWhen = lastModifiedWhen;
        }

        public void setOrderType(Integer orderType) {
            this.orderType = orderType;
        }

        public void setPole(Pole pole) {
            this.pole = pole;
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

        public void setStartWhen(String startWhen) {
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
