/*
 * Abstract binding that holds seven view references, including an EditText, a progress bar, a view
 * switcher and a view stub proxy, together with a ValidateCodeVm field. It sets no values itself;
 * a subclass does the binding.
 */
package ru.tallario.plus.client.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

import ru.tallario.plus.client.ui.client.registration.ValidateCodeVm;

public abstract class FragmentConfirmRegisterBinding extends ViewDataBinding {
  protected FragmentConfirmRegisterBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView titleView, EditText codeInput, TextView hintView,
      MaterialProgressBar progressBar, ViewStubProxy confirmContentStub, Button submitButton,
      ViewSwitcher switcher) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleView = titleView;
    this.codeInput = codeInput;
    this.hintView = hintView;
    this.progressBar = progressBar;
    this.confirmContentStub = confirmContentStub;
    this.submitButton = submitButton;
    this.switcher = switcher;
  }

  public final TextView titleView;

  public final EditText codeInput;

  public final TextView hintView;

  public final MaterialProgressBar progressBar;

  /**
   * The proxy stands in for the stub until the stub is inflated; after that, the inflated content
   * is reached through the proxy.
   */
  public final ViewStubProxy confirmContentStub;

  public final Button submitButton;

  public final ViewSwitcher switcher;

  /**
   * No setter for this field is declared in this type.
   */
  protected ValidateCodeVm mViewModel;
}
