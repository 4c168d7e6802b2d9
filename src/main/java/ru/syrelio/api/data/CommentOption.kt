/*
 * OrderOption carrying a comment string; type defaults to 1 unless given.
 */
package ru.syrelio.api.data

data class CommentOption(override val id: Int,
                         override val name: String,
                         val comment: String,
                         override val readonly: Boolean,
                         override val type: Int = 1): OrderOption
