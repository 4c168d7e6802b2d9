/*
 * Edits the free-text order comment. The init subscription copies the first CommentOption from the
 * extras into note, and the setter notifies the binding. saveNote writes the trimmed text back
 * both as a GENERAL note and as a CommentOption in the extras, then pops back.
 */
package ru.tallario.plus.client.ui.client.editnote

import androidx.databinding.BaseObservable
import androidx.databinding.Bindable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import org.taxi42.client.BR
import ru.syrelio.api.OrderManager
import ru.syrelio.api.data.CommentOption
import ru.syrelio.api.data.NoteKind
import ru.syrelio.api.data.OrderNote
import ru.syrelio.logging.Logger
import ru.tallario.navigation.Navigator

class EditNoteVm(
        private val orderManager: OrderManager,
        private val navigator: Navigator,
        logger: Logger
) : BaseObservable() {

    private val disposables = CompositeDisposable()

    @get:Bindable
    var note: String = ""
        set(value) {
            field = value
            notifyPropertyChanged(BR.note)
        }

    init {
        orderManager.extrasSubject
                .subscribe(this::onOptionListChanged, logger::error)
                .addTo(disposables)
    }

    /**
     * A list with no CommentOption leaves the current note unchanged. saveNote's own emission
     * comes back here and sets note to the trimmed text.
     */
    private fun onOptionListChanged(list: List<*>) {
        val commentOption = list.filterIsInstance<CommentOption>().firstOrNull()
        if (commentOption != null) {
            note = commentOption.comment
        }
    }

    fun clearNote() {
        note = ""
    }

    fun dispose() {
        disposables.clear()
    }

    fun saveNote() {
        // All existing GENERAL notes are dropped and other kinds kept. Example: "  hi " is saved
        // as one GENERAL note "hi", while "   " saves none.
        val notes = orderManager.notesSubject.value?.filter { it.kind != NoteKind.GENERAL }
                ?: emptyList()
        val newNotes = mutableListOf<OrderNote>()
        newNotes.addAll(notes)
        val trimmedNote = note.trim()
        if (trimmedNote.isNotEmpty()) {
            newNotes.add(OrderNote(trimmedNote, NoteKind.GENERAL))
        }
        orderManager.notesSubject.onNext(newNotes)

        // Any existing comment option is removed before the new one is appended.
        val conditions = (orderManager.extrasSubject.value ?: emptyList()).filterNot { it is CommentOption }
        val commentOption = orderManager.optionsSubject.value
                ?.filterIsInstance<CommentOption>()
                ?.firstOrNull()
                ?.let { option -> option.copy(comment = trimmedNote) }
        // The new comment is copied from the first CommentOption in the available options, even
        // when the trimmed text is empty. If none exists, the extras are left as they were.
        if (commentOption != null) {
            orderManager.extrasSubject.onNext(conditions + commentOption)
        }
        navigator.popBack()
    }
}
