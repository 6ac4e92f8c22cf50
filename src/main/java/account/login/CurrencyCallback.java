package account.login;

/**
 * Receives a product's store price: its currency code and amount.
 */
public interface CurrencyCallback {
    void onCurrencyResult(String currencyCode, String amount);
}
