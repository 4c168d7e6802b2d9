/*
 * Maps AddressEntity objects to rows of the `address` table and back, running each operation on
 * the RoomDatabase given to the constructor through performSuspending. Three statement adapters
 * are built once per instance: insert binds all five columns, delete binds only the id, and update
 * binds all five plus the id again for its WHERE clause. UUID fields are stored as text through
 * UUIDConverter and kind as an integer, and getAll reverses those conversions column by column.
 * Writes run on a writable connection inside a transaction, while getAll uses a read-only
 * connection without one.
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

@Suppress("ktlint:standard:property-naming")
public class AddressDao_Impl(
    private val __db: RoomDatabase
) : AddressDao {
    /**
     * OR ABORT makes inserting an id already in the table fail with a constraint error rather than
     * replace the row. Parameter order must match the column list: id, name, entrance, object_id,
     * kind.
     */
    private val __insertAdapterOfAddressEntity: EntityInsertAdapter<AddressEntity> = object : EntityInsertAdapter<AddressEntity>() {
      protected override fun createQuery(): String = "INSERT OR ABORT INTO `address` (`id`,`name`,`entrance`,`object_id`,`kind`) VALUES (?,?,?,?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: AddressEntity) {
        statement.bindText(1, UUIDConverter.uuidToString(entity.id))
        val _tmpName: String? = entity.name
        // Nullable name and entrance need an explicit bindNull, while the two UUID columns and
        // kind are bound unconditionally because the entity declares them non-null.
        if (_tmpName == null) {
          statement.bindNull(2)
        } else {
          statement.bindText(2, _tmpName)
        }
        val _tmpEntrance: String? = entity.entrance
        if (_tmpEntrance == null) {
          statement.bindNull(3)
        } else {
          statement.bindText(3, _tmpEntrance)
        }
        statement.bindText(4, UUIDConverter.uuidToString(entity.objectId))
        statement.bindLong(5, entity.kind.toLong())
      }
    }

    private val __deleteAdapterOfAddressEntity: EntityDeleteOrUpdateAdapter<AddressEntity> = object : EntityDeleteOrUpdateAdapter<AddressEntity>() {
      protected override fun createQuery(): String = "DELETE FROM `address` WHERE `id` = ?"

      protected override fun bind(statement: SQLiteStatement, entity: AddressEntity) {
        statement.bindText(1, UUIDConverter.uuidToString(entity.id))
      }
    }

    private val __updateAdapterOfAddressEntity: EntityDeleteOrUpdateAdapter<AddressEntity> = object : EntityDeleteOrUpdateAdapter<AddressEntity>() {
      protected override fun createQuery(): String = "UPDATE `address` SET `id` = ?,`name` = ?,`entrance` = ?,`object_id` = ?,`kind` = ? WHERE `id` = ?"

      protected override fun bind(statement: SQLiteStatement, entity: AddressEntity) {
        statement.bindText(1, UUIDConverter.uuidToString(entity.id))
        val _tmpName: String? = entity.name
        if (_tmpName == null) {
          statement.bindNull(2)
        } else {
          statement.bindText(2, _tmpName)
        }
        val _tmpEntrance: String? = entity.entrance
        if (_tmpEntrance == null) {
          statement.bindNull(3)
        } else {
          statement.bindText(3, _tmpEntrance)
        }
        statement.bindText(4, UUIDConverter.uuidToString(entity.objectId))
        statement.bindLong(5, entity.kind.toLong())
        // The sixth parameter is the WHERE key, so the row changed is the one whose id equals the
        // entity's id, and with no such row nothing changes.
        statement.bindText(6, UUIDConverter.uuidToString(entity.id))
      }
    }

    /**
     * The flags false, true ask for a writable connection and a transaction.
     */
    public override suspend fun insert(entity: AddressEntity): Unit = performSuspending(__db, false, true) { _connection ->
      __insertAdapterOfAddressEntity.insert(_connection, entity)
    }

    public override suspend fun deleteById(id: UUID) {
      val _sql: String = "DELETE FROM address WHERE id = ?"
      return performSuspending(__db, false, true) { _connection ->
        val _stmt: SQLiteStatement = _connection.prepare(_sql)
        try {
          var _argIndex: Int = 1
          _stmt.bindText(_argIndex, UUIDConverter.uuidToString(id))
          // A single step executes the DELETE, and an id with no row deletes nothing and raises no
          // error.
          _stmt.step()
        } finally {
          // Closing in finally releases the statement even when binding or stepping throws.
          _stmt.close()
        }
      }
    }

    public override suspend fun getAll(): List<AddressEntity> {
      val _sql: String = "SELECT * FROM address"
      return performSuspending(__db, true, false) { _connection ->
        val _stmt: SQLiteStatement = _connection.prepare(_sql)
        try {
          // Indices are resolved by name once before the loop, so a column missing from the result
          // throws before any row is read.
          val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
          val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
          val _columnIndexOfEntrance: Int = getColumnIndexOrThrow(_stmt, "entrance")
          val _columnIndexOfObjectId: Int = getColumnIndexOrThrow(_stmt, "object_id")
          val _columnIndexOfKind: Int = getColumnIndexOrThrow(_stmt, "kind")
          val _result: MutableList<AddressEntity> = mutableListOf()
          // Each step advances one row, and an empty table yields an empty list.
          while (_stmt.step()) {
            val _item: AddressEntity
            val _tmpId: UUID
            val _tmp: String
            _tmp = _stmt.getText(_columnIndexOfId)
            _tmpId = UUIDConverter.stringToUuid(_tmp)
            val _tmpName: String?
            if (_stmt.isNull(_columnIndexOfName)) {
              _tmpName = null
            } else {
              _tmpName = _stmt.getText(_columnIndexOfName)
            }
            val _tmpEntrance: String?
            if (_stmt.isNull(_columnIndexOfEntrance)) {
              _tmpEntrance = null
            } else {
              _tmpEntrance = _stmt.getText(_columnIndexOfEntrance)
            }
            val _tmpObjectId: UUID
            val _tmp_1: String
            _tmp_1 = _stmt.getText(_columnIndexOfObjectId)
            _tmpObjectId = UUIDConverter.stringToUuid(_tmp_1)
            val _tmpKind: Int
            // kind is read back as a Long and narrowed with toInt, mirroring the toLong applied on
            // write.
            _tmpKind = _stmt.getLong(_columnIndexOfKind).toInt()
            _item = AddressEntity(_tmpId,_tmpName,_tmpEntrance,_tmpObjectId,_tmpKind)
            _result.add(_item)
          }
          _result
        } finally {
          _stmt.close()
        }
      }
    }

    public companion object {
      /**
       * Returns no converter classes, since UUIDConverter is called directly in the bindings
       * above.
       */
      public fun getRequiredConverters(): List<KClass<*>> = emptyList()
    }
  }
