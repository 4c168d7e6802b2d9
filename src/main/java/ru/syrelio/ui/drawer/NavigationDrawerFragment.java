/*
 * Side navigation drawer whose menu shows a cards entry when remote config key payment_enabled is
 * true, plus a log-in or log-out entry chosen by UserManager.isLoggedIn. onCreateView binds
 * MainMenuVm and attaches a NavigationDrawerAdapter, and updateMenuItems rebuilds its list on
 * every onStart and after log-out. setUp must be called with the activity's DrawerLayout and
 * Toolbar before toggleDrawer is used; it locks the drawer closed and tracks open and close
 * events. A tapped item goes through onItemSelected to handleNavigationItem, which navigates or
 * asks to confirm log-out.
 */
package ru.syrelio.ui.drawer;

import android.animation.ArgbEvaluator;
import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.taxi42.client.R;

import ru.syrelio.analytics.AnalyticEvent;
import ru.syrelio.analytics.Analytics;
import ru.syrelio.api.ResetOrderUseCase;
import ru.syrelio.api.data.PaymentMethod;
import ru.syrelio.core.ArgumentNullException;
import ru.syrelio.core.UserManager;
import ru.syrelio.data.PaymentMethodRepo;
import ru.tallario.navigation.CardListTarget;
import ru.tallario.navigation.MainTarget;
import ru.tallario.navigation.Navigator;
import ru.tallario.navigation.RegisterTarget;
import ru.tallario.plus.client.RemoteConfig;
import ru.tallario.plus.client.adapters.NavigationDrawerAdapter;
import ru.tallario.plus.client.data.manager.AppSettingsManager;
import ru.tallario.plus.client.models.NavigationItem;
import ru.tallario.plus.client.ui.client.acquiring.AcquiringMode;
import ru.tallario.plus.client.ui.dialogs.CustomAlertDialog;

public class NavigationDrawerFragment extends Hilt_NavigationDrawerFragment {

    /**
     * Resolved in onCreate and used as the starting colour of the toolbar blend.
     */
    int primaryColor;
    RemoteConfig remoteConfig;
    MainMenuVm mainMenuVm;
    Analytics analytics;
    AppSettingsManager appSettingsManager;
    Navigator navigator;
    ResetOrderUseCase resetOrderUseCase;
    PaymentMethodRepo paymentMethodRepo;
    protected UserManager userManager;
    private DrawerLayout drawerLayout;
    private View drawerTouchArea;
    private NavigationDrawerAdapter drawerAdapter;
    private Toolbar toolbar;
    /**
     * Last chosen list position, kept across recreation through the saved state bundle.
     */
    private int selectedPosition = 0;
    final ArgbEvaluator argbEvaluator = new ArgbEvaluator();

    /**
     * Adapts onItemSelected to the callback interface; handed to the adapter in setupRecyclerView.
     */
    private final INavigationDrawerCallbacks itemCallbacks = this::onItemSelected;

    public NavigationDrawerFragment() {
        // Required empty public constructor
    }

    /**
     * Tracks the click, then shows a confirmation dialog in the child fragment manager under tag
     * "DLG"; only its positive button runs performLogOut.
     */
    private void showLogOutConfirmation() {
        analytics.track(new AnalyticEvent("menu_log_out_click"));

        new CustomAlertDialog.Builder(requireContext())
                .setTitle("Удаление данных")
                .setMessage("Вы уверены что хотите удалить номер телефона?")
                .setPositiveButton(R.string.btn_delete, this::performLogOut)
                .setNegativeButton(R.string.btn_cancel)
                .build()
                .show(getChildFragmentManager(), "DLG");
    }

    /**
     * Clears stored user data, restores the UserManager state, sets cash as the default payment
     * method and resets the order, then rebuilds the menu from the new login state before calling
     * the onUserLoggedOut hook.
     */
    private void performLogOut(CustomAlertDialog dialog, View v) {
        appSettingsManager.clearUser();
        userManager.restoreUser();
        paymentMethodRepo.setDefaultPaymentMethod(PaymentMethod.Companion.getCASH());
        resetOrderUseCase.reset();
        updateMenuItems();
        onUserLoggedOut();
    }

    /**
     * The drawer is closed and the toolbar reset only after setUp has supplied a DrawerLayout.
     */
    private void onItemSelected(int position, NavigationItem navigationItem) {
        selectedPosition = position;
        if (drawerLayout != null) {
            drawerLayout.closeDrawer(drawerTouchArea);
            // Fraction 0 makes updateToolbarColor return primaryColor, restoring the toolbar's
            // normal colour.
            updateToolbarColor(0);
        }

        handleNavigationItem(position, navigationItem);
        drawerAdapter.selectPosition(position);
    }

