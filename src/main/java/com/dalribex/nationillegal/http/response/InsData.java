/*
 * Bundles an XUBAO_CONFIG list of InsCar with an XUBAO_DATA InsTime object. The list starts empty,
 * so its getter returns an empty list instead of null, while XUBAO_DATA stays null until set.
 */
package com.dalribex.nationillegal.http.response;

import java.io.Serializable;
import java.util.ArrayList;

public class InsData implements Serializable{
    /**
     * A fixed non-default id; keep it unchanged unless existing serialized data should stop
     * loading.
     */
    private static final long	serialVersionUID		= -1666140794280850715L;
    private ArrayList<InsCar> XUBAO_CONFIG = new ArrayList<InsCar>();
    private InsTime XUBAO_DATA;
    public ArrayList<InsCar> getXUBAO_CONFIG() {
        return XUBAO_CONFIG;
    }

    public void setXUBAO_CONFIG(ArrayList<InsCar> XUBAO_CONFIG) {
        this.XUBAO_CONFIG = XUBAO_CONFIG;
    }

    public InsTime getXUBAO_DATA() {
        return XUBAO_DATA;
    }

    public void setXUBAO_DATA(InsTime XUBAO_DATA) {
        this.XUBAO_DATA = XUBAO_DATA;
    }

}
