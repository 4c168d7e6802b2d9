/*
 * Receives the requested permissions and their parallel grant results once a request finishes.
 */
package ru.tallario.location;

public interface RequestPermissionCallback {

    void onRequestPermissionsResult(final String[] permissions, final int[] grantResults);
}
