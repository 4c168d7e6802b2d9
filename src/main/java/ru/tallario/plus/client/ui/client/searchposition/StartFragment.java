/*
 * Start screen that looks for the user's location, offering manual address entry and, where
 * allowed, a call button. In onStart, when Google Play services are available, it shows the search
 * state and starts StartInitialLogic's location flow with 25, the navigator and a status callback.
 * For any status other than GRANTED, the callback opens a LocationDialog whose buttons lead either
 * to settings or straight to taxi service selection. When the flow's time expires, the listener
 * shows the failure text. onStop stops location updates and drops all subscriptions, and the next
 * onStart rebuilds them.
 */
package ru.tallario.plus.client.ui.client.searchposition;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

import org.taxi42.client.R;

import ru.syrelio.analytics.AnalyticEvent;
import ru.syrelio.analytics.AnalyticName;
import ru.syrelio.analytics.Analytics;
import ru.syrelio.api.OrderManager;
import ru.syrelio.api.data.GeoInfo;
import ru.tallario.location.LocationManager;
import ru.tallario.location.LocationStatus;
import ru.tallario.navigation.NavigationTarget;
import ru.tallario.navigation.Navigator;
import ru.tallario.navigation.SelectTaxiService;
import ru.tallario.plus.client.ui.client.ToolbarHelper;
import ru.tallario.plus.client.ui.client.ViewAccessibility;
import ru.tallario.plus.client.ui.client.acquiring.DialogService;
import ru.tallario.plus.client.ui.client.splash.AppSettingsTarget;
import ru.tallario.plus.client.ui.client.splash.LocationDialog;
import ru.tallario.plus.client.ui.client.splash.LocationSettingsTarget;
import ru.tallario.plus.client.ui.client.splash.LocationStatusCallback;

@AnalyticName(name = "Определение местоположения")
public class StartFragment extends Hilt_StartFragment {
    // deps
    ViewAccessibility viewAccessibility;

    Navigator navigator;
    DialogService dialogService;

    OrderManager orderManager;
    Analytics analytics;
    public LocationManager locationManager;

    StartInitialLogic initialLogic;

    // view
    private TextView locationText;
    private MaterialProgressBar progressBar;
    private Button enterAddressButton;

    // rx
    private CompositeDisposable disposables;

    /**
     * DISABLED leads to LocationSettingsTarget; every other status that reaches here leads to
     * AppSettingsTarget.
     */
    private NavigationTarget createTarget(boolean locationDisabled) {
        if (locationDisabled) {
            return new LocationSettingsTarget();
        }
        return new AppSettingsTarget();
    }

    /**
     * Only ConnectionResult.SUCCESS counts. Missing, outdated or disabled services all send
     * onStart down its failure branch.
     */
    private boolean isGoogleApiAvailable() {
        return GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(requireContext()) == ConnectionResult.SUCCESS;
    }

    private void launchTarget(NavigationTarget target, Boolean enoughDistance) {
        navigator.launch(target);
    }

    private void openSelectTaxi(Boolean enoughDistance) {
        navigator.navigateTo(new SelectTaxiService());
    }

    /**
     * Status callback for StartInitialLogic. GRANTED answers true at once. Otherwise it shows the
     * dialog and sends settings clicks to the matching target and skip clicks to taxi selection.
     * It returns the dialog results merged with skip clicks, so the caller hears from either path.
     * Its subscriptions sit in disposables and end at onStop.
     */
    private Observable resolveLocation(LocationStatus status) {
        if (status == LocationStatus.GRANTED) {
            return Observable.just(true);
        }

        boolean locationDisabled = status == LocationStatus.DISABLED;
        NavigationTarget target = createTarget(locationDisabled);

        LocationDialog dialog = new LocationDialog(locationDisabled);

        final StartFragment self = StartFragment.this;
        Disposable disposable = dialog.getSettingsClicks().subscribe(ed -> self.launchTarget(target, ed));
        disposables.add(disposable);

        Disposable disposable2 = dialog.getSkipClicks().subscribe(tx -> self.openSelectTaxi(tx));
        disposables.add(disposable2);

        // getSkipClicks is subscribed here a second time: once above for navigation, and once in
        // this merge for the caller.
        Observable merged = Observable.merge(dialog.observeResults(), dialog.getSkipClicks());
        dialogService.show(dialog);
        return merged;
    }


