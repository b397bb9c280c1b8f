/*
 * Gson model of a user: name, avatar URL, a free-trial flag and super-VIP details. Unlike the
 * other server models shown, it does not extend MyBaseModel.
 */
package com.caldalia.reader.entity.server;

import com.google.gson.annotations.SerializedName;

public class UserDTO {

    @SerializedName("superVip")
    private SuperVipDTO superVip;
    /**
     * Typed as Object, so Gson fills it with a generic map, list, number or string, whatever shape
     * the JSON holds.
     */
    @SerializedName("vip")
    private Object vip;

    /**
     * False when the key is absent.
     */
    @SerializedName("freeTrial")
    private boolean freeTrial;
    @SerializedName("headimgUrl")
    private String headimgUrl;
    @SerializedName("name")
    private String name;

    public boolean isFreeTrial() {
        return freeTrial;
    }

    public void setFreeTrial(boolean freeTrial) {
        this.freeTrial = freeTrial;
    }

    public String getHeadimgUrl() {
        return headimgUrl;
    }

    public void setHeadimgUrl(String headimgUrl) {
        this.headimgUrl = headimgUrl;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public SuperVipDTO getSuperVip() {
        return superVip;
    }

    public void setSuperVip(SuperVipDTO superVip) {
        this.superVip = superVip;
    }

    public Object getVip() {
        return vip;
    }

    public void setVip(Object vip) {
        this.vip = vip;
    }
}
