package app.item

/**
 * What a rewarded ad hands over: the reward's type and amount.
 */
data class Item(val type: String, val amount: Int)
