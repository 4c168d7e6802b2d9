/*
 * Order-state screen that inflates its data-bound layout and binds the injected TaxiSearchVm and
 * the menu view model. It also places a map in the R.id.map container, with the zoom and position
 * controls off and a default zoom of 16. The map reports readiness to the view model, and the view
 * model is disposed when the fragment is destroyed.
 */
package ru.tallario.plus.client.ui.client.orderstate.search;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import javax.inject.Inject;

import org.taxi42.client.BR;
import org.taxi42.client.R;

import ru.syrelio.analytics.AnalyticName;
import ru.tallario.plus.client.ui.client.orderstate.StateVm;
import ru.tallario.plus.client.ui.client.orderstate.map.MapFragment;
import ru.tallario.plus.client.ui.client.orderstate.map.MapOptions;
import ru.tallario.plus.client.ui.client.orderstate.map.OnMapReadyCallback;

@AnalyticName(name = "Заказ принят")
public class TaxiSearchFragment extends Hilt_TaxiSearchFragment {

    @Inject
    public TaxiSearchVm viewModel;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        final ViewDataBinding binding = DataBindingUtil.inflate(inflater, getLayoutId(), container, false);
        // getStateVm returns viewModel, which injection during onAttach has already set by the
        // time this runs.
        binding.setVariable(67, getStateVm());
        binding.setVariable(BR.menuVm, menuVm);
        MapOptions options = new MapOptions();
        options.setZoomInEnabled(false);
        options.setZoomOutEnabled(false);
        options.setPositionEnabled(false);
        options.setDefaultZoom(16);
        MapFragment mapFragment = MapFragment.newInstance(options);
        // Throws ClassCastException if the state view model does not implement OnMapReadyCallback.
        mapFragment.setOnMapReadyCallback((OnMapReadyCallback) getStateVm());
        // Each new view puts a fresh MapFragment into the container, replacing any earlier one
        // there.
        getChildFragmentManager().beginTransaction().replace(R.id.map, mapFragment).commit();
        return binding.getRoot();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The view model follows the order from its construction, so it stops with the fragment.
        viewModel.dispose();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_taxi_search;
    }

    @Override
    public int getTitleRes() {
        return R.string.activity_taxi_search;
    }

    @Override
    public StateVm getStateVm() {
        return viewModel;
    }
}
