/*
 * Gson model with long fromTime and deadline, an int lastPurchased, and boolean lifeTime and
 * status, each mapped to the JSON key of the same name.
 */
package com.caldalia.reader.entity.server;

import com.google.gson.annotations.SerializedName;

public class SuperVipDTOX {

    /**
     * Because these are primitives, absent keys read as 0 or false and cannot be told apart from
     * explicit zero or false values.
     */
    @SerializedName("fromTime")
    private long fromTime;
    /**
     * The time unit is not fixed here. Gson copies whatever number the JSON holds.
     */
    @SerializedName("deadline")
    private long deadline;
    @SerializedName("lastPurchased")
    private int lastPurchased;
    @SerializedName("lifeTime")
    private boolean lifeTime;
    @SerializedName("status")
    private boolean status;

    public long getFromTime() {
        return fromTime;
    }

    public void setFromTime(long fromTime) {
        this.fromTime = fromTime;
    }

    public long getDeadline() {
        return deadline;
    }

    public void setDeadline(long deadline) {
        this.deadline = deadline;
    }

    public int getLastPurchased() {
        return lastPurchased;
    }

    public void setLastPurchased(int lastPurchased) {
        this.lastPurchased = lastPurchased;
    }

    public boolean isLifeTime() {
        return lifeTime;
    }

    public void setLifeTime(boolean lifeTime) {
        this.lifeTime = lifeTime;
    }

    public boolean isStatus() {
        return status;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }
}
