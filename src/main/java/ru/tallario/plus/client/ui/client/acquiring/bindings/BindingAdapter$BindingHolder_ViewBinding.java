/*
 * Binds a card row holder's three views from its item view and clears them on unbind. The
 * constructor looks up the card type icon, the masked PAN text and the remove button by id, each
 * required to exist with the expected type, and unbind sets the same three fields to null.
 */
package ru.tallario.plus.client.ui.client.acquiring.bindings;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import org.taxi42.client.R;

public class BindingAdapter$BindingHolder_ViewBinding implements Unbinder {
  private BindingAdapter.BindingHolder target;

  public BindingAdapter$BindingHolder_ViewBinding(BindingAdapter.BindingHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has a different type; the
    // quoted field name is used in that error message.
    target.cardTypeView = Utils.findRequiredViewAsType(source, R.id.cardType, "field 'cardTypeView'", ImageView.class);
    target.maskedPanView = Utils.findRequiredViewAsType(source, R.id.maskedPan, "field 'maskedPanView'", TextView.class);
    target.removeBtn = Utils.findRequiredViewAsType(source, R.id.btn_remove, "field 'removeBtn'", ImageView.class);
  }

  @Override
  public void unbind() {
    BindingAdapter.BindingHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so any later unbind() call fails the check above.
    this.target = null;

    target.cardTypeView = null;
    target.maskedPanView = null;
    target.removeBtn = null;
  }
}
