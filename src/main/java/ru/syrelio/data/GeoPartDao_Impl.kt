/*
 * Reads and writes geo_part rows. Each row is keyed by (id, object_id), and object_id refers to a
 * geo_object row. Both UUIDs are stored as text through UUIDConverter. The three nullable type
 * columns bind SQL NULL when empty, and GeoTypePlacement is stored by its constant name. The
 * private pair of enum functions is the only mapping between the stored text and the enum. The
 * insert adapter is built in init and reused by insert.
 */
package ru.syrelio.data

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import ru.syrelio.api.data.GeoTypePlacement
import java.util.UUID
import kotlin.reflect.KClass

@Suppress("UNCHECKED_CAST", "DEPRECATION", "KotlinRedundantDiagnosticSuppress")
public class GeoPartDao_Impl(
  __db: RoomDatabase,
) : GeoPartDao {
  private val __db: RoomDatabase

  private val __insertAdapterOfGeoPartEntity: EntityInsertAdapter<GeoPartEntity>
  private val __updateAdapterOfGeoPartEntity: EntityDeleteOrUpdateAdapter<GeoPartEntity>

  private val __deleteAdapterOfGeoPartEntity: EntityDeleteOrUpdateAdapter<GeoPartEntity>
  init {
    this.__db = __db
    // INSERT OR ABORT: a second row with the same (id, object_id) raises a constraint error. With
    // foreign keys on, an object_id absent from geo_object also fails.
    this.__insertAdapterOfGeoPartEntity = object : EntityInsertAdapter<GeoPartEntity>() {
      protected override fun createQuery(): String =
          "INSERT OR ABORT INTO `geo_part` (`id`,`object_id`,`level`,`name`,`type_name`,`type_short_name`,`type_placement`) VALUES (?,?,?,?,?,?,?)"

      // Parameters 1–7 follow the column order of the INSERT. Each nullable field is checked so
      // that null becomes SQL NULL rather than the text "null".
      protected override fun bind(statement: SQLiteStatement, entity: GeoPartEntity) {
        statement.bindText(1, UUIDConverter.uuidToString(entity.id))
        statement.bindText(2, UUIDConverter.uuidToString(entity.objectId))
        statement.bindLong(3, entity.level.toLong())
        statement.bindText(4, entity.name)
        val _tmpTypeName: String? = entity.typeName
        if (_tmpTypeName == null) {
          statement.bindNull(5)
        } else {
          statement.bindText(5, _tmpTypeName)
        }
        val _tmpTypeShortName: String? = entity.typeShortName
        if (_tmpTypeShortName == null) {
          statement.bindNull(6)
        } else {
          statement.bindText(6, _tmpTypeShortName)
        }
        val _tmpTypePlacement: GeoTypePlacement? = entity.typePlacement
        if (_tmpTypePlacement == null) {
          statement.bindNull(7)
        } else {
          // For example, BEFORE_NAME is stored as the text "BEFORE_NAME".
          statement.bindText(7, __GeoTypePlacement_enumToString(_tmpTypePlacement))
        }
      }
    }
    // The row is matched on both key columns. The same entity values fill SET and WHERE, so the
    // key is kept and the other five columns are overwritten.
    this.__updateAdapterOfGeoPartEntity = object : EntityDeleteOrUpdateAdapter<GeoPartEntity>() {
      protected override fun createQuery(): String =
          "UPDATE OR ABORT `geo_part` SET `id` = ?,`object_id` = ?,`level` = ?,`name` = ?,`type_name` = ?,`type_short_name` = ?,`type_placement` = ? WHERE `id` = ? AND `object_id` = ?"

      protected override fun bind(statement: SQLiteStatement, entity: GeoPartEntity) {
        statement.bindText(1, UUIDConverter.uuidToString(entity.id))
        statement.bindText(2, UUIDConverter.uuidToString(entity.objectId))
        statement.bindLong(3, entity.level.toLong())
        statement.bindText(4, entity.name)
        val _tmpTypeName: String? = entity.typeName
        if (_tmpTypeName == null) {
          statement.bindNull(5)
        } else {
          statement.bindText(5, _tmpTypeName)
        }
        val _tmpTypeShortName: String? = entity.typeShortName
        if (_tmpTypeShortName == null) {
          statement.bindNull(6)
        } else {
          statement.bindText(6, _tmpTypeShortName)
        }
        val _tmpTypePlacement: GeoTypePlacement? = entity.typePlacement
        if (_tmpTypePlacement == null) {
          statement.bindNull(7)
        } else {
          statement.bindText(7, __GeoTypePlacement_enumToString(_tmpTypePlacement))
        }
        // Parameters 8 and 9 feed the WHERE clause; both halves of the key are needed to pick a
        // single row.
        statement.bindText(8, UUIDConverter.uuidToString(entity.id))
        statement.bindText(9, UUIDConverter.uuidToString(entity.objectId))
      }
    }
    // Deleting a row needs both key values; an id alone can match rows under several objects.
    this.__deleteAdapterOfGeoPartEntity = object : EntityDeleteOrUpdateAdapter<GeoPartEntity>() {
      protected override fun createQuery(): String =
          "DELETE FROM `geo_part` WHERE `id` = ? AND `object_id` = ?"

      protected override fun bind(statement: SQLiteStatement, entity: GeoPartEntity) {
        statement.bindText(1, UUIDConverter.uuidToString(entity.id))
        statement.bindText(2, UUIDConverter.uuidToString(entity.objectId))
      }
    }
  }

  /**
   * The id is compared with object_id, not with the part id. The method returns every part of that
   * geo_object, in SQLite's unspecified row order, or an empty list when there are none.
   */
  public override suspend fun findById(id: UUID): List<GeoPartEntity> = performSuspending(__db, true,
      false) { _connection ->
    val _sql: String = "SELECT * FROM geo_part WHERE object_id = ?"
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      _stmt.bindText(1, UUIDConverter.uuidToString(id))
      val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
      val _columnIndexOfObjectId: Int = getColumnIndexOrThrow(_stmt, "object_id")
      val _columnIndexOfLevel: Int = getColumnIndexOrThrow(_stmt, "level")
      val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
      val _columnIndexOfTypeName: Int = getColumnIndexOrThrow(_stmt, "type_name")
      val _columnIndexOfTypeShortName: Int = getColumnIndexOrThrow(_stmt, "type_short_name")
      val _columnIndexOfTypePlacement: Int = getColumnIndexOrThrow(_stmt, "type_placement")
      val _result: MutableList<GeoPartEntity> = mutableListOf()
      // Each step moves to the next matching row, and the loop stops when step returns false.
      while (_stmt.step()) {
        val _item: GeoPartEntity
        val _tmpId: UUID
        val _tmp: String
        _tmp = _stmt.getText(_columnIndexOfId)
        _tmpId = UUIDConverter.stringToUuid(_tmp)
        val _tmpObjectId: UUID
        val _tmp_1: String
        _tmp_1 = _stmt.getText(_columnIndexOfObjectId)
        _tmpObjectId = UUIDConverter.stringToUuid(_tmp_1)
        val _tmpLevel: Int
        _tmpLevel = _stmt.getLong(_columnIndexOfLevel).toInt()
        val _tmpName: String
        _tmpName = _stmt.getText(_columnIndexOfName)
        val _tmpTypeName: String?
        if (_stmt.isNull(_columnIndexOfTypeName)) {
          _tmpTypeName = null
        } else {
          _tmpTypeName = _stmt.getText(_columnIndexOfTypeName)
        }
        val _tmpTypeShortName: String?
        if (_stmt.isNull(_columnIndexOfTypeShortName)) {
          _tmpTypeShortName = null
        } else {
          _tmpTypeShortName = _stmt.getText(_columnIndexOfTypeShortName)
        }
        val _tmpTypePlacement: GeoTypePlacement?
        if (_stmt.isNull(_columnIndexOfTypePlacement)) {
          _tmpTypePlacement = null
        } else {
          // Text outside the three known names makes stringToEnum throw IllegalArgumentException,
          // and that aborts the whole read.
          _tmpTypePlacement =
              __GeoTypePlacement_stringToEnum(_stmt.getText(_columnIndexOfTypePlacement))
        }
        _item = GeoPartEntity(_tmpId,_tmpObjectId,_tmpLevel,_tmpName,_tmpTypeName,_tmpTypeShortName,_tmpTypePlacement)
        _result.add(_item)
      }
      return@performSuspending _result
    } finally {
      _stmt.close()
    }
  }

  /**
   * Runs inside a write transaction, so a key or foreign key violation throws out of this call and
   * nothing is written.
   */
  public override suspend fun insert(geoPart: GeoPartEntity): Unit = performSuspending(__db, false,
      true) { _connection ->
    __insertAdapterOfGeoPartEntity.insert(_connection, geoPart)
  }

  /**
   * This exhaustive when stops compiling if GeoTypePlacement gains a constant. The reverse
   * function below would instead throw at runtime for the new name, so both must be updated
   * together.
   */
  private fun __GeoTypePlacement_enumToString(_value: GeoTypePlacement): String = when (_value) {
    GeoTypePlacement.NONE -> "NONE"
    GeoTypePlacement.BEFORE_NAME -> "BEFORE_NAME"
    GeoTypePlacement.AFTER_NAME -> "AFTER_NAME"
  }

  /**
   * Must mirror enumToString exactly; the stored names are case-sensitive, so "none" throws.
   */
  private fun __GeoTypePlacement_stringToEnum(_value: String): GeoTypePlacement = when (_value) {
    "NONE" -> GeoTypePlacement.NONE
    "BEFORE_NAME" -> GeoTypePlacement.BEFORE_NAME
    "AFTER_NAME" -> GeoTypePlacement.AFTER_NAME
    else -> throw IllegalArgumentException("Can't convert value to enum, unknown value: " + _value)
  }

  public companion object {
    /**
     * Reports no type converter classes for this DAO; UUIDs and the enum are handled inline.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
