/*
 * Abstract binding that holds a message TextView and a ConfirmDialog field.
 * DialogConfirmBindingImpl fills that field and binds the dialog's message and button clicks to
 * it.
 */
package ru.tallario.plus.client.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import ru.tallario.plus.client.ui.dialogs.confirm.ConfirmDialog;

public abstract class DialogConfirmBinding extends ViewDataBinding {
  protected DialogConfirmBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView messageView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.messageView = messageView;
  }

  public final TextView messageView;

  protected ConfirmDialog mDialog;
}
