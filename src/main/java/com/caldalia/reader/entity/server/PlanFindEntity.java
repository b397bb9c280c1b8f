/*
 * Gson model for a purchased flag. The field is public but also has accessors, and a missing key
 * leaves it false.
 */
package com.caldalia.reader.entity.server;

import com.google.gson.annotations.SerializedName;

public class PlanFindEntity extends MyBaseModel {
    @SerializedName("purchased")
    public boolean purchased;

    public boolean isPurchased() {
        return purchased;
    }

    public void setPurchased(boolean purchased) {
        this.purchased = purchased;
    }
}
