/*
 * User profile record that NameActivity reads through Constants.getUserInfo and writes back with
 * Constants.saveUserInfo after changing only the nick name. The id has only a getter, myCar and
 * thirdType only setters, and the other fields are read-write strings.
 */
package com.dalribex.nationillegal.http.response;

public class UserInfoINLogin {
    /**
     * NameActivity sends this as the user id in ChangeUserRequest; with no setter it changes only
     * through parsing.
     */
    private String id;
    private String nickName;
    private String sex;
    private String city;
    private String headImage;
    /**
     * Spelled moblie in the field and the accessor names; Gson, which NameActivity uses for
     * responses, maps JSON keys by field name, so a JSON key would have to use this spelling.
     */
    private String moblie;
    private String myCoupon;
    private String myOrder;
    private String myCar;
    private String thirdType;

    public String getId() {
        return id;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getHeadImage() {
        return headImage;
    }

    public void setHeadImage(String headImage) {
        this.headImage = headImage;
    }

    public String getMoblie() {
        return moblie;
    }

    public void setMoblie(String moblie) {
        this.moblie = moblie;
    }

    public String getMyCoupon() {
        return myCoupon;
    }

    public void setMyCoupon(String myCoupon) {
        this.myCoupon = myCoupon;
    }

    public String getMyOrder() {
        return myOrder;
    }

    public void setMyOrder(String myOrder) {
        this.myOrder = myOrder;
    }

    public void setMyCar(String myCar) {
        this.myCar = myCar;
    }

    public void setThirdType(String thirdType) {
        this.thirdType = thirdType;
    }
}