    /**
     * Only CARDS, LOG_IN and LOG_OUT have actions; any other item just closes the drawer below.
     */
    private void handleNavigationItem(int position, NavigationItem item) {
        switch (item) {
            case CARDS:
                analytics.track(new AnalyticEvent("menu_cards_click"));
                navigator.navigateTo(new CardListTarget(AcquiringMode.DEFAULT_MODE));
                break;

            case LOG_IN:
                analytics.track(new AnalyticEvent("menu_log_in_click"));
                // The register screen is given MainTarget as the place to go on from.
                navigator.navigateTo(new RegisterTarget(new MainTarget()));
                break;
            case LOG_OUT:
                showLogOutConfirmation();
                break;
        }

        if (drawerLayout != null) {
            drawerLayout.closeDrawer(Gravity.START);
        }
    }

    /**
     * outPercent 0 gives primaryColor and 1 gives Color.WHITE, with values in between blending the
     * two; needs toolbar from setUp.
     */
    private void updateToolbarColor(float outPercent) {
        int color = (int) argbEvaluator.evaluate(outPercent, primaryColor, Color.WHITE);
        toolbar.setBackgroundColor(color);
    }

    /**
     * Builds a vertical, fixed-size list; the adapter starts with null as its first argument and
     * receives its items from updateMenuItems.
     */
    private void setupRecyclerView(RecyclerView rvDrawer) {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvDrawer.setLayoutManager(layoutManager);
        rvDrawer.setHasFixedSize(true);

        // Must exist before onStart, because updateMenuItems writes into this adapter.
        drawerAdapter = new NavigationDrawerAdapter(null, itemCallbacks);
        rvDrawer.setAdapter(drawerAdapter);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restores the index saved in onSaveInstanceState, and the key must match the one written there.
        if (savedInstanceState != null) {
            selectedPosition = savedInstanceState.getInt("selected_navigation_drawer_position");
        }

        // Safe to call requireContext here because onCreate runs after onAttach.
        primaryColor = ContextCompat.getColor(requireContext(), R.color.colorPrimary);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ViewDataBinding binding = DataBindingUtil.inflate(inflater, R.layout.fragment_navigation_drawer, container, false);

        binding.setVariable(68, mainMenuVm);

        // The list is found by id inside the inflated layout, not by a binding field.
        RecyclerView rvDrawer = binding.getRoot().findViewById(R.id.drawerList);
        setupRecyclerView(rvDrawer);

        return binding.getRoot();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Same key that onCreate reads back.
        outState.putInt("selected_navigation_drawer_position", selectedPosition);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Rebuilds the menu whenever the fragment starts, so a login state changed elsewhere shows
        // up.
        updateMenuItems();
    }

    /**
     * Empty hook for subclasses, called last in performLogOut.
     */
    protected void onUserLoggedOut() {
    }

    public void setUp(int fragmentId, DrawerLayout drawerLayout, Toolbar toolbar) {
        final Activity activity = getActivity();
        // Throws ArgumentNullException when getActivity() returns null. fragmentId must name a view in that
        // activity, or the next line throws NullPointerException.
        if (activity == null) throw new ArgumentNullException("activity");
        drawerTouchArea = activity.findViewById(fragmentId);
        // Returning true consumes every touch on this view, so touches do not reach views beneath
        // the drawer.
        drawerTouchArea.setOnTouchListener((v, event) -> true);
        this.drawerLayout = drawerLayout;
        this.toolbar = toolbar;

        // Locked closed, so swipes cannot open the drawer; toggleDrawer still opens and closes it
        // in code.
        this.drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        this.drawerLayout.setFocusableInTouchMode(false);

        DrawerLayout.DrawerListener listener = new DrawerLayout.DrawerListener() {
            @Override
            public void onDrawerOpened(View drawerView) {
                // Returns early when isAdded() is false, so no event is tracked and getActivity() is not called.
                if (!isAdded()) return;

                analytics.track(new AnalyticEvent("menu_opened"));
                getActivity().invalidateOptionsMenu();
            }

            @Override
            public void onDrawerClosed(View drawerView) {
                if (!isAdded()) return;

                analytics.track(new AnalyticEvent("menu_closed"));
                getActivity().invalidateOptionsMenu();
            }

            @Override
            public void onDrawerStateChanged(int newState) {
            }

            @Override
            public void onDrawerSlide(View drawerView, float slideOffset) {

            }
        };
        // setDrawerListener replaces the listener set earlier, so repeated setUp calls leave a
        // single listener.
        drawerLayout.setDrawerListener(listener);
    }

    /**
     * Example: with payment_enabled true and no logged-in user the list is [CARDS, LOG_IN]; with
     * it false and a logged-in user it is [LOG_OUT].
     */
    public void updateMenuItems() {
        List<NavigationItem> dataItems = new ArrayList<>();

        if (remoteConfig.getBoolean("payment_enabled")) {
            dataItems.add(NavigationItem.CARDS);
        }

        if (userManager.isLoggedIn()) {
            dataItems.add(NavigationItem.LOG_OUT);
        } else dataItems.add(NavigationItem.LOG_IN);

        drawerAdapter.replaceItems(dataItems);
    }

    /**
     * Chooses close or open from the start-side drawer's state; requires setUp to have run.
     */
    public void toggleDrawer() {
        if (drawerLayout.isDrawerOpen(Gravity.START)) {
            drawerLayout.closeDrawer(Gravity.START);
        } else drawerLayout.openDrawer(Gravity.START);
    }
}
