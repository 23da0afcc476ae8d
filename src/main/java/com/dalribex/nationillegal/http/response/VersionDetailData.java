/*
 * Read-only triple of data code, data path and data version strings, with no setters.
 */
package com.dalribex.nationillegal.http.response;

public class VersionDetailData {
    private String dataCode;
    private String dataPath;
    private String dataVersion;

    public String getDataCode() {
        return dataCode;
    }

    public String getDataPath() {
        return dataPath;
    }

    public String getDataVersion() {
        return dataVersion;
    }
}
