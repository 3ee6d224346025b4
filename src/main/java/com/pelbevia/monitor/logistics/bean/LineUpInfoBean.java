/*
 * Holds one queue record as a nested ResultBean under the field result, alongside whatever the
 * parent NormalResultBean carries. Every value in the record is kept as a raw String with no
 * parsing or checking, so times, numbers and status leave exactly as they were set.
 */
package com.pelbevia.monitor.logistics.bean;

/**
 * 排队信息实体类
 */

public class LineUpInfoBean extends NormalResultBean {
    /**
     * Null until setResult is called, so callers reading record fields through getResult must
     * handle that case first.
     */
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    /**
     * Static nested class, so it can be created without an outer LineUpInfoBean instance. All
     * eight fields are independent Strings with no defaults.
     */
    public static class ResultBean {
        private String factory;
        private String carNo;
        private String numberNo;
        private String billCode;
        private String endDateTime;
        private String lineUpTime;
        private String entranceGate;
        private String status;

        public String getFactory() {
            return factory;
        }

        public void setFactory(String factory) {
            this.factory = factory;
        }

        public String getCarNo() {
            return carNo;
        }

        public void setCarNo(String carNo) {
            this.carNo = carNo;
        }

        public String getNumberNo() {
            return numberNo;
        }

        public void setNumberNo(String numberNo) {
            this.numberNo = numberNo;
        }

        public String getBillCode() {
            return billCode;
        }

        public void setBillCode(String billCode) {
            this.billCode = billCode;
        }

        public String getEndDateTime() {
            return endDateTime;
        }

        public void setEndDateTime(String endDateTime) {
            this.endDateTime = endDateTime;
        }

        public String getLineUpTime() {
            return lineUpTime;
        }

        public void setLineUpTime(String lineUpTime) {
            this.lineUpTime = lineUpTime;
        }

        public String getEntranceGate() {
            return entranceGate;
        }

        public void setEntranceGate(String entranceGate) {
            this.entranceGate = entranceGate;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }
    }
}
