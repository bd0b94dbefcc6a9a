// Stand-in for Google Play Billing's ProductDetailsResponseListener (com.android.billingclient:billing). The library is
// served, but not the Google Play service it talks to; see StandInStore.
package com.android.billingclient.api;

import java.util.List;

public interface ProductDetailsResponseListener {
    void onProductDetailsResponse(BillingResult billingResult, List<ProductDetails> productDetailsList);
}
