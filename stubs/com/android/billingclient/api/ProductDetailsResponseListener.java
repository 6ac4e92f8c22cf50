// Stand-in for Play Billing's ProductDetailsResponseListener (version 8 form): the library is not
// served here.
package com.android.billingclient.api;

public interface ProductDetailsResponseListener {
    void onProductDetailsResponse(BillingResult billingResult, QueryProductDetailsResult result);
}
