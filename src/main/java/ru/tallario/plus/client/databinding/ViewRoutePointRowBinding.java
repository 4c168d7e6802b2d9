/*
 * Abstract base for the route-point row binding: it holds the bound RoutePointVm and the row's
 * image view, which the subclass constructor passes in, and leaves all binding work to the
 * subclass.
 */
package ru.tallario.plus.client.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import ru.tallario.plus.client.ui.client.main.RoutePointVm;

public abstract class ViewRoutePointRowBinding extends ViewDataBinding {
  protected RoutePointVm mViewModel;

  public final ImageView routePointImage;

  protected ViewRoutePointRowBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView routePointImage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.routePointImage = routePointImage;
  }
}
