/*
 * Wraps a UserCarDo list; getUserCar and setUserCar read and write the carList field.
 */
package com.dalribex.nationillegal.http.response;

import java.util.List;

public class CarList {

    private List<UserCarDo> carList;

    public List<UserCarDo> getUserCar() { return carList;
    }

    public void setUserCar(List<UserCarDo> carList) {
        this.carList = carList;
    }
}
