/*
 * Base type for the new-card form binding: it exposes the four card input fields, the form layout
 * and a stub proxy, all supplied through the protected constructor.
 */
package ru.tallario.plus.client.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;

public abstract class FragmentNewCardBinding extends ViewDataBinding {
  public final EditText numberEdit;

  public final EditText expiryEdit;

  public final EditText cvcEdit;

  public final EditText holderEdit;

  public final LinearLayout formLayout;

  public final ViewStubProxy stubProxy;

  /**
   * No model variable is declared here; the local field count goes straight to the base class, and
   * each view is stored as given.
   */
  protected FragmentNewCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText numberEdit, EditText expiryEdit, EditText cvcEdit, EditText holderEdit,
      LinearLayout formLayout, ViewStubProxy stubProxy) {
    super(_bindingComponent, _root, _localFieldCount);
    this.numberEdit = numberEdit;
    this.expiryEdit = expiryEdit;
    this.cvcEdit = cvcEdit;
    this.holderEdit = holderEdit;
    this.formLayout = formLayout;
    this.stubProxy = stubProxy;
  }
}
