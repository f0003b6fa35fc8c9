/*
 * Runs Google Play in-app purchases for a fixed product list. Construction starts the billing
 * connection, and a successful setup loads SKU details and replays purchases already owned.
 * Purchases from that replay and from onPurchasesUpdated both go through handlePurchase. It
 * consumes or acknowledges each one by product type and then reports onPurchased. The connected
 * flag is set once SKU details load and cleared on disconnect, and it gates purchase(), which
 * needs the loaded SkuDetails map.
 */
package app.billing

import android.app.Activity
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ConsumeParams
import com.android.billingclient.api.ConsumeResponseListener
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.SkuDetails
import com.android.billingclient.api.SkuDetailsParams

class BillingManager(
    private val activity: Activity,
    private val products: List<BillingProduct>,
    private val listener: ProductListener
) : PurchasesUpdatedListener {

    /**
     * Registers this object as the purchase listener, so billing flow results arrive in
     * onPurchasesUpdated.
     */
    private val billingClient = BillingClient.newBuilder(activity)
        .enablePendingPurchases().setListener(this)
        .build()

    /**
     * Keyed by product id and filled by querySkuDetails; purchase() reads from it.
     */
    private val skuDetailsMap = HashMap<String, SkuDetails>()
    /**
     * False until SKU details arrive with OK, and false again after a disconnect.
     */
    private var connected = false

    private fun acknowledgePurchase(product: BillingProduct, purchase: Purchase) {
        // Purchases that are already acknowledged, e.g. ones restored on a later launch, are
        // reported at once with no further call.
        if (purchase.isAcknowledged) {
            listener.onPurchased(product)
        } else {
            val acknowledgePurchaseParams = AcknowledgePurchaseParams.newBuilder()
                .setPurchaseToken(purchase.purchaseToken).build()
            // If acknowledgement returns a non-OK code, the listener hears nothing.
            billingClient.acknowledgePurchase(acknowledgePurchaseParams) { billingResult ->
                if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                    listener.onPurchased(product)
                }
            }
        }
    }

    private fun consumePurchase(product: BillingProduct, purchase: Purchase) {
        val consumeParams =
            ConsumeParams.newBuilder()
                .setPurchaseToken(purchase.purchaseToken)
                .build()

        val consumeListener = ConsumeResponseListener { billingResult, _ ->
            if (billingResult != null) {
                if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                    listener.onPurchased(product)
                }
            }
        }

        // Consuming lets a CONSUME product be bought again; onPurchased fires only on an OK
        // response.
        billingClient.consumeAsync(consumeParams, consumeListener)
    }

    private fun findProduct(products: List<BillingProduct>, id: String): BillingProduct? {
        products.forEach { product ->
            if (product.id == id) {
                return product
            }
        }
        return null
    }

    /**
     * Collects every product id, in list order, for the SKU details request.
     */
    private fun productIds(products: List<BillingProduct>): List<String> {
        val ids = ArrayList<String>()
        products.forEach { product ->
            ids.add(product.id)
        }
        return ids
    }

    private fun handlePurchase(purchase: Purchase) {
        // Pending or unspecified purchases are ignored.
        if (purchase.purchaseState == Purchase.PurchaseState.PURCHASED) {
            // Matches on the purchase's first SKU; that SKU must be in products, or the !! throws.
            val product = findProduct(products, purchase.skus.first())!!
            when (product.type) {
                ProductType.CONSUME -> consumePurchase(product, purchase)
                ProductType.ACKNOWLEDGE -> acknowledgePurchase(product, purchase)
            }
        }
    }

    private fun querySkuDetails() {
        val params = SkuDetailsParams.newBuilder()
            .setType(BillingClient.SkuType.INAPP)
            .setSkusList(productIds(products)).build()

        billingClient.querySkuDetailsAsync(params) { billingResult, skuDetailsList ->
            if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                if (skuDetailsList != null) {
                    skuDetailsList.forEach { skuDetails ->
                        skuDetailsMap[skuDetails.sku] = skuDetails
                    }
                    // Set only when OK comes with a non-null list, even an empty one.
                    connected = true
                }
            }
        }
    }

    private fun restorePurchases() {
        // Each owned purchase is routed through handlePurchase, so ones not yet consumed or
        // acknowledged get finished.
        val purchases = billingClient.queryPurchases(BillingClient.SkuType.INAPP).purchasesList
        purchases?.forEach { purchase ->
            handlePurchase(purchase)
        }
    }

    init {
        billingClient.startConnection(object : BillingClientStateListener {

            override fun onBillingSetupFinished(billingResult: BillingResult) {
                if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                    // Both run only after a successful setup; the SKU query is asynchronous, so
                    // restored purchases can be reported before connected becomes true.
                    querySkuDetails()
                    restorePurchases()
                }
            }

            override fun onBillingServiceDisconnected() {
                // From here on, purchase() reports ERROR instead of starting a flow.
                connected = false
            }
        })
    }

    override fun onPurchasesUpdated(billingResult: BillingResult, purchases: MutableList<Purchase>?) {
        // OK with a list handles every purchase, and user cancellation stays silent. Every other
        // code goes to onError, and so does OK with a null list.
        if (billingResult.responseCode == BillingClient.BillingResponseCode.OK && purchases != null) {
            for (purchase in purchases) {
                handlePurchase(purchase)
            }
        } else if (billingResult.responseCode == BillingClient.BillingResponseCode.USER_CANCELED) {
            // cancelled by the user, nothing to report
        } else {
            listener.onError(billingResult.responseCode)
        }
    }

    fun purchase(productId: String) {
        // If details are not loaded, the listener gets BillingResponseCode.ERROR instead of a
        // flow.
        if (connected) {
            val flowParams = BillingFlowParams.newBuilder()
                .setSkuDetails(skuDetailsMap[productId]!!)
                .build()
            billingClient.launchBillingFlow(activity, flowParams)
        } else {
            listener.onError(BillingClient.BillingResponseCode.ERROR)
        }
    }
}
