/*
 * Adds a read-only VersionData payload, in field data, to BaseResponse.
 */
package com.dalribex.nationillegal.http.response;

import com.dalribex.nationillegal.base.BaseResponse;

public class VersionDataResponse extends BaseResponse {
    private VersionData data;

    public VersionData getData() {
        return data;
    }
}
