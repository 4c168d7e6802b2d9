/*
 * Abstract binding base for the wait-client screen. It holds the wait-client, order-menu and
 * order-map vms that an implementation binds, declares no view fields, and only forwards its
 * constructor arguments.
 */
package ru.tallario.plus.client.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import ru.tallario.plus.client.ui.client.orderstate.OrderMenuVm;
import ru.tallario.plus.client.ui.client.orderstate.routetoclient.OrderMapVm;
import ru.tallario.plus.client.ui.client.orderstate.waitclient.WaitClientVm;

public abstract class FragmentWaitClientBinding extends ViewDataBinding {
  protected WaitClientVm mWaitClientVm;

  protected OrderMenuVm mOrderMenuVm;

  protected OrderMapVm mOrderMapVm;

  protected FragmentWaitClientBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
