/*
 * Inserts one WorkTag(tag, id) per tag through dao.a, all sharing one id; an empty set inserts
 * nothing.
 */
package app.work.dao

import androidx.work.impl.model.WorkTag
import androidx.work.impl.model.WorkTagDao

object WorkTagWriter {
    @JvmStatic
    fun insertWorkTags(dao: WorkTagDao, id: String, tags: Set<String>) {
        for (tag in tags) {
            dao.a(WorkTag(tag, id))
        }
    }
}