    private void onCallClick(View v) {
        showCall();
    }

    private void onEnterAddressClick(View v) {
        onEnterAddressManually();
    }


    /**
     * Runs from the time-expired listener and leaves the manual address button visible, as onStart
     * set it.
     */
    private void showLocationFailed() {
        locationText.setText(R.string.search_location_fail_text);
        progressBar.setVisibility(View.INVISIBLE);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.activity_start, container, false);

        return root;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onStart() {
        super.onStart();
        // disposables is null on the first run and after onStop drops it, so a fresh set is made here.
        if (disposables == null) {
            disposables = new CompositeDisposable();
        }

        if (isGoogleApiAvailable()) {
            locationText.setText(R.string.search_location_text);
            progressBar.setVisibility(View.VISIBLE);
            enterAddressButton.setVisibility(View.VISIBLE);

            final StartFragment self = StartFragment.this;
            LocationStatusCallback callback = (s) -> self.resolveLocation(s);

            // Set before the flow starts, so an early expiry already reaches showLocationFailed.
            // Each onStart replaces it with a listener that holds this fragment.
            initialLogic.setTimeExpiredListener(() -> self.showLocationFailed());

            Disposable flowDisposables = initialLogic.startLocationFlow(25, navigator, callback);
            disposables.add(flowDisposables);
        } else {
            locationText.setText(R.string.search_location_fail_text);
            progressBar.setVisibility(View.INVISIBLE);
            enterAddressButton.setVisibility(View.VISIBLE);

            // Without Play services no search runs, so location updates are stopped and manual
            // entry is offered instead.
            LocationManager lm = locationManager;
            lm.stopUpdates();
        }
    }

    /**
     * Location updates stop and the subscription set is dropped. onStart builds a new one on the next
     * run.
     */
    @Override
    public void onStop() {
        super.onStop();

        locationManager.stopUpdates();
        if (disposables != null) {
            // Disposing ends the dialog and flow subscriptions. The null value is how onStart
            // knows to create a new set.
            disposables.dispose();
            disposables = null;
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        String title = getString(R.string.fr_home_title);

        ToolbarHelper.Companion.attachToolbar(
                view,
                R.layout.toolbar_start_activity,
                requireActivity(),
                title
        );

        final StartFragment self = StartFragment.this;

        View callBtn = view.findViewById(R.id.call_btn);
        callBtn.setOnClickListener(v -> self.onCallClick(v));

        // These views must be bound here, because onStart uses them and runs after onViewCreated.
        locationText = (TextView) view.findViewById(R.id.location_text);
        enterAddressButton = (Button) view.findViewById(R.id.enter_address_manually_btn);
        enterAddressButton.setOnClickListener(v -> self.onEnterAddressClick(v));

        progressBar = (MaterialProgressBar) view.findViewById(R.id.find_location_progress);
        // Stays hidden until onStart starts a search.
        progressBar.setVisibility(View.INVISIBLE);


        // The call button is made visible only when viewAccessibility allows it; otherwise it
        // keeps the visibility set in the layout.
        if (viewAccessibility.isAccessible(R.id.call_btn)) {
            callBtn.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Shows a long toast reading "call".
     */
    void showCall() {
        Toast.makeText(requireContext(), "call", Toast.LENGTH_LONG).show();
    }

    /**
     * Tracks the click and passes GeoInfo.Companion.getEMPTY() as the location to handleGeoInfo,
     * together with the navigator.
     */
    void onEnterAddressManually() {
        analytics.track(new AnalyticEvent("enter_address_manually_click"));
        initialLogic.handleGeoInfo(GeoInfo.Companion.getEMPTY(), navigator);
    }
}
