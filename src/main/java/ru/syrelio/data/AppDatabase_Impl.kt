/*
 * Defines the Room database's schema and hands out its DAOs. On a new file, the open delegate
 * creates the address, geo_object and geo_part tables and writes the identity row. On every open
 * it turns on foreign key enforcement. After a migration, schema validation compares each table's
 * live columns and foreign keys with those the entities expect, and fails on the first table that
 * differs. The invalidation tracker and clearAllTables both work on the same three table names.
 * Each DAO accessor builds its implementation lazily on first use and returns that same instance
 * afterwards; the implementation receives this database as its connection source.
 */
package ru.syrelio.data

import androidx.room.InvalidationTracker
import androidx.room.RoomOpenDelegate
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.room.util.TableInfo
import androidx.room.util.dropFtsSyncTriggers
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL
import kotlin.reflect.KClass

@Suppress("UNCHECKED_CAST", "KotlinRedundantDiagnosticSuppress")
public class AppDatabase_Impl : AppDatabase() {
  /**
   * Kotlin's default lazy is synchronized, so concurrent first calls to addressDao() still create
   * exactly one AddressDao_Impl, and it is kept for the life of this database object.
   */
  private val addressDao: Lazy<AddressDao> = lazy {
    AddressDao_Impl(this)
  }

  private val geoObjectDao: Lazy<GeoObjectDao> = lazy {
    GeoObjectDao_Impl(this)
  }

  private val geoPartDao: Lazy<GeoPartDao> = lazy {
    GeoPartDao_Impl(this)
  }

