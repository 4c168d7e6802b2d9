package ru.tallario.plus.client.ui.client.acquiring;

import androidx.databinding.BaseObservable;

/**
 * State bound to the new card form.
 */
public abstract class NewCardVm extends BaseObservable {

}
