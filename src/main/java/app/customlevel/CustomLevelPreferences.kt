/*
 * Stores custom-level settings and a key counter through BasePreferences, in a singleton that init
 * must create before getInstance is called. Unset numbers fall back to defaults: 7 words, 10 for
 * one word's time, 100 for the whole level, and 1 key. Each of the two mode settings is saved as a
 * string, the WordOrder key or the AnswerType label. It is read back through fromKey or fromLabel,
 * falling back to BY_ONE_WORDS or WRITE.
 */
package app.customlevel

import android.content.Context
import app.ui.custom.AnswerType
import app.ui.custom.WordOrder
import app.preferences.BasePreferences

class CustomLevelPreferences private constructor(context: Context) :
    BasePreferences(context) {

    companion object {

        private const val KEY_CUSTOM_LEVEL_COUNT_KEYS = "KEY_CUSTOM_LEVEL_COUNT_KEYS"

        private const val KEY_CUSTOM_LEVEL_COUNT_WORDS ="KEY_CUSTOM_LEVEL_COUNT_WORDS"
        private const val KEY_CUSTOM_LEVEL_ONE_WORD_TIME = "KEY_CUSTOM_LEVEL_ONE_WORD_TIME"
        private const val KEY_CUSTOM_LEVEL_ALL_LEVEL_TIME = "KEY_CUSTOM_LEVEL_ALL_LEVEL_TIME"
        private const val KEY_CUSTOM_LEVEL_MODE_MEMORIZATION =
            "KEY_CUSTOM_LEVEL_MODE_MEMORIZATION"

        private const val KEY_CUSTOM_LEVEL_MODE_REMEMBER =
            "KEY_CUSTOM_LEVEL_MODE_REMEMBER"

        private var instance: CustomLevelPreferences? = null

        fun init(context: Context) {
            if (instance == null) {
                instance = CustomLevelPreferences(context)
            }
        }

        /**
         * Throws a NullPointerException if init has not run yet.
         */
        fun getInstance() = instance!!
    }

    var countWords: Int
        get() = getInt(KEY_CUSTOM_LEVEL_COUNT_WORDS, 7)
        set(value) {
            putInt(KEY_CUSTOM_LEVEL_COUNT_WORDS, value)
        }

    var oneWordTime: Int
        get() = getInt(KEY_CUSTOM_LEVEL_ONE_WORD_TIME, 10)
        set(value) {
            putInt(KEY_CUSTOM_LEVEL_ONE_WORD_TIME, value)
        }

    var allLevelTime: Int
        get() = getInt(KEY_CUSTOM_LEVEL_ALL_LEVEL_TIME, 100)
        set(value) {
            putInt(KEY_CUSTOM_LEVEL_ALL_LEVEL_TIME, value)
        }

    var modeMemorization: WordOrder
        get() {
            val mode = WordOrder.BY_ONE_WORDS
            val name = getString(
                KEY_CUSTOM_LEVEL_MODE_MEMORIZATION,
                null
            )
            // A missing or empty value, or one fromKey does not recognise, yields BY_ONE_WORDS.
            if (name.isNullOrEmpty()) {
                return mode
            }
            return WordOrder.fromKey(name) ?: mode
        }
        set(value) {
            putString(KEY_CUSTOM_LEVEL_MODE_MEMORIZATION, value.key)
        }

    var modeRemember: AnswerType
        get() {
            val mode = AnswerType.WRITE
            val name = getString(
                KEY_CUSTOM_LEVEL_MODE_REMEMBER,
                null
            )
            if (name.isNullOrEmpty()) {
                return mode
            }
            // Stored by label rather than enum name; an unknown label falls back to WRITE.
            return AnswerType.fromLabel(name) ?: mode
        }
        set(value) {
            putString(KEY_CUSTOM_LEVEL_MODE_REMEMBER, value.label)
        }

    val countKeys: Int
        get() = getInt(KEY_CUSTOM_LEVEL_COUNT_KEYS, 1)

    /**
     * Reads the current count, which is 1 when unset, and stores one less, e.g. 1 becomes 0; no
     * lower bound is checked.
     */
    fun decrementKeys() {
        putInt(KEY_CUSTOM_LEVEL_COUNT_KEYS, countKeys - 1)
    }

    /**
     * Same read-then-write as decrementKeys, so an unset count goes from 1 to 2.
     */
    fun incrementKeys() {
        putInt(KEY_CUSTOM_LEVEL_COUNT_KEYS, countKeys + 1)
    }
}
