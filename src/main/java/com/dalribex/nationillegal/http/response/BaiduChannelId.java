/*
 * Read-only pair of channel and user IDs. Nothing in the class sets them, so they stay null unless
 * filled from outside.
 */
package com.dalribex.nationillegal.http.response;

public class BaiduChannelId {
    private String channelId;
    private String userId;

    public String getChannelId() {
        return channelId;
    }

    public String getUserId() {
        return userId;
    }
}
