/*
 * Abstract binding base for the route-to-client screen. It holds the route-to-client, order-menu
 * and order-map vms that an implementation binds, and exposes no views as fields.
 */
package ru.tallario.plus.client.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import ru.tallario.plus.client.ui.client.orderstate.OrderMenuVm;
import ru.tallario.plus.client.ui.client.orderstate.routetoclient.OrderMapVm;
import ru.tallario.plus.client.ui.client.orderstate.routetoclient.RouteToClientVm;

public abstract class FragmentRouteToClientBinding extends ViewDataBinding {
  protected RouteToClientVm mRouteToClientVm;

  protected OrderMenuVm mOrderMenuVm;

  protected OrderMapVm mOrderMapVm;

  protected FragmentRouteToClientBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
