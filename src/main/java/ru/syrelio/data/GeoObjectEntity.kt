/*
 * Row of the geo_object table: a UUID primary key stored as text, an integer level, and latitude
 * and longitude as REAL.
 */
package ru.syrelio.data

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import java.util.UUID

@Entity(tableName = "geo_object")
data class GeoObjectEntity(
    @PrimaryKey @ColumnInfo(name = "id") val id: UUID,
    @ColumnInfo("level") val level: Int,
    @ColumnInfo("lat") val lat: Double,
    @ColumnInfo("lon") val lon: Double
)