  protected override fun createOpenDelegate(): RoomOpenDelegate {
    // Version 1 is the schema version. The first hash is the same string that createAllTables
    // writes into room_master_table, which is how Room recognizes a file created with this schema.
    val _openDelegate: RoomOpenDelegate = object : RoomOpenDelegate(1, "2e9e093bd9fc6f63ede2763c5da6ecc4", "4cec0fc77b2f66e66aa55c22d46c5f48") {
      public override fun createAllTables(connection: SQLiteConnection) {
        connection.execSQL("CREATE TABLE IF NOT EXISTS `address` (`id` TEXT NOT NULL, `name` TEXT, `entrance` TEXT, `object_id` TEXT NOT NULL, `kind` INTEGER NOT NULL, PRIMARY KEY(`id`), FOREIGN KEY(`object_id`) REFERENCES `geo_object`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )")
        connection.execSQL("CREATE TABLE IF NOT EXISTS `geo_object` (`id` TEXT NOT NULL, `level` INTEGER NOT NULL, `lat` REAL NOT NULL, `lon` REAL NOT NULL, PRIMARY KEY(`id`))")
        // The primary key is the pair (id, object_id), so the same part id may occur once under
        // each object, and every lookup or change of a single row needs both values.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `geo_part` (`id` TEXT NOT NULL, `object_id` TEXT NOT NULL, `level` INTEGER NOT NULL, `name` TEXT NOT NULL, `type_name` TEXT, `type_short_name` TEXT, `type_placement` TEXT, PRIMARY KEY(`id`, `object_id`), FOREIGN KEY(`object_id`) REFERENCES `geo_object`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )")
        connection.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
        // Row 42 holds the identity hash, and INSERT OR REPLACE keeps it a single row even if this
        // runs again.
        connection.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '2e9e093bd9fc6f63ede2763c5da6ecc4')")
      }

      // Only the three entity tables are dropped; room_master_table stays.
      public override fun dropAllTables(connection: SQLiteConnection) {
        connection.execSQL("DROP TABLE IF EXISTS `address`")
        connection.execSQL("DROP TABLE IF EXISTS `geo_object`")
        connection.execSQL("DROP TABLE IF EXISTS `geo_part`")
      }

      public override fun onCreate(connection: SQLiteConnection) {
      }

      public override fun onOpen(connection: SQLiteConnection) {
        // SQLite leaves foreign key enforcement off on each new connection. Without this line the
        // CASCADE deletes and the object_id checks in address and geo_part would not happen.
        connection.execSQL("PRAGMA foreign_keys = ON")
        internalInitInvalidationTracker(connection)
      }

      public override fun onPreMigrate(connection: SQLiteConnection) {
      }

      public override fun onPostMigrate(connection: SQLiteConnection) {
        dropFtsSyncTriggers(connection)
      }

      // Column arguments are name, SQL type, not-null, primary-key position (0 for none), default
      // value and origin. For example, address.id is ("TEXT", true, 1): a non-null text column
      // that is first in the key. Tables are checked in the order address, geo_object, geo_part,
      // and the method returns on the first mismatch with both the expected and the found
      // description.
      public override fun onValidateSchema(connection: SQLiteConnection): RoomOpenDelegate.ValidationResult {
        val _columnsAddress: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsAddress.put("id", TableInfo.Column("id", "TEXT", true, 1, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsAddress.put("name", TableInfo.Column("name", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsAddress.put("entrance", TableInfo.Column("entrance", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsAddress.put("object_id", TableInfo.Column("object_id", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsAddress.put("kind", TableInfo.Column("kind", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysAddress: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        // The arguments are the referenced table, the ON DELETE action, the ON UPDATE action, the
        // local columns and the referenced columns. They must agree with the CREATE TABLE text
        // above, or validation reports a mismatch.
        _foreignKeysAddress.add(TableInfo.ForeignKey("geo_object", "CASCADE", "NO ACTION",
            listOf("object_id"), listOf("id")))
        val _indicesAddress: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoAddress: TableInfo = TableInfo("address", _columnsAddress, _foreignKeysAddress,
            _indicesAddress)
        val _existingAddress: TableInfo = TableInfo.read(connection, "address")
        if (!_infoAddress.equals(_existingAddress)) {
          return RoomOpenDelegate.ValidationResult(false,
              "address(ru.syrelio.data.AddressEntity).\n Expected:\n" + _infoAddress + "\n Found:\n" + _existingAddress)
        }
        val _columnsGeoObject: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsGeoObject.put("id", TableInfo.Column("id", "TEXT", true, 1, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsGeoObject.put("level", TableInfo.Column("level", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsGeoObject.put("lat", TableInfo.Column("lat", "REAL", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsGeoObject.put("lon", TableInfo.Column("lon", "REAL", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysGeoObject: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesGeoObject: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoGeoObject: TableInfo = TableInfo("geo_object", _columnsGeoObject,
            _foreignKeysGeoObject, _indicesGeoObject)
        val _existingGeoObject: TableInfo = TableInfo.read(connection, "geo_object")
        // geo_object expects no foreign keys and no indices; any extra one on disk makes the
        // comparison fail.
        if (!_infoGeoObject.equals(_existingGeoObject)) {
          return RoomOpenDelegate.ValidationResult(false,
              "geo_object(ru.syrelio.data.GeoObjectEntity).\n Expected:\n" + _infoGeoObject + "\n Found:\n" + _existingGeoObject)
        }
        val _columnsGeoPart: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsGeoPart.put("id", TableInfo.Column("id", "TEXT", true, 1, null,
            TableInfo.CREATED_FROM_ENTITY))
        // Positions 1 for id and 2 for object_id mirror PRIMARY KEY(`id`, `object_id`); swapping
        // them in the CREATE statement would fail validation.
        _columnsGeoPart.put("object_id", TableInfo.Column("object_id", "TEXT", true, 2, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsGeoPart.put("level", TableInfo.Column("level", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsGeoPart.put("name", TableInfo.Column("name", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsGeoPart.put("type_name", TableInfo.Column("type_name", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsGeoPart.put("type_short_name", TableInfo.Column("type_short_name", "TEXT", false, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsGeoPart.put("type_placement", TableInfo.Column("type_placement", "TEXT", false, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysGeoPart: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        _foreignKeysGeoPart.add(TableInfo.ForeignKey("geo_object", "CASCADE", "NO ACTION",
            listOf("object_id"), listOf("id")))
        val _indicesGeoPart: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoGeoPart: TableInfo = TableInfo("geo_part", _columnsGeoPart, _foreignKeysGeoPart,
            _indicesGeoPart)
        val _existingGeoPart: TableInfo = TableInfo.read(connection, "geo_part")
        if (!_infoGeoPart.equals(_existingGeoPart)) {
          return RoomOpenDelegate.ValidationResult(false,
              "geo_part(ru.syrelio.data.GeoPartEntity).\n Expected:\n" + _infoGeoPart + "\n Found:\n" + _existingGeoPart)
        }
        // Reached only when all three tables matched.
        return RoomOpenDelegate.ValidationResult(true, null)
      }
    }
    return _openDelegate
  }

  protected override fun createInvalidationTracker(): InvalidationTracker {
    // There are no FTS or view tables, so both maps stay empty, and observers are notified only
    // about changes to the three named tables.
    val _shadowTablesMap: MutableMap<String, String> = mutableMapOf()
    val _viewTables: MutableMap<String, Set<String>> = mutableMapOf()
    return InvalidationTracker(this, _shadowTablesMap, _viewTables, "address", "geo_object",
        "geo_part")
  }

  public override fun clearAllTables() {
    // Deletes the rows of all three tables through the base class, leaving the tables themselves
    // in place.
    super.performClear(false, "address", "geo_object", "geo_part")
  }

  protected override
      /**
       * Maps each DAO interface to the converter classes its implementation reports. The
       * geo_object and geo_part implementations report an empty list and call UUIDConverter
       * directly.
       */
      fun getRequiredTypeConverterClasses(): Map<KClass<out Any>, List<KClass<out Any>>> {
    val _typeConvertersMap: MutableMap<KClass<out Any>, List<KClass<out Any>>> = mutableMapOf()
    _typeConvertersMap.put(AddressDao::class, AddressDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(GeoObjectDao::class, GeoObjectDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(GeoPartDao::class, GeoPartDao_Impl.getRequiredConverters())
    return _typeConvertersMap
  }

  public override
      fun getRequiredAutoMigrationSpecClasses(): Set<KClass<out AutoMigrationSpec>> {
    // No auto-migration specs are declared, so this set is always empty.
    val _autoMigrationSpecsSet: MutableSet<KClass<out AutoMigrationSpec>> = mutableSetOf()
    return _autoMigrationSpecsSet
  }

  public override
      fun createAutoMigrations(autoMigrationSpecs: Map<KClass<out AutoMigrationSpec>, AutoMigrationSpec>):
      List<Migration> {
    // Always empty; there are no auto-migrations to run.
    val _autoMigrations: MutableList<Migration> = mutableListOf()
    return _autoMigrations
  }

  /**
   * Repeated calls return the one instance held by the lazy field.
   */
  public override fun addressDao(): AddressDao = addressDao.value

  public override fun geoObjectDao(): GeoObjectDao = geoObjectDao.value

  public override fun geoPartDao(): GeoPartDao = geoPartDao.value
}
