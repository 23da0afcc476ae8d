/*
 * Holds two strings, an engine value and vin_number, each with a plain getter and setter; both are
 * null until set.
 */
package com.dalribex.nationillegal.http.response;

public class EngineMode {
    private String engine;
    private String vin_number;

    public String getEngine() {
        return engine;
    }

    public void setEngine(String engine) {
        this.engine = engine;
    }

    public String getVin_number() {
        return vin_number;
    }

    public void setVin_number(String vin_number) {
        this.vin_number = vin_number;
    }
}
