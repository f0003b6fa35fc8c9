package app.ui.custom

enum class AnswerType(val label: String, val code: Int) {
    /**
     * The code is what the level fragments receive as answerCode.
     */
    WRITE("WRITE", -1),
    CHOICE("CHOICE", 5);

    companion object {
        /**
         * Returns null when no entry has that label.
         */
        fun fromLabel(key: String): AnswerType? {
            for (f in values()) {
                if (f.label == key) return f
            }
            return null
        }
    }
}
