package com.gartevia.foundation.vo.billing;

import java.util.ArrayList;
import java.util.List;

/**
 * The products the user owns, by SKU id. The plan is read from the id: "max" marks the Premium+ (Max) plans,
 * "weekly", "monthly", "yearly" and "lifelong" the period.
 */
public class BillingStatus {
    private List<String> skuList = new ArrayList<>();

    public BillingStatus() {
    }

    public BillingStatus(List<String> skuList) {
        this.skuList = new ArrayList<>(skuList);
    }

    public List<String> getSkuList() {
        return skuList == null ? new ArrayList<>() : skuList;
    }

    private boolean owns(boolean max, String period) {
        for (String sku : getSkuList()) {
            if (sku.contains("max") == max && (period == null || sku.contains(period))) return true;
        }
        return false;
    }

    public boolean isPro() {
        return !getSkuList().isEmpty();
    }

    public boolean isProMax() {
        return owns(true, null);
    }

    public boolean isProMonthly() {
        return owns(false, "monthly");
    }

    public boolean isProYearly() {
        return owns(false, "yearly");
    }

    public boolean isProLifelong() {
        return owns(false, "lifelong");
    }

    public boolean isProMaxWeekly() {
        return owns(true, "weekly");
    }

    public boolean isProMaxYearly() {
        return owns(true, "yearly");
    }
}
