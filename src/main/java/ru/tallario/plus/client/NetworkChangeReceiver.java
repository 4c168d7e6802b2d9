/*
 * Receives connectivity broadcasts and forwards the result to listeners held in a static list
 * shared by all receiver instances. addListener and removeListener edit that list. onReceive
 * queries NetworkUtils and calls notifyListeners, which iterates over a copy of the list so that a
 * listener can add or remove itself during its own callback.
 */
package ru.tallario.plus.client;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.util.ArrayList;

import ru.tallario.plus.client.utils.Helper;
import ru.tallario.plus.client.utils.NetworkUtils;

public class NetworkChangeReceiver extends BroadcastReceiver {
    public interface NetworkChangeListener {
        void onNetworkChanged(boolean hasConnection);
    }

    private static ArrayList listeners;
    // Starts as offline so the first connected broadcast notifies listeners
    private static boolean offline = true;

    @Override
    public void onReceive(Context context, Intent intent) {
        // A connected result is reported only on the switch from offline, but every disconnected
        // broadcast reports false. For example, the sequence online, online, offline, offline
        // yields the notifications true, false, false.
        if (NetworkUtils.isNetworkAvailable(context)) {
            if (NetworkChangeReceiver.offline) {
                NetworkChangeReceiver.offline = false;
                notifyListeners(true);
            }
        } else {
            NetworkChangeReceiver.offline = true;
            notifyListeners(false);
        }
    }

    private void notifyListeners(boolean hasNetwork) {
        if (Helper.isNotEmpty(listeners)) {
            ArrayList current = new ArrayList(listeners);
            int size = current.size();
            int i = 0;
            while (i < size) {
                Object o = current.get(i);
                i++;
                ((NetworkChangeListener) o).onNetworkChanged(hasNetwork);
            }
        }
    }

    public static void addListener(NetworkChangeListener networkChangeListener) {
        if (listeners == null) {
            listeners = new ArrayList();
        }
        listeners.add(networkChangeListener);
    }

    public static void removeListener(NetworkChangeListener networkChangeListener) {
        if (listeners != null) {
            // Removes only the first occurrence, so a listener that was added twice stays
            // registered once.
            int indexOf = listeners.indexOf(networkChangeListener);
            if (indexOf >= 0) {
                listeners.remove(indexOf);
            }
        }
    }
}
