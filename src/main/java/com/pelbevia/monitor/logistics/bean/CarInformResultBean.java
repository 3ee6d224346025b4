/*
 * Wraps the car entry of a car-information reply as one CarInformBean.
 */
package com.pelbevia.monitor.logistics.bean;

public class CarInformResultBean {
    private CarInformBean car;
    public CarInformBean getCar() {
        return car;
    }

    public void setCar(CarInformBean car) {
        this.car = car;
    }
}
