package ru.tallario.plus.client.ui.dialogs;

import dagger.hilt.android.AndroidEntryPoint;

/**
 * The dialog about the card's CVV code; nothing in the app opens it.
 */
@AndroidEntryPoint
public class CvvInfoDialogFragment extends Hilt_CvvInfoDialogFragment {
}
