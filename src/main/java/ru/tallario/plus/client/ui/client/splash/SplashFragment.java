/*
 * Start-up screen that shows a five-second progress bar while SplashInitialLogic chooses where to
 * navigate. onStart sets the error listener, registers for network changes, starts the bar and
 * subscribes to the flow. onStop reverses these steps: it pauses the bar, disposes the
 * subscription and removes the dialog and the listener. Losing the network shows a dialog that
 * leads to settings or to a quit confirmation, and regaining it removes that dialog. Errors from
 * the flow pause the bar and are passed to the dialog resolution.
 */
package ru.tallario.plus.client.ui.client.splash;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import dagger.hilt.android.AndroidEntryPoint;

import javax.inject.Inject;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import org.taxi42.client.R;

import ru.syrelio.analytics.AnalyticName;
import ru.syrelio.logging.Logger;
import ru.tallario.location.LocationManager;
import ru.tallario.navigation.Navigator;
import ru.tallario.plus.client.NetworkChangeReceiver;
import ru.tallario.plus.client.ui.dialogs.CustomAlertDialog;
import ru.tallario.plus.client.utils.NetworkUtils;
import ru.tallario.plus.client.utils.resolution.DialogUIResolution;
import ru.tallario.plus.client.utils.resolution.ResolveType;

@AndroidEntryPoint(Fragment.class)
@AnalyticName(name = "Загрузочный экран")
public class SplashFragment extends Hilt_SplashFragment {

    /**
     * Drives both the bar, whose maximum becomes 5000 for a 5000 ms animation, and the flow's
     * timer, which decides after about six seconds.
     */
    private final int progressSeconds = 5;

    @Inject
    SplashInitialLogic initialLogic;
    @Inject
    public Logger logger;
    @Inject
    public LocationManager locationManager;

    @Inject
    Navigator navigator;

    @Inject
    DialogUIResolution dialogResolution;

    private ProgressBar progressBar;
    private CompositeDisposable disposables;
    private ProgressAnimation progressAnimation;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Set true in onSaveInstanceState and false in onCreate and onResume. showNetworkError checks it through isInactive.
     */
    private boolean active;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        active = false;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.activity_splash_screen, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        progressBar = view.findViewById(R.id.progress_bar);
        // The maximum is in milliseconds, matching ProgressAnimation's scale of one unit per
        // millisecond.
        progressBar.setMax(progressSeconds * 1000);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Each start creates a new animation object, so no saved pause time carries over; with a
        // single target value, the animator starts from the bar's current progress.
        progressAnimation = new ProgressAnimation();
        // Must come before startLocationFlow, which captures the listener when it builds its
        // subscriber.
        initialLogic.setErrorListener(new OnErrorListener());
        // onStop disposes and nulls the container, so a new one is needed each time the flow restarts
        // here.
        if (disposables == null) {
            disposables = new CompositeDisposable();
        }

        NetworkChangeReceiver.addListener(networkListener);
        progressAnimation.startProgress(progressSeconds, progressBar);
        // Passing null as the status callback makes the flow skip status resolution and wait
        // directly for a fresh location or the timer.
        Disposable disposable = initialLogic.startLocationFlow(progressSeconds, navigator, null);
        disposables.add(disposable);
    }

    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
        active = true;
        super.onSaveInstanceState(savedInstanceState);
    }

    @Override
    public void onResume() {
        active = false;
        super.onResume();
    }

    @Override
    public void onStop() {
        super.onStop();

        progressAnimation.pauseProgress();
        // Disposing stops the flow, so no navigation happens after this point. Nulling the field
        // makes onStart create a fresh container.
        if (disposables != null) {
            disposables.dispose();
            disposables = null;
        }

        // Removes any network or quit dialog; both are kept under the DLG tag.
        dismissDialog(getChildFragmentManager());
        NetworkChangeReceiver.removeListener(networkListener);
    }

    /**
     * Если сети нет, показываем диалог с ошибкой.
     */
    private boolean checkNetwork() {
        if (!NetworkUtils.isNetworkAvailable(requireContext())) {
            // Posted to the main handler, so the dialog is shown from the main thread's queue
            // rather than inside the network callback.
            mainHandler.post(this::showNetworkError);
            return false;
        }
        return true;
    }

    private final NetworkChangeReceiver.NetworkChangeListener networkListener = this::onNetworkChanged;

    public boolean isInactive() {
        return !active;
    }

    class OnErrorListener implements InitialLogic.OnErrorListener {

        @Override
        public void onError(Throwable throwable) {
            // Stops the bar so it does not keep filling while the error is shown.
            progressAnimation.pauseProgress();

            dialogResolution.resolveWithType(throwable,
                    ResolveType.LOG_DIALOG);
        }

    }


    private void onSettingsClick(CustomAlertDialog alertDialog, View view) {
        // Opens the general system settings with request code 2; the result is not handled, and
        // coming back to the screen runs onStart, which restarts the flow.
        startActivityForResult(new Intent(Settings.ACTION_SETTINGS), 2);
    }

    private void onQuitClick(CustomAlertDialog customAlertDialog, View view) {
        requireActivity().finish();
    }

    private void showNetworkError() {
        // Skips the dialog after onSaveInstanceState, when showing a fragment dialog on saved
        // state could fail.
        if (isInactive()) {
            final FragmentManager fm = getChildFragmentManager();
            // Cancelling this dialog opens the quit confirmation, which uses the same DLG tag, so
            // dismissDialog removes whichever of the two is showing.
            new CustomAlertDialog.Builder(requireContext())
                    .setPositiveButton(R.string.btn_ok, this::onSettingsClick)
                    .setMessage(R.string.msg_ERROR_NETWORK_OPERATION)
                    .setOnCancelListener(dialog -> showQuitConfirm(fm, dialog))
                    .show(fm, "DLG");
        }
    }

    public void dismissDialog(FragmentManager fm) {
        if (null == fm) {
            throw new NullPointerException("FragmentManager не может быть Null ссылкой.");
        }
        Fragment prev = fm.findFragmentByTag("DLG");
        if (null != prev) {
            // commitAllowingStateLoss lets removal work from onStop, which may run after the state
            // is saved, where a plain commit would throw.
            fm.beginTransaction().remove(prev).commitAllowingStateLoss();
        }
    }

    private void onNetworkChanged(boolean online) {
        // Availability is re-read through NetworkUtils: when the network is up, the DLG dialog is
        // removed, and when it is down, checkNetwork posts the error dialog.
        if (checkNetwork()) {
            dismissDialog(getChildFragmentManager());
        }
    }

    // Диалог с подтверждением - покинуть приложение.
    private void showQuitConfirm(FragmentManager fm, DialogInterface dialog) {
        // The dialog can't be cancelled, so the user must choose: yes finishes the activity, and
        // no just closes the confirmation.
        new CustomAlertDialog.Builder(requireContext())
                .setMessage(R.string.msg_CONFIRM_APP_QUIT)
                .setCancelable(false)
                .setPositiveButton(R.string.btn_yes, this::onQuitClick)
                .setNegativeButton(R.string.btn_no, (alertDialog, v) -> {
                })
                .show(fm, "DLG");
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }
}
