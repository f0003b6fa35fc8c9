/*
 * Chooses whether a bought product is consumed, so it can be bought again, or only acknowledged.
 */
package app.billing

enum class ProductType {
    CONSUME,
    ACKNOWLEDGE
}
