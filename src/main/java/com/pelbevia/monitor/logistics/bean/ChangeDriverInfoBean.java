/*
 * Wraps one driver record in the outer field driver, mirroring the nested object shown in the
 * comment block, where the inner ChangeDriverBean holds six String fields. Both levels are plain
 * getters and setters, and the outer driver stays null until setDriver is called.
 */
package com.pelbevia.monitor.logistics.bean;

public class ChangeDriverInfoBean {

    /**
     * driver : {"idCard":"string","driverMobile":"string","driverCode":"string","driverName":"string","idCardPhoto":"string","driverType":"string"}
     */

    private ChangeDriverBean driver;

    public ChangeDriverBean getDriver() {
        return driver;
    }

    public void setDriver(ChangeDriverBean driver) {
        this.driver = driver;
    }

    /**
     * A non-static inner class: every instance is bound to an enclosing ChangeDriverInfoBean, so
     * outside code creates one as outer.new ChangeDriverBean() rather than with a plain new.
     */
    public class ChangeDriverBean {

        /**
         * idCard : string
         * driverMobile : string
         * driverCode : string
         * driverName : string
         * idCardPhoto : string
         * driverType : string
         */

        private String driverName;//驾驶员名字
        private String idCard;//身份证号
        private String driverMobile;//驾驶员手机号
        private String driverCode;//驾驶员编码
        /**
         * Kept as a String; the class does not fix whether it holds a path, a link or encoded
         * image data.
         */
        private String idCardPhoto;// 身份证照片
        private String driverType;//驾照驾车类型

        public String getDriverName() {
            return driverName;
        }

        public void setDriverName(String driverName) {
            this.driverName = driverName;
        }

        public String getIdCard() {
            return idCard;
        }

        public void setIdCard(String idCard) {
            this.idCard = idCard;
        }

        public String getDriverMobile() {
            return driverMobile;
        }

        public void setDriverMobile(String driverMobile) {
            this.driverMobile = driverMobile;
        }

        public String getDriverCode() {
            return driverCode;
        }

        public void setDriverCode(String driverCode) {
            this.driverCode = driverCode;
        }

        public String getIdCardPhoto() {
            return idCardPhoto;
        }

        public void setIdCardPhoto(String idCardPhoto) {
            this.idCardPhoto = idCardPhoto;
        }

        public String getDriverType() {
            return driverType;
        }

        public void setDriverType(String driverType) {
            this.driverType = driverType;
        }
    }


}
