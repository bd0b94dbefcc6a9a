// Part of the Google Play Billing stand-in (the library com.android.billingclient:billing is served, but not the
// Google Play service behind it): the store behind BillingClient. Its catalogue is made from the product ids
// asked for, priced from their names: a subscription needs "weekly", "monthly" or "yearly" in its id, any other
// id sells once (lifelong); "max" costs more and "original" (an undiscounted reference price) twice as much, in
// USD, formatted like "$4.99". It answers unpaid: a purchase flow ends USER_CANCELED and nothing is owned,
// unless a test's own call (completeNextPurchase, addOwnedPurchase) makes a purchase, which then also shows in
// queryPurchasesAsync. A test may also make the store unreachable (setUnavailable), as with no Play Store.
package com.android.billingclient.api;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Currency;
import java.util.List;
import java.util.Locale;

public final class StandInStore {
    private static final String CURRENCY = "USD";
    private static final List<Owned> owned = new ArrayList<>();
    private static boolean completeNext;
    private static boolean unavailable;
    private static int lastToken;

    private StandInStore() {
    }

    /** Test hook: the next purchase flow completes (the user pays) instead of being cancelled. */
    public static synchronized void completeNextPurchase() {
        completeNext = true;
    }

    /** Test hook: the user owns this product (bought before), acknowledged. */
    public static synchronized void addOwnedPurchase(String productId, String productType) {
        owned.add(new Owned(productId, productType, newToken(), true));
    }

    /** Test hook: connecting fails (BILLING_UNAVAILABLE) while set, as on a device without the Play Store. */
    public static synchronized void setUnavailable(boolean value) {
        unavailable = value;
    }

    public static synchronized void reset() {
        owned.clear();
        completeNext = false;
        unavailable = false;
    }

    static synchronized boolean isUnavailable() {
        return unavailable;
    }

    /** The catalogue entry for productId sold as productType, or null when the store has no such product. */
    static ProductDetails productDetails(String productId, String productType) {
        if (productId == null || productId.trim().isEmpty()) return null;
        String id = productId.toLowerCase(Locale.ROOT);
        boolean max = id.contains("max");
        if (BillingClient.ProductType.SUBS.equals(productType)) {
            long micros;
            if (id.contains("weekly")) micros = max ? 4_990_000L : 2_990_000L;
            else if (id.contains("monthly")) micros = max ? 9_990_000L : 4_990_000L;
            else if (id.contains("yearly")) micros = max ? 59_990_000L : 29_990_000L;
            else return null;
            ProductDetails.PricingPhase phase = new ProductDetails.PricingPhase(format(micros), CURRENCY);
            ProductDetails.SubscriptionOfferDetails offer = new ProductDetails.SubscriptionOfferDetails(
                    "offer-" + productId, new ProductDetails.PricingPhases(Collections.singletonList(phase)));
            return new ProductDetails(productId, productType, null, Collections.singletonList(offer));
        }
        if (BillingClient.ProductType.INAPP.equals(productType)) {
            long micros = max ? 99_990_000L : 49_990_000L;
            if (id.contains("original")) micros = micros * 2 + 10_000L;
            return new ProductDetails(productId, productType,
                    new ProductDetails.OneTimePurchaseOfferDetails(format(micros), micros), null);
        }
        return null;
    }

    /**
     * The outcome of a purchase flow for product: OK with the new purchase, ITEM_ALREADY_OWNED or USER_CANCELED.
     * A completed purchase that names replacedToken (a subscription upgrade or downgrade) ends that purchase.
     */
    static synchronized int purchase(ProductDetails product, String replacedToken, List<Purchase> bought) {
        for (Owned o : owned) {
            if (o.productId.equals(product.getProductId())) return BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED;
        }
        if (!completeNext) return BillingClient.BillingResponseCode.USER_CANCELED;
        completeNext = false;
        owned.removeIf(replaced -> replaced.token.equals(replacedToken));
        Owned o = new Owned(product.getProductId(), product.getProductType(), newToken(), false);
        owned.add(o);
        bought.add(o.toPurchase());
        return BillingClient.BillingResponseCode.OK;
    }

    static synchronized List<Purchase> purchases(String productType) {
        List<Purchase> list = new ArrayList<>();
        for (Owned o : owned) {
            if (o.productType.equals(productType)) list.add(o.toPurchase());
        }
        return list;
    }

    static synchronized boolean acknowledge(String purchaseToken) {
        for (Owned o : owned) {
            if (o.token.equals(purchaseToken)) {
                o.acknowledged = true;
                return true;
            }
        }
        return false;
    }

    private static String newToken() {
        return "standin-token-" + (++lastToken);
    }

    private static String format(long micros) {
        NumberFormat format = NumberFormat.getCurrencyInstance(Locale.US);
        format.setCurrency(Currency.getInstance(CURRENCY));
        return format.format(micros / 1_000_000.0);
    }

    private static final class Owned {
        final String productId;
        final String productType;
        final String token;
        boolean acknowledged;

        Owned(String productId, String productType, String token, boolean acknowledged) {
            this.productId = productId;
            this.productType = productType;
            this.token = token;
            this.acknowledged = acknowledged;
        }

        Purchase toPurchase() {
            return new Purchase(productId, token, Purchase.PurchaseState.PURCHASED, acknowledged);
        }
    }
}
