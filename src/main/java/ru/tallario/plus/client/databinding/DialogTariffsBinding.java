/*
 * Abstract binding that holds a title TextView and a TariffDialogVm field.
 * DialogTariffsBindingImpl binds that model to the flipper, the text and the two buttons.
 */
package ru.tallario.plus.client.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import ru.tallario.plus.client.ui.dialogs.tariff.TariffDialogVm;

public abstract class DialogTariffsBinding extends ViewDataBinding {
  protected DialogTariffsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView titleView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleView = titleView;
  }

  public final TextView titleView;

  protected TariffDialogVm mViewModel;
}
