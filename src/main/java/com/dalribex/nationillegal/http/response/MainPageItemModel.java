/*
 * Serializable item with a title, web link, poster link and an int jump type; only webLink has a
 * setter, so the other fields stay as constructed unless filled by reflection-based parsing or
 * Java deserialization.
 */
package com.dalribex.nationillegal.http.response;

import java.io.Serializable;

public class MainPageItemModel implements Serializable {
    private static final long serialVersionUID = 1L;

    private String title;
    private String webLink;
    private String posterLink;
    private int jumpType;

    public String getTitle() {
        return title;
    }

    public String getWebLink() {
        return webLink;
    }

    public void setWebLink(String webLink) {
        this.webLink = webLink;
    }

    public String getPosterLink() {
        return posterLink;
    }

    public int getJumpType() {
        return jumpType;
    }
}
