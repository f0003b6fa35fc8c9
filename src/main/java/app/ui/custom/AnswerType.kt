/*
 * Answer modes for a custom level; fromLabel matches labels exactly and returns null when none
 * match.
 */
package app.ui.custom

enum class AnswerType(val label: String, val code: Int) {
    WRITE("WRITE", -1),
    CHOICE("CHOICE", 5);

    companion object {
        fun fromLabel(label: String): AnswerType? {
            for (type in values()) {
                if (type.label == label) return type
            }
            return null
        }
    }
}
