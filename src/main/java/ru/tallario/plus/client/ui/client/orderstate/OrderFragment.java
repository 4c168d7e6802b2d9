/*
 * Hosts the active order's screen and swaps child fragments to match the order state. Between
 * onStart and onStop it subscribes to the order manager's destination stream on the main thread.
 * Each update is first offered to the current child's state view model; if that model does not
 * claim the state, a matching child fragment is created and swapped in. A null or cancelled state
 * navigates to the location screen instead. Each swap also updates the toolbar title and the menu
 * button, and shows the home button only on the arrival screen.
 */
package ru.tallario.plus.client.ui.client.orderstate;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import org.taxi42.client.R;

import ru.syrelio.analytics.AnalyticEvent;
import ru.syrelio.analytics.Analytics;
import ru.syrelio.api.Nullable;
import ru.syrelio.api.OrderManager;
import ru.syrelio.api.data.Order;
import ru.tallario.navigation.LocationTarget;
import ru.tallario.navigation.Navigator;
import ru.tallario.plus.client.ui.client.ToolbarHelper;
import ru.tallario.plus.client.ui.client.orderstate.onway.OnWayFragment;
import ru.tallario.plus.client.ui.client.orderstate.reachpoint.ReachPointFragment;
import ru.tallario.plus.client.ui.client.orderstate.routetoclient.RouteToClientFragment;
import ru.tallario.plus.client.ui.client.orderstate.search.TaxiSearchFragment;
import ru.tallario.plus.client.ui.client.orderstate.waitclient.WaitClientFragment;
import ru.tallario.plus.client.utils.resolution.DialogUIResolution;
import ru.tallario.plus.client.utils.resolution.ResolveType;

public class OrderFragment extends Hilt_OrderFragment {
    OrderManager orderManager;
    Navigator navigator;
    DialogUIResolution dialogResolution;
    Analytics analytics;

    private Disposable subscription;
    private Toolbar toolbar;
    private View homeButton;
    private TextView titleView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.activity_order_state, container, false);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Subscribing in onStart and disposing in onStop limits order updates to the time the
        // fragment is visible.
        subscription = orderManager.getDestinationSubject()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onOrderUpdated, this::onStateError);
    }

    @Override
    public void onStop() {
        super.onStop();
        if (subscription != null) {
            subscription.dispose();
            subscription = null;
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        OrderStateFragment stateFragment = findChangableFragment();
        // When the child is not a changeable state fragment, the toolbar starts with an empty
        // title.
        String title = "";
        if (stateFragment != null) {
            title = getString(stateFragment.getTitleRes());
        }
        toolbar = ToolbarHelper.Companion.attachToolbar(view, R.layout.toolbar_order_state, requireActivity(), title);

        // Lets the restored child show or hide the menu button in the freshly attached toolbar.
        if (stateFragment != null) {
            stateFragment.addMenuButton(toolbar);
        }
        titleView = toolbar.findViewById(R.id.title);
        homeButton = toolbar.findViewById(R.id.action_home);
        homeButton.setOnClickListener(this::onHomeClick);
    }

    private ChangableOrderStateFragment findChangableFragment() {
        Fragment menuableFragment = getChildFragmentManager().findFragmentById(R.id.fragment_container);
        // Only the changeable subtype has a menu button to wire, so any other child yields null
        // here.
        if (menuableFragment instanceof ChangableOrderStateFragment) {
            return (ChangableOrderStateFragment) menuableFragment;
        }
        return null;
    }

    private void onHomeClick(View v) {
        goHome();
    }

    private void goHome() {
        analytics.track(new AnalyticEvent("home_button_click"));
        // Passing null as the new fragment makes switchFragment navigate to the location screen
        // and hide the home button.
        switchFragment(null, currentStateFragment());
    }

    private void onStateError(Throwable e) {
        dialogResolution.resolveWithType(e, ResolveType.LOG_DIALOG);
    }

    private void onOrderUpdated(Nullable<Order> order) {
        OrderStateFragment stateFragment = currentStateFragment();
        StateVm configVm = stateFragment == null ? null : stateFragment.getStateVm();

        // An absent order is treated the same as a null state, which later leads to leaving the
        // screen.
        Order.State orderState = order.getValue() == null ? null : order.getValue().getState();

        // If the current child's view model already handles this state, the child stays on screen.
        // With no current child, a new fragment is always chosen.
        if (configVm != null) {
            if (orderState != null && configVm.isStateHandled(orderState)) {
                return;
            }
        }

        showFragmentForState(stateFragment, orderState);
    }

    private void showFragmentForState(Fragment currentFragment, Order.State orderState) {
        OrderStateFragment stateFramgent = createStateFragment(orderState);
        switchFragment(stateFramgent, currentFragment);
    }

    public OrderStateFragment currentStateFragment() {
        return (OrderStateFragment) getChildFragmentManager().findFragmentById(R.id.fragment_container);
    }

    public OrderStateFragment createStateFragment(Order.State state) {
        // A null result tells switchFragment to navigate away rather than replace the child.
        if (state == null) {
            return null;
        }

        switch (state) {
            case NEW:
            case DRIVER_SEARCH:
            case RESERVED:
                return new TaxiSearchFragment();
            case DRIVER_WAIT:
            case DRIVER_LATE:
                return new RouteToClientFragment();
            case CLIENT_NOTIFY:
            case CLIENT_WAIT:
            case CLIENT_LATE:
                return new WaitClientFragment();
            case ON_WAY:
                return new OnWayFragment();
            case ARRIVED:
                return new ReachPointFragment();
            // A cancelled order has no state screen, so it also leaves the order screen.
            case CANCELED:
                return null;
        }
        // Reached only for an enum constant not listed above.
        throw new RuntimeException("Не поддерживаемое состояние.");
    }

    public void switchFragment(OrderStateFragment stateFragment, Fragment currentFragment) {
        int btnVisibility = View.GONE;
        if (stateFragment == null) {
            navigator.navigateTo(new LocationTarget());
        } else {
            // The home button is visible only when the new child is exactly the arrival fragment;
            // subclasses do not count.
            btnVisibility = stateFragment.getClass() == ReachPointFragment.class ? View.VISIBLE : View.GONE;

            FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
            // The slide animation plays only when a fragment is being replaced. The first child
            // appears without it.
            if (currentFragment != null) {
                transaction.setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left);
            }

            transaction.replace(R.id.fragment_container, stateFragment).commit();

            // Updates the menu button right after the replacement, using the toolbar set up in
            // onViewCreated.
            stateFragment.addMenuButton(toolbar);

            // The title view exists only after onViewCreated, so a switch that comes earlier skips
            // the title update.
            if (titleView != null) {
                titleView.setText(stateFragment.getTitleRes());
            }
        }
        homeButton.setVisibility(btnVisibility);
    }
}
