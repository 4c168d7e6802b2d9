/*
 * Contract for something that can start a permission request and report back through a callback.
 */
package ru.tallario.location;

public interface PermissionContext {

    void requestPermission(final String permission, final RequestPermissionCallback requestPermissionCallback);
}
