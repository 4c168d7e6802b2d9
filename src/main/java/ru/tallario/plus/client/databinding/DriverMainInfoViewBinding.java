/*
 * Abstract binding that exposes an avatar image and two text views and holds a DriverDetailsVm.
 * The subclass implements setViewModel to observe the model and fill the texts.
 */
package ru.tallario.plus.client.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import ru.tallario.plus.client.ui.client.orderstate.routetoclient.DriverDetailsVm;

public abstract class DriverMainInfoViewBinding extends ViewDataBinding {
  protected DriverMainInfoViewBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatImageView avatarView, TextView carInfoText,
      TextView changeCar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.avatarView = avatarView;
    this.carInfoText = carInfoText;
    this.changeCar = changeCar;
  }

  /**
   * Located by id only; DriverMainInfoViewBindingImpl does not fill it from the view model.
   */
  public final AppCompatImageView avatarView;

  public final TextView carInfoText;

  /**
   * DriverMainInfoViewBindingImpl writes the driver name, not car data, into this view.
   */
  public final TextView changeCar;

  protected DriverDetailsVm mViewModel;

  public abstract void setViewModel(@Nullable DriverDetailsVm viewModel);
}
