// Stand-in for Play Billing 8's QueryProductDetailsResult: the library is not served here.
package com.android.billingclient.api;

import java.util.Collections;
import java.util.List;

public final class QueryProductDetailsResult {
    private final List<ProductDetails> productDetailsList;

    QueryProductDetailsResult(List<ProductDetails> productDetailsList) {
        this.productDetailsList = Collections.unmodifiableList(productDetailsList);
    }

    /** The products found among those asked for; empty when none was found. */
    public List<ProductDetails> getProductDetailsList() {
        return productDetailsList;
    }
}
