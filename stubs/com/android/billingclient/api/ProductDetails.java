// Stand-in for Play Billing's ProductDetails: the library is not served here. Only one-time
// products exist in this stand-in (see BillingStore), so every product has its one-time offer.
package com.android.billingclient.api;

public final class ProductDetails {
    private final String productId;
    private final OneTimePurchaseOfferDetails offer;

    ProductDetails(String productId, OneTimePurchaseOfferDetails offer) {
        this.productId = productId;
        this.offer = offer;
    }

    public String getProductId() {
        return productId;
    }

    public OneTimePurchaseOfferDetails getOneTimePurchaseOfferDetails() {
        return offer;
    }

    /** The price of a one-time product. */
    public static final class OneTimePurchaseOfferDetails {
        private final long priceAmountMicros;
        private final String formattedPrice;
        private final String priceCurrencyCode;

        OneTimePurchaseOfferDetails(long priceAmountMicros, String formattedPrice, String priceCurrencyCode) {
            this.priceAmountMicros = priceAmountMicros;
            this.formattedPrice = formattedPrice;
            this.priceCurrencyCode = priceCurrencyCode;
        }

        /** Price in millionths of the currency unit: 1990000 is 1.99. */
        public long getPriceAmountMicros() {
            return priceAmountMicros;
        }

        /** ISO 4217 code, e.g. "USD". */
        public String getPriceCurrencyCode() {
            return priceCurrencyCode;
        }
    }
}
