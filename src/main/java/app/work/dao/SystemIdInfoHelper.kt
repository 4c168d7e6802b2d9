/*
 * Looks up a SystemIdInfo by passing the id's b() and then a() to dao.e; the result may be null.
 */
package app.work.dao

import androidx.work.impl.model.SystemIdInfo
import androidx.work.impl.model.SystemIdInfoDao
import androidx.work.impl.model.WorkGenerationalId

object SystemIdInfoHelper {
    @JvmStatic
    fun findSystemIdInfo(dao: SystemIdInfoDao, id: WorkGenerationalId): SystemIdInfo? =
        dao.e(id.b(), id.a())
}
