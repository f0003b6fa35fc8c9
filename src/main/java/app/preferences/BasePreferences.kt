package app.preferences

import android.content.Context
import android.content.SharedPreferences
import android.preference.PreferenceManager

/**
 * Plain typed access to the app's default shared preferences, for settings classes to extend.
 */
open class BasePreferences(context: Context) {

    private val preferences: SharedPreferences =
        PreferenceManager.getDefaultSharedPreferences(context)

    fun getInt(key: String, default: Int): Int = preferences.getInt(key, default)

    /**
     * apply() writes to disk in the background, but a following get already sees the new value.
     */
    fun putInt(key: String, value: Int) = preferences.edit().putInt(key, value).apply()

    /**
     * The default comes back only when the key is absent; a null default shows that absence.
     */
    fun getString(key: String, default: String?): String? = preferences.getString(key, default)

    fun putString(key: String, value: String) = preferences.edit().putString(key, value).apply()
}
