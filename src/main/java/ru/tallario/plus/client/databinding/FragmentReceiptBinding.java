/*
 * Holds the receipt screen's WebView, a ViewStubProxy for its stub and the vm slot that a subclass
 * fills; the stub's view and binding exist only after the stub is inflated.
 */
package ru.tallario.plus.client.databinding;

import android.view.View;
import android.webkit.WebView;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;

import ru.tallario.plus.client.ui.client.receipt.ReceiptVm;

public abstract class FragmentReceiptBinding extends ViewDataBinding {
    protected ReceiptVm mVm;
    public final ViewStubProxy viewStub;
    public final WebView webView;

    protected FragmentReceiptBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ViewStubProxy viewStub
        , WebView webView
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.viewStub = viewStub;
        this.webView = webView;
    }
}
