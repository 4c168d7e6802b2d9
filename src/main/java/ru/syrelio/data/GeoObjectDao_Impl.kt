/*
 * Reads and writes geo_object rows. Every method runs its SQL through performSuspending on the
 * shared database. Write methods run inside a transaction, while findById is read-only without
 * one. UUID ids are stored as TEXT using UUIDConverter in both directions. The insert adapter is
 * built once in init and reused for each insert call.
 */
package ru.syrelio.data

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import java.util.UUID
import kotlin.reflect.KClass

@Suppress("UNCHECKED_CAST", "DEPRECATION", "KotlinRedundantDiagnosticSuppress")
public class GeoObjectDao_Impl(
  __db: RoomDatabase,
) : GeoObjectDao {
  private val __db: RoomDatabase

  private val __insertAdapterOfGeoObjectEntity: EntityInsertAdapter<GeoObjectEntity>
  private val __updateAdapterOfGeoObjectEntity: EntityDeleteOrUpdateAdapter<GeoObjectEntity>

  private val __deleteAdapterOfGeoObjectEntity: EntityDeleteOrUpdateAdapter<GeoObjectEntity>
  init {
    this.__db = __db
    // INSERT OR ABORT makes a second insert with an existing id fail with a constraint error
    // instead of replacing the row.
    this.__insertAdapterOfGeoObjectEntity = object : EntityInsertAdapter<GeoObjectEntity>() {
      protected override fun createQuery(): String =
          "INSERT OR ABORT INTO `geo_object` (`id`,`level`,`lat`,`lon`) VALUES (?,?,?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: GeoObjectEntity) {
        statement.bindText(1, UUIDConverter.uuidToString(entity.id))
        statement.bindLong(2, entity.level.toLong())
        statement.bindDouble(3, entity.lat)
        statement.bindDouble(4, entity.lon)
      }
    }
    this.__updateAdapterOfGeoObjectEntity = object :
        EntityDeleteOrUpdateAdapter<GeoObjectEntity>() {
      // The id is bound twice, at 1 and at 5, both from entity.id. The row is matched by its own
      // key and the key is rewritten to the same value. With OR IGNORE, a row that cannot be
      // updated is skipped without an error.
      protected override fun createQuery(): String =
          "UPDATE OR IGNORE `geo_object` SET `id` = ?,`level` = ?,`lat` = ?,`lon` = ? WHERE `id` = ?"

      protected override fun bind(statement: SQLiteStatement, entity: GeoObjectEntity) {
        statement.bindText(1, UUIDConverter.uuidToString(entity.id))
        statement.bindLong(2, entity.level.toLong())
        statement.bindDouble(3, entity.lat)
        statement.bindDouble(4, entity.lon)
        statement.bindText(5, UUIDConverter.uuidToString(entity.id))
      }
    }
    this.__deleteAdapterOfGeoObjectEntity = object : EntityDeleteOrUpdateAdapter<GeoObjectEntity>()
        {
      protected override fun createQuery(): String = "DELETE FROM `geo_object` WHERE `id` = ?"

      protected override fun bind(statement: SQLiteStatement, entity: GeoObjectEntity) {
        statement.bindText(1, UUIDConverter.uuidToString(entity.id))
      }
    }
  }

  /**
   * The arguments are isReadOnly = false and inTransaction = true. A single step runs the DELETE;
   * if no row has the id, nothing changes and no error is raised. With foreign keys on, the row's
   * address and geo_part rows are removed with it.
   */
  public override suspend fun deleteById(id: UUID): Unit = performSuspending(__db, false, true) {
      _connection ->
    val _sql: String = "DELETE FROM geo_object WHERE id = ?"
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      _stmt.bindText(1, UUIDConverter.uuidToString(id))
      _stmt.step()
    } finally {
      _stmt.close()
    }
  }

  /**
   * Despite its name, this deletes every geo_object row and returns nothing. Through the cascade
   * it also empties address and geo_part.
   */
  public override suspend fun getAll(): Unit = performSuspending(__db, false, true) { _connection ->
    val _sql: String = "DELETE FROM geo_object"
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      _stmt.step()
    } finally {
      _stmt.close()
    }
  }

  /**
   * SELECT * gives no fixed column order, so each index is looked up by name; a missing column
   * throws. Because id is the primary key, at most one row matches: a single step either reads it
   * or yields null.
   */
  public override suspend fun findById(id: UUID): GeoObjectEntity? = performSuspending(__db, true,
      false) { _connection ->
    val _sql: String = "SELECT * FROM geo_object WHERE id = ?"
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      _stmt.bindText(1, UUIDConverter.uuidToString(id))
      val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
      val _columnIndexOfLevel: Int = getColumnIndexOrThrow(_stmt, "level")
      val _columnIndexOfLat: Int = getColumnIndexOrThrow(_stmt, "lat")
      val _columnIndexOfLon: Int = getColumnIndexOrThrow(_stmt, "lon")
      val _result: GeoObjectEntity?
      if (_stmt.step()) {
        val _tmpId: UUID
        val _tmp: String
        _tmp = _stmt.getText(_columnIndexOfId)
        // The text stored by uuidToString is parsed back into the UUID.
        _tmpId = UUIDConverter.stringToUuid(_tmp)
        val _tmpLevel: Int
        // level is stored as an INTEGER (long) and narrowed to Int; values outside the Int range
        // would wrap around.
        _tmpLevel = _stmt.getLong(_columnIndexOfLevel).toInt()
        val _tmpLat: Double
        _tmpLat = _stmt.getDouble(_columnIndexOfLat)
        val _tmpLon: Double
        _tmpLon = _stmt.getDouble(_columnIndexOfLon)
        _result = GeoObjectEntity(_tmpId,_tmpLevel,_tmpLat,_tmpLon)
      } else {
        _result = null
      }
      return@performSuspending _result
    } finally {
      _stmt.close()
    }
  }

  /**
   * Runs the insert adapter inside a write transaction, so a duplicate id throws out of this call.
   */
  public override suspend fun insert(geoObject: GeoObjectEntity): Unit = performSuspending(__db,
      false, true) { _connection ->
    __insertAdapterOfGeoObjectEntity.insert(_connection, geoObject)
  }

  public companion object {
    /**
     * Reports no type converter classes for this DAO.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
