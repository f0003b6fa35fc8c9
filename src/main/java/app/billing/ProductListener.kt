/*
 * Receives BillingManager results: completed purchases, or a billing response code on failure.
 */
package app.billing

interface ProductListener {

    fun onPurchased(product: BillingProduct)
    fun onError(code: Int)
}
