/*
 * Implements KeyValueStore over Android SharedPreferences, looking up the named file again on
 * every call through a weakly held context. Once that context has been collected, writes do
 * nothing, getters return the given default, and getAll returns an empty map. Writes use apply(),
 * so the disk commit happens asynchronously. changePrefName points later calls at a different file
 * without moving any data.
 */
package storage.prefs

import android.content.Context
import android.content.SharedPreferences
import java.lang.ref.WeakReference

class PreferenceStore(context: Context, prefName: String?) : KeyValueStore {
    private var prefName: String?
    private val contextRef: WeakReference<Context?>
    override fun putString2(key: String, value: String) {
        val pref = preferences ?: return
        pref.edit().putString(key, value).apply()
    }

    override fun remove2(key: String) {
        val pref = preferences ?: return
        pref.edit().remove(key).apply()
    }

    override fun getString(key: String, defaultString: String): String? {
        val pref = preferences ?: return defaultString
        return pref.getString(key, defaultString)
    }

    override fun putLong2(key: String, longValue: Long) {
        val pref = preferences ?: return
        pref.edit().putLong(key, longValue).apply()
    }

    override fun changePrefName(prefName: String) {
        // Only the file name changes; values already written stay in the old file.
        this.prefName = prefName
    }

    override fun getLong(key: String, defaultLong: Long): Long {
        val pref = preferences ?: return defaultLong
        return pref.getLong(key, defaultLong)
    }

    override fun getAll(): Map<String, *> {
        val preferences = preferences
        return preferences?.all ?: emptyMap()
    }

    /**
     * Looked up on each access so that a renamed prefName takes effect right away. The weak
     * reference lets the context be collected instead of being held by the store.
     */
    val preferences: SharedPreferences?
        get() {
            val context = contextRef.get() ?: return null
            return context.getSharedPreferences(prefName, Context.MODE_PRIVATE)
        }

    init {
        contextRef = WeakReference(context)
        this.prefName = prefName
    }
}
