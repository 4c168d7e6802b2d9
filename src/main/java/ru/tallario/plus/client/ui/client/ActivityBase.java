/*
 * Activity base that adds analytics, permission requests, error resolution and exit confirmation
 * on top of BaseActivity. Each lifecycle override calls super first and then tracks an analytics
 * event. onCreate reads the timestamp stored by onSaveInstanceState, and onStart navigates to a
 * LocationTarget when that timestamp is over ten minutes old. requestPermission keeps one callback
 * and forwards the matching result to it. Subclasses put their setup in onInitialize, which
 * onCreate calls last.
 */
package ru.tallario.plus.client.ui.client;

import android.os.Bundle;
import android.view.View;

import androidx.core.app.ActivityCompat;

import org.taxi42.client.R;

import java.util.EnumSet;

import ru.syrelio.analytics.ActionEvent;
import ru.syrelio.analytics.AnalyticEvent;
import ru.syrelio.analytics.Analytics;
import ru.syrelio.analytics.NavigateToEvent;
import ru.tallario.location.PermissionContext;
import ru.tallario.location.PermissionManagerImpl;
import ru.tallario.location.RequestPermissionCallback;
import ru.tallario.navigation.LocationTarget;
import ru.tallario.plus.client.ui.base.BaseActivity;
import ru.tallario.plus.client.ui.dialogs.CustomAlertDialog;
import ru.tallario.plus.client.utils.resolution.DialogUIResolution;
import ru.tallario.plus.client.utils.resolution.Resolution;

public abstract class ActivityBase extends BaseActivity implements PermissionContext, Resolution {

    private final int permissionRequestCode = 666;
    private final String savedStateKey = "state_saved_at";
    public DialogUIResolution dialogResolution;
    public PermissionManagerImpl permissionManager;
    public Analytics analytics;
    private RequestPermissionCallback permissionCallback;
    /**
     * Null until a save happens or a saved state is restored; onStart compares it against the
     * clock.
     */
    private Long savedAt;

    public Resolution getResolution() {
        return dialogResolution;
    }

    /**
     * Returns null for a missing bundle or key, so a fresh launch leaves savedAt null and skips
     * the ten-minute check.
     */
    private Long getSavedAt(Bundle savedInstanceState) {
        if (savedInstanceState != null && savedInstanceState.containsKey(savedStateKey)) {
            return savedInstanceState.getLong(savedStateKey);
        } else {
            return null;
        }
    }

    protected void overrideExitAnimation() {
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

    //region convenient
    protected void onInitialize(Bundle savedInstanceState) {}

    private void logNavigationCancel(String message, CustomAlertDialog dialog, View view) {
        analytics.track(new ActionEvent("Переход по экранам", message, "Нет"));
    }

    /**
     * Confirming records the answer, finishes this activity and those below it with the same
     * affinity, then ends the process with status 0.
     */
    private void logAndExit(String message, CustomAlertDialog dialog, View view) {
        analytics.track(new ActionEvent("Переход по экранам", message, "Да"));
        finishAffinity();
        System.exit(0);
    }

    /**
     * The dialog is shown under tag "DLG", so BaseActivity.onStop removes it when the activity
     * stops.
     */
    public void showExitConfirmation(String message) {
        new CustomAlertDialog.Builder(this).setMessage(message)
            .setNegativeButton(R.string.btn_no, (dialog, view) -> logNavigationCancel(message, dialog, view))
            .setPositiveButton(R.string.btn_yes, (dialog, view) -> logAndExit(message, dialog, view))
            .show(getSupportFragmentManager(), "DLG");
    }

    @Override
    public void requestPermission(String permissionName, RequestPermissionCallback requestPermissionCallback) {
        // Only the latest callback is kept; a second request made before the first result replaces
        // it, and the earlier caller is never called back.
        permissionCallback = requestPermissionCallback;
        ActivityCompat.requestPermissions(this, new String[]{permissionName}, permissionRequestCode);
    }

    @Override
    public void resolve(Throwable error, EnumSet types) {
        dialogResolution.resolve(error, types);
    }

    @Override
    public void onBackPressed() {
        // Enabled dispatcher callbacks get the back press first. Otherwise the task root asks the
        // user to confirm quitting, and any other activity plays the slide-out animation before
        // the default back handling.
        if (getOnBackPressedDispatcher().hasEnabledCallbacks()) {
            super.onBackPressed();
        } else if (isTaskRoot()) {
            String message = getString(R.string.msg_CONFIRM_APP_QUIT);
            analytics.track(new ActionEvent("Переход по экранам", "Нажата кнока \"Назад\"", message));
            showExitConfirmation(message);
        } else {
            overrideExitAnimation();
            super.onBackPressed();
        }
    }

    //endregion

    //region overriding
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        analytics.track(new AnalyticEvent("activity_onCreate"));
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
        savedAt = getSavedAt(savedInstanceState);
        onInitialize(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        analytics.track(new AnalyticEvent("activity_onDestroy"));
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Results with another request code, or arriving when no callback is set, go only to
        // super.
        if (requestCode == permissionRequestCode && permissionCallback != null) {
            permissionCallback.onRequestPermissionsResult(permissions, grantResults);
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        analytics.track(new AnalyticEvent("activity_onRestart"));
    }

    @Override
    protected void onResume() {
        super.onResume();
        analytics.track(new NavigateToEvent(getClass()));
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Stored in the field as well, so an activity that is saved but not recreated still gets
        // the ten-minute check on its next start.
        savedAt = System.currentTimeMillis();
        analytics.track(new AnalyticEvent("save_instance_state"));
        outState.putLong(savedStateKey, savedAt);
    }

    @Override
    protected void onStart() {
        super.onStart();
        analytics.track(new AnalyticEvent("activity_onStart"));
        // Set again on each start, so the permission manager requests through whichever
        // ActivityBase started most recently.
        permissionManager.setPermissionContext(this);

        // The limit is 1000*60*10 = 600000 ms: saved at t=0 and started at t=600001 navigates,
        // while t=600000 does not. savedAt is not cleared here, so later starts compare against
        // the same value until the next save.
        if (savedAt != null && System.currentTimeMillis() - savedAt > 1000 * 60 * 10) {
            analytics.track(new AnalyticEvent("save_instance_state_10_minutes"));
            navigator.navigateTo(new LocationTarget());
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        analytics.track(new AnalyticEvent("activity_onStop"));
    }
    //endregion
}
