/*
 * Serializable holder for one ConsultList; writing a non-null value requires ConsultList instances
 * to be serializable too, or writing fails.
 */
package com.dalribex.nationillegal.http.response;

import java.io.Serializable;

public class MessData implements Serializable {
    private static final long serialVersionUID = 1L;

    private ConsultList consultList;

    public ConsultList getConsultList() {
        return consultList;
    }

    public void setConsultList(ConsultList consultList) {
        this.consultList = consultList;
    }

}
