/*
 * Declares the one injection method that Hilt_EditNoteFragment casts its component to.
 */
package ru.tallario.plus.client.ui.client.editnote;

public interface EditNoteFragment_GeneratedInjector {
  void inject(EditNoteFragment fragment);
}
