package com.caldalia.reader.entity.server;

import com.google.gson.annotations.SerializedName;

/**
 * One membership plan of the plan list.
 */
public class PlanListEntity extends MyBaseModel {

    @SerializedName("id")
    private long id;
    /**
     * Sent as "plan" when an order is created.
     */
    @SerializedName("tag")
    private String tag;
    /**
     * Display name.
     */
    @SerializedName("plan")
    private String plan;
    @SerializedName("price")
    private double price;
    /**
     * Original-price text.
     */
    @SerializedName("describe")
    private String describe;
    /**
     * "perpetual", "year" or "month".
     */
    @SerializedName("cycle")
    private String cycle;
    @SerializedName("quantity")
    private int quantity;
    @SerializedName("firstPrice")
    private double firstPrice;
    /**
     * 2 marks a trial plan; null when absent.
     */
    @SerializedName("period")
    private Integer period;

    public long getId() {
        return id;
    }

    public String getTag() {
        return tag;
    }

    public String getPlan() {
        return plan;
    }

    public double getPrice() {
        return price;
    }

    public String getDescribe() {
        return describe;
    }

    public String getCycle() {
        return cycle;
    }

    public int getQuantity() {
        return quantity;
    }

    public double getFirstPrice() {
        return firstPrice;
    }

    public Integer getPeriod() {
        return period;
    }
}
