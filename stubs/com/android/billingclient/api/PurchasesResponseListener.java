// Stand-in for Google Play Billing's PurchasesResponseListener (com.android.billingclient:billing). The library is
// served, but not the Google Play service it talks to; see StandInStore.
package com.android.billingclient.api;

import java.util.List;

public interface PurchasesResponseListener {
    void onQueryPurchasesResponse(BillingResult billingResult, List<Purchase> purchases);
}
