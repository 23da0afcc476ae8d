/*
 * Groups a list of CarModel entries under one groupFlag. getCar returns the stored list itself, or
 * null if it was never filled.
 */
package com.dalribex.nationillegal.http.response;

import java.util.List;

public class CarBrandGroup {
    private String groupFlag;
    private List<CarModel> car;

    public String getGroupFlag() {
        return groupFlag;
    }

    public List<CarModel> getCar() {
        return car;
    }
}
