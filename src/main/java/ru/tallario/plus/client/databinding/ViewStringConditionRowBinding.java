/*
 * Abstract base for an option row binding: it only holds the bound CheckOptionVm and forwards
 * construction to ViewDataBinding, leaving view lookup and binding to the subclass.
 */
package ru.tallario.plus.client.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import ru.tallario.plus.client.ui.client.editconditions.CheckOptionVm;

public abstract class ViewStringConditionRowBinding extends ViewDataBinding {
  protected CheckOptionVm mViewModel;

  protected ViewStringConditionRowBinding(Object _bindingComponent, View _root, int _localFieldCount
      ) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
