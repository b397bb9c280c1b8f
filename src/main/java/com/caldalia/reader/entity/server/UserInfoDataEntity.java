/*
 * Gson model of a user-info reply, extending MyBaseModel with a remaining time, a permission
 * string, a nested UserDTOXX and two ints. @SerializedName maps the snake_case keys remain_time
 * and group_id onto camelCase fields.
 */
package com.caldalia.reader.entity.server;

import com.google.gson.annotations.SerializedName;

public class UserInfoDataEntity extends MyBaseModel {

    /**
     * A long, so values past the int range still fit; a missing key leaves 0.
     */
    @SerializedName("remain_time")
    private long remainTime;
    @SerializedName("permission")
    private String permission;
    @SerializedName("user")
    private UserDTOXX user;

    public UserDTOXX getUser() {
        return user;
    }

    public void setUser(UserDTOXX user) {
        this.user = user;
    }

    /**
     * Declared after the user accessors but mapped like the other fields.
     */
    @SerializedName("tt")
    private int tt;
    @SerializedName("group_id")
    private int groupId;

    public int getTt() {
        return tt;
    }

    public void setTt(int tt) {
        this.tt = tt;
    }

    public int getGroupId() {
        return groupId;
    }

    public void setGroupId(int groupId) {
        this.groupId = groupId;
    }

    public long getRemainTime() {
        return remainTime;
    }

    public void setRemainTime(long remainTime) {
        this.remainTime = remainTime;
    }

    public String getPermission() {
        return permission;
    }

    public void setPermission(String permission) {
        this.permission = permission;
    }
}
