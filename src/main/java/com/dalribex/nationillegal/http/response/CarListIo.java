/*
 * Wraps a UserCar list held in the capitalised field Data, exposed through getData and setData.
 */
package com.dalribex.nationillegal.http.response;

import java.util.List;

public class CarListIo {

    private List<UserCar> Data;

    public List<UserCar> getData() {
        return Data;
    }

    public void setData(List<UserCar> data) {
        Data = data;
    }
}
