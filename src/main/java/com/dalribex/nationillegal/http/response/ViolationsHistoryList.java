/*
 * Read-only page of violation entries with a total count, the entries and a boolean last-page
 * flag, unlike ConsultList, which keeps lastPage as a String.
 */
package com.dalribex.nationillegal.http.response;

import java.io.Serializable;
import java.util.List;

public class ViolationsHistoryList implements Serializable {
    private static final long serialVersionUID = 1L;

    private int count;
    private List<ViolationsHistoryItem> list;
    private boolean lastPage;

    public int getCount() {
        return count;
    }

    public List<ViolationsHistoryItem> getList() {
        return list;
    }

    public boolean isLastPage() {
        return lastPage;
    }
}
