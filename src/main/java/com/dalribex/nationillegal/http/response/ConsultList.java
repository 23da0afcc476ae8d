/*
 * Holds one page of message items plus a lastPage value kept as a String, and both getList and
 * getData return the same list field.
 */
package com.dalribex.nationillegal.http.response;

import java.io.Serializable;
import java.util.List;

public class ConsultList implements Serializable {
    private static final long serialVersionUID = 1L;

    private List<MessItem> list;
    private String lastPage;

    public List<MessItem> getList() {
        return list;
    }

    public String getLastPage() {
        return lastPage;
    }

    // 缓存里的同一份数据也从这里读
    public List<MessItem> getData() {
        return list;
    }
}
