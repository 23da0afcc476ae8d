/*
 * Paged message query. The id and flag fields together describe where the page starts, for example
 * id "0" for the first page. All three fields are sent as strings.
 */
package com.dalribex.nationillegal.http.request;

import com.dalribex.nationillegal.base.BaseRequest;

public class MessRequest extends BaseRequest {
    private String type;
    private String id; // 上一页最后一条的ID，首页 0
    private String flag; // gt / lt

    public void setType(String type) {
        this.type = type;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }
}
