/*
 * Time-valued order option whose price, unlike the other fields, is mutable and starts at 0.
 */
package ru.syrelio.api.data

data class TimeOption(
    override val id: Int,
    override val name: String,
    val time: Long,
    override val readonly: Boolean,
    override val type: Int = 2,
    override var price: Int = 0
) : OrderOption, PriceOption
