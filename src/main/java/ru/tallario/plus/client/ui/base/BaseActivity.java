/*
 * Base activity that attaches injected UI collaborators to itself and fans out activity results.
 * attachHosts points the dialog service at the support fragment manager and attaches the
 * navigator, the dialer and every ActivityHost to this activity. It runs in both onCreate and
 * onStart, so hosts are attached again on each start. onStop removes any dialog tagged "DLG"
 * before stopping.
 */
package ru.tallario.plus.client.ui.base;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import java.util.Set;

import ru.syrelio.logging.Logger;
import ru.syrelio.ui.drawer.DefaultDialer;
import ru.syrelio.updates.ActivityHost;
import ru.syrelio.updates.ActivityResultHandler;
import ru.tallario.navigation.UiNavigator;
import ru.tallario.plus.client.ui.client.acquiring.UiDialogService;

public abstract class BaseActivity extends AppCompatActivity {

    public UiNavigator navigator;
    Set<ActivityHost> activityHosts;
    Set<ActivityResultHandler> resultHandlers;
    public UiDialogService dialogService;
    public DefaultDialer dialer;
    protected Logger logger;

    private void attachHosts() {
        dialogService.setManager(getSupportFragmentManager());
        navigator.attach(this);

        dialer.setActivity(this);
        for (ActivityHost activityHost : activityHosts) {
            activityHost.attachActivity(this);
        }
    }

    /**
     * Every result goes to each handler whatever its requestCode, so handlers must check the code
     * themselves.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        for (ActivityResultHandler handler : resultHandlers) {
            handler.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        attachHosts();
    }

    @Override
    protected void onStart() {
        super.onStart();
        attachHosts();
    }

    @Override
    protected void onStop() {
        // A failed removal is wrapped and logged so it cannot block super.onStop.
        try {
            DialogHelper.removeDialog(getSupportFragmentManager());
        } catch (Exception e) {
            logger.log(new RuntimeException("Can't hide dialog.", e));
        }
        super.onStop();
    }
}
