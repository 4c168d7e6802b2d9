/*
 * Shows or hides the map inside the map container. Showing commits a replace with a new map
 * fragment that carries the caller's ready callback, and hiding removes whatever fragment the
 * container holds.
 */
package ru.tallario.plus.client.ui.client.orderstate.map

import androidx.fragment.app.FragmentManager

import org.taxi42.client.R

class OpenMapUseCase {

    fun showMap(show: Boolean, fragmentManager: FragmentManager, onMapReadyCallback: OnMapReadyCallback) {
        if (show) {
            val mapFragment = MapFragment.newInstance()
            mapFragment.setOnMapReadyCallback(onMapReadyCallback)
            fragmentManager
                .beginTransaction()
                .replace(R.id.map_container, mapFragment)
                .commit()
        } else {
            // When the container holds no fragment, nothing is committed.
            fragmentManager.findFragmentById(R.id.map_container)?.let { fragment ->
                fragmentManager.beginTransaction()
                    .remove(fragment)
                    .commit()
            }
        }
    }
}
