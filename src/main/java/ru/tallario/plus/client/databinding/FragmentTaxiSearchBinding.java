/*
 * Abstract binding base for the taxi-search screen. It exposes the map FrameLayout and the
 * RadarScanView as public fields and holds the taxi-search and order-menu vms that an
 * implementation binds.
 */
package ru.tallario.plus.client.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;

import ru.tallario.plus.client.ui.client.orderstate.OrderMenuVm;
import ru.tallario.plus.client.ui.client.orderstate.search.TaxiSearchVm;
import ru.tallario.plus.client.ui.common.widget.RadarScanView;

public abstract class FragmentTaxiSearchBinding extends ViewDataBinding {
  public final FrameLayout frameLayout;

  public final RadarScanView radarScanView;

  protected TaxiSearchVm mTaxiSearchVm;

  protected OrderMenuVm mOrderMenuVm;

  protected FragmentTaxiSearchBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout frameLayout, RadarScanView radarScanView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.frameLayout = frameLayout;
    this.radarScanView = radarScanView;
  }
}
