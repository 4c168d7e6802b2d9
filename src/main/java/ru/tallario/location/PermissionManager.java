/*
 * Checks whether a permission is held and requests it, with the answer delivered asynchronously.
 */
package ru.tallario.location;

public interface PermissionManager {

    boolean hasPermission(final String permission);

    void requestPermission(String permission, RequestPermissionCallback requestPermissionCallback);
}
