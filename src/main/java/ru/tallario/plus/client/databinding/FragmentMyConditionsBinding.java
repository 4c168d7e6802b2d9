/*
 * Base type for the conditions screen binding: it holds the OptionListVm variable and the stub
 * proxy, leaving all view wiring and rebinding to the implementing class.
 */
package ru.tallario.plus.client.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;

import ru.tallario.plus.client.ui.client.editconditions.OptionListVm;

public abstract class FragmentMyConditionsBinding extends ViewDataBinding {
  protected OptionListVm mOptionListVm;

  public final ViewStubProxy stubProxy;

  protected FragmentMyConditionsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ViewStubProxy stubProxy) {
    super(_bindingComponent, _root, _localFieldCount);
    this.stubProxy = stubProxy;
  }
}
