package ru.syrelio.data

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import java.util.UUID

/**
 * Сущность адреса.
 *
 * @property id идентификатор адреса;
 * @property name название адреса;
 * @property entrance данные о подъезде, если они указаны;
 * @property objectId идентификатор объекта, к которому относится адрес;
 * @property kind числовой код вида адреса.
 */
@Entity(tableName = "address")
data class AddressEntity(
    @PrimaryKey
    val id: UUID,
    val name: String?,
    val entrance: String?,
    @ColumnInfo(name = "object_id")
    val objectId: UUID,
    val kind: Int,
)
