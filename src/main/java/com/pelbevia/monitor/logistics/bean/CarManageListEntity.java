package com.pelbevia.monitor.logistics.bean;

import java.io.Serializable;

/**
 * Car of a carrier looked up by plate number: {"car":{...}}.
 */
public class CarManageListEntity {

    /**
     * Stays null until it is filled, so check it before use.
     */
    private CarBean car;

    /**
     * Pass this CarBean rather than the entity, because only CarBean is Serializable.
     */
    public CarBean getCar() {
        return car;
    }

    /**
     * Serializable so that it can be passed to ChangeCarInfoActivity.
     */
    public static class CarBean implements Serializable {

        /**
         * Every field is a String, so the whole car serializes. Any new field must be Serializable
         * as well, or passing the car to ChangeCarInfoActivity fails.
         */
        private String id;
        private String carCode;
        private String carNo;
        private String carKindCode;
        private String carKindName;
        private String carLengthCode;
        private String carLengthName;
        private String carWeight;
        private String carAxle;
        private String carOwnerName;
        private String carOwnerMobile;
        private String trailerCarNo;
        private String carPhoto;
        private String carRegistration;
        /**
         * Carried along unchanged with the rest of the car; nothing here reads or updates it.
         */
        private String version;

        public String getId() {
            return id;
        }

        public String getCarCode() {
            return carCode;
        }

        public String getCarNo() {
            return carNo;
        }

        public String getCarKindCode() {
            return carKindCode;
        }

        public String getCarKindName() {
            return carKindName;
        }

        public String getCarLengthCode() {
            return carLengthCode;
        }

        public String getCarLengthName() {
            return carLengthName;
        }

        public String getCarWeight() {
            return carWeight;
        }

        public String getCarAxle() {
            return carAxle;
        }

        public String getCarOwnerName() {
            return carOwnerName;
        }

        public String getCarOwnerMobile() {
            return carOwnerMobile;
        }

        public String getTrailerCarNo() {
            return trailerCarNo;
        }

        public String getCarPhoto() {
            return carPhoto;
        }

        public String getCarRegistration() {
            return carRegistration;
        }

        public String getVersion() {
            return version;
        }
    }
}
