package app.listener;

/**
 * Told, shortly after a consumable purchase, which product was bought.
 */
public interface AnswerCallback {

    /**
     * Gets the store product id, such as "star15" or "hints30".
     */
    void onProductPurchased(String productId);
}
