/*
 * Pairs a store product id with how BillingManager finishes its purchase.
 */
package app.billing

data class BillingProduct(
    val id: String,
    val type: ProductType
)
