package com.caldalia.reader.entity.server;

import com.google.gson.annotations.SerializedName;

/**
 * The user object of the user info answer.
 */
public class UserDTOXX {

    @SerializedName("id")
    private String id;
    @SerializedName("name")
    private String name;
    /**
     * Membership record; null when the key is absent.
     */
    @SerializedName("superVip")
    private SuperVipDTOX superVip;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public SuperVipDTOX getSuperVip() {
        return superVip;
    }
}
