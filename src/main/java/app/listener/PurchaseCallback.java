package app.listener;

/**
 * Told about every completed purchase, by product id.
 */
public interface PurchaseCallback {

    void onPurchaseSelected(String productId);
}
