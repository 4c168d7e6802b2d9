/*
 * OrderOption carrying a list of driver strings; type defaults to 3 unless given.
 */
package ru.syrelio.api.data

data class DriverOption(override val id: Int,
                        override val name: String,
                        val drivers: List<String>,
                        override val readonly: Boolean,
                        override val type: Int = 3): OrderOption
