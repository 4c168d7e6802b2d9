/*
 * Permission checks go to the Context passed to the constructor, so they work without any screen.
 * A request needs setPermissionContext first and is then forwarded to that context, which can be
 * replaced or set back to null at any time.
 */
package ru.tallario.location;

import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

/**
 * Checks permissions against the application and asks for them through the started activity
 * (the PermissionContext). With no activity to ask through, the request is answered as refused.
 */
public class PermissionManagerImpl implements PermissionManager {

    private final Context context;
    /**
     * Null until set, and null again if null is passed; requestPermission reads it on every call.
     */
    private PermissionContext permissionContext;

    public PermissionManagerImpl(Context context) {
        this.context = context;
    }

    public void setPermissionContext(PermissionContext permissionContext) {
        this.permissionContext = permissionContext;
    }

    @Override
    public boolean hasPermission(final String permission) {
        // True only for PERMISSION_GRANTED; any other result counts as not held.
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    @Override
    public void requestPermission(String permission, RequestPermissionCallback requestPermissionCallback) {
        if (permissionContext != null) {
            permissionContext.requestPermission(permission, requestPermissionCallback);
        } else {
            // An empty results array carries no grant for the permission, so a callback that looks
            // for PERMISSION_GRANTED in it finds none.
            requestPermissionCallback.onRequestPermissionsResult(new String[]{permission}, new int[0]);
        }
    }
}
