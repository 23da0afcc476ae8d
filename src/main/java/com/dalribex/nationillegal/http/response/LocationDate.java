/*
 * Wraps a single LocationItem as the data payload that LocationResponse carries; it is null until
 * setLocation is called.
 */
package com.dalribex.nationillegal.http.response;

public class LocationDate {

    private LocationItem location;

    public LocationItem getLocation() {
        return location;
    }

    public void setLocation(LocationItem location) {
        this.location = location;
    }

}
