/*
 * Word presentation orders; fromKey returns the constant whose key equals the string exactly, or
 * null.
 */
package app.ui.custom

enum class WordOrder(val key: String) {
    BY_ONE_WORDS("BY_ONE_WORDS"),
    ALL_WORDS("ALL_WORDS");

    companion object {
        fun fromKey(key: String): WordOrder? {
            for (order in values()) {
                if (order.key == key) return order
            }
            return null
        }
    }
}
