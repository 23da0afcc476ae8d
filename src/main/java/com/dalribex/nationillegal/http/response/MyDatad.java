/*
 * Holds one entry's text fields: a title and content, two links, and start, end, get and use
 * times. Every value, the dates included, is a String, so no format or ordering is checked here
 * and callers parse dates themselves.
 */
package com.dalribex.nationillegal.http.response;

import java.io.Serializable;

public class MyDatad implements Serializable {
    /**
     * An explicit, non-default version id; keeping it across edits lets earlier serialized
     * instances still be read, and changing it makes them fail with InvalidClassException.
     */
    private static final long serialVersionUID = -2384412442771241343L;

    /**
     * Snake_case fields keep their underscores in accessor names; for example, getUse_time gives
     * the bean property use_time.
     */
    private String use_time;

    private String end_date;
    private String web_link;
    private String title;
    private String start_date;
    private String content;
    private String get_time;
    private String poster_link;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getWeb_link() {
        return web_link;
    }

    public void setWeb_link(String web_link) {
        this.web_link = web_link;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getEnd_date() {
        return end_date;
    }

    public void setEnd_date(String end_date) {
        this.end_date = end_date;
    }

    public String getPoster_link() {
        return poster_link;
    }

    public void setPoster_link(String poster_link) {
        this.poster_link = poster_link;
    }

    public String getGet_time() {
        return get_time;
    }

    public void setGet_time(String get_time) {
        this.get_time = get_time;
    }

    public String getStart_date() {
        return start_date;
    }

    public void setStart_date(String start_date) {
        this.start_date = start_date;
    }

    public String getUse_time() {
        return use_time;
    }

    public void setUse_time(String use_time) {
        this.use_time = use_time;
    }

}
