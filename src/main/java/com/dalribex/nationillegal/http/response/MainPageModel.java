/*
 * Holds main-page settings: two int timings, two phone Strings and three lists of
 * MainPageItemModel. Accessors store and return list references directly, so callers share the
 * lists with this object.
 */
package com.dalribex.nationillegal.http.response;

import java.util.ArrayList;
import java.util.List;

public class MainPageModel {

    /**
     * Under JavaBeans naming, getters such as getINTERACTIVE_ROLL_TIME keep the all-caps property
     * name INTERACTIVE_ROLL_TIME, because a name whose first two letters are capitals is not
     * decapitalised.
     */
    private int INTERACTIVE_ROLL_TIME;
    private List<MainPageItemModel> MAINBUTTON;
    private String SHOW_SERVICE_PHONE;
    private int AD_ROLL_TIME;
    private String SERVICE_PHONE;
    private List<MainPageItemModel> RECOMMEND;
    /**
     * Declared as ArrayList rather than List, so setPOSTER accepts only an ArrayList, and a plain
     * List from elsewhere must be copied into one first.
     */
    private ArrayList<MainPageItemModel> POSTER;
    public int getINTERACTIVE_ROLL_TIME() {
        return INTERACTIVE_ROLL_TIME;
    }

    public void setINTERACTIVE_ROLL_TIME(int iNTERACTIVE_ROLL_TIME) {
        INTERACTIVE_ROLL_TIME = iNTERACTIVE_ROLL_TIME;
    }

    public List<MainPageItemModel> getMAINBUTTON() {
        return MAINBUTTON;
    }

    public void setMAINBUTTON(List<MainPageItemModel> mAINBUTTON) {
        MAINBUTTON = mAINBUTTON;
    }

    public List<MainPageItemModel> getRECOMMEND() {
        return RECOMMEND;
    }

    public void setRECOMMEND(List<MainPageItemModel> rECOMMEND) {
        RECOMMEND = rECOMMEND;
    }

    public String getSHOW_SERVICE_PHONE() {
        return SHOW_SERVICE_PHONE;
    }

    public void setSHOW_SERVICE_PHONE(String sHOW_SERVICE_PHONE) {
        SHOW_SERVICE_PHONE = sHOW_SERVICE_PHONE;
    }

    public int getAD_ROLL_TIME() {
        return AD_ROLL_TIME;
    }

    public void setAD_ROLL_TIME(int aD_ROLL_TIME) {
        AD_ROLL_TIME = aD_ROLL_TIME;
    }

    public String getSERVICE_PHONE() {
        return SERVICE_PHONE;
    }

    public void setSERVICE_PHONE(String sERVICE_PHONE) {
        SERVICE_PHONE = sERVICE_PHONE;
    }

    public ArrayList<MainPageItemModel> getPOSTER() {
        return POSTER;
    }

    public void setPOSTER(ArrayList<MainPageItemModel> pOSTER) {
        POSTER = pOSTER;
    }


}
