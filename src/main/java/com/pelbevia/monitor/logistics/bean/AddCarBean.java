/*
 * Holds the car entry of a car-admission reply as an AdmissionCarBean; of the sample's car and
 * result entries, only car has a field here.
 */
package com.pelbevia.monitor.logistics.bean;

public class AddCarBean {


    /**
     * car : {"carCode":"47d19faf51e24b59a40390d6faf28de4","carImg":null,"carKindCode":"0","carKindName":"普通","carLengthCode":null,"carLengthName":"","carNo":"*","carTransportNo":"20190430162308002","carWeight":"-1","companyName":"","status":"1"}
     * result : {"code":0,"msg":"准入成功"}
     */

    private AdmissionCarBean car;

    public AdmissionCarBean getCar() {
        return car;
    }

    public void setCar(AdmissionCarBean car) {
        this.car = car;
    }

}
