/*
 * Read-only holder for an update-content string; it has no setter.
 */
package com.dalribex.nationillegal.http.response;

public class ProductVersionModel {
    private String updateContent;

    public String getUpdateContent() {
        return updateContent;
    }
}
