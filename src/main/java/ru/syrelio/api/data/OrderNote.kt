/*
 * Holds one note on an order: its text and a NoteKind.
 */
package ru.syrelio.api.data

data class OrderNote(
    val text: String,
    val kind: NoteKind
)
