/*
 * Stores per-subject task-creation settings (subject, last book id, last table types) in
 * SharedPreferences as one JSON array under a single key. loadConfigs turns that array into a map
 * keyed by subject id, and saveConfigs writes the map's values back, so callers load, edit the
 * map, then save.
 */
package site.timemachine.dictation.ui.model

import android.content.SharedPreferences
import androidx.core.content.edit
import kotlinx.serialization.Serializable
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import site.timemachine.dictation.api.model.SubjectItem
import site.timemachine.dictation.core.SharedPreferenceKey

@Serializable
data class CreateTaskConfig(val subject: SubjectItem, val lastBookId: Int, val lastTableTypes: List<TableType>) {
    companion object {
        fun loadConfigs(sp: SharedPreferences): MutableMap<Int, CreateTaskConfig> {
            val map = mutableMapOf<Int, CreateTaskConfig>()
            val configsString = sp.getString(SharedPreferenceKey.KEY_CREATE_TASK_CONFIG, "[]")
            val configs = Json.decodeFromString<List<CreateTaskConfig>>(configsString ?: "[]")
            for (config in configs) {
                // A subject with a null id is keyed as -1, and a later entry with the same key
                // replaces an earlier one.
                map[config.subject.id ?: -1] = config
            }
            return map
        }

        fun saveConfigs(sp: SharedPreferences, configs: MutableMap<Int, CreateTaskConfig>) {
            sp.edit {
                // Only the values are written, because the keys are rebuilt from subject ids on
                // load.
                val configList = configs.values.toList()
                putString(SharedPreferenceKey.KEY_CREATE_TASK_CONFIG, Json.encodeToString(configList))
            }
        }
    }
}
