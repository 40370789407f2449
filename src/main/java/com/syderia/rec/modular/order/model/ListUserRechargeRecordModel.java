/*
 * Holds one page of records. rows is that page and total is the count over all pages. Every Rows
 * value stays the string the reply sent, so amounts and times must be parsed or formatted where
 * they are shown.
 */
package com.syderia.rec.modular.order.model;

import com.syderia.rec.basemodel.BaseModel;

import java.io.Serializable;
import java.util.List;

/**
 * One page of the user's recharge records and the total count.
 */
public class ListUserRechargeRecordModel extends BaseModel implements Serializable {

    /**
     * Null when the reply has no rows field; an empty list is not guaranteed.
     */
    private List<Rows> rows;
    private int total;

    public List<Rows> getRows() {
        return rows;
    }

    public int getTotal() {
        return total;
    }

    public static class Rows implements Serializable {

        private String number;
        private String amount;
        private String createdWhen;
        private String status;
        private String type;

        public String getNumber() {
            return number;
        }

        public String getAmount() {
            return amount;
        }

        public String getCreatedWhen() {
            return createdWhen;
        }

        public String getStatus() {
            return status;
        }

        public String getType() {
            return type;
        }
    }
}
