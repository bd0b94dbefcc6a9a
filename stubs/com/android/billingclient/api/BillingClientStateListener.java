// Stand-in for Google Play Billing's BillingClientStateListener (com.android.billingclient:billing). The library is
// served, but not the Google Play service it talks to; see StandInStore.
package com.android.billingclient.api;

public interface BillingClientStateListener {
    void onBillingSetupFinished(BillingResult billingResult);

    void onBillingServiceDisconnected();
}
