// Stand-in for Google Play Billing's PurchasesUpdatedListener (com.android.billingclient:billing). The library is
// served, but not the Google Play service it talks to; see StandInStore.
package com.android.billingclient.api;

import java.util.List;

public interface PurchasesUpdatedListener {
    /** purchases is null unless the response code is OK. */
    void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases);
}
