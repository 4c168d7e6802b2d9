/*
 * Shows a MapLibre map with fixed marker layers and optional position and zoom buttons, configured
 * by MapOptions read from the fragment arguments. onCreateView reads the options, inflates the
 * layout, starts async map loading and hides the buttons the options turn off. onMapReady sets
 * zoom limits, gestures and camera listeners, then loads a style whose callback adds one GeoJSON
 * source and symbol layer per marker drawable and only then notifies the registered
 * OnMapReadyCallback. addMarker and showMarkers move markers only after that, since they look up
 * sources by drawable id. The zoomedByUser flag, set by gestures or zoom buttons, stops
 * showMarkers from refitting the camera.
 */
package ru.tallario.plus.client.ui.client.orderstate.map;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.maplibre.android.MapLibre;
import org.maplibre.android.camera.CameraUpdateFactory;
import org.maplibre.android.geometry.LatLng;
import org.maplibre.android.geometry.LatLngBounds;
import org.maplibre.android.maps.MapLibreMap;
import org.maplibre.android.maps.Style;
import org.maplibre.android.maps.UiSettings;
import org.maplibre.android.style.layers.PropertyFactory;
import org.maplibre.android.style.layers.SymbolLayer;
import org.maplibre.android.style.sources.GeoJsonSource;
import org.maplibre.geojson.Feature;
import org.maplibre.geojson.Point;
import org.taxi42.client.R;

public class MapFragment extends Fragment implements org.maplibre.android.maps.OnMapReadyCallback, ru.tallario.plus.client.ui.client.orderstate.map.MapView {

    //region View
    @BindView(R.id.zoom_to_position) protected View positionButton;
    @BindView(R.id.zoom_in_btn) protected View zoomInButton;
    @BindView(R.id.zoom_out_btn) protected View zoomOutButton;
    //endregion
    //region Константы
    private static final String ARG_MAP_OPTIONS = "ARG_MAP_OPTIONS";
     //endregion
    //region Переменные
    private ru.tallario.plus.client.ui.client.orderstate.map.MapOptions options;
    /**
     * The MapLibre view itself, not the MapView interface this fragment implements; it is created
     * in onCreateView, and the lifecycle forwards below use it directly, so they rely on
     * onCreateView having run.
     */
    private org.maplibre.android.maps.MapView mapView;
    /**
     * Called from onStyleLoaded only if already set at that moment; setting it after the style
     * loads produces no call.
     */
    private OnMapReadyCallback readyCallback;
    /**
     * Null until onMapReady; zoomIn, zoomOut, addMarker, moveCamera and showMarkers check it and
     * do nothing before then.
     */
    private MapLibreMap mapLibreMap;
    /**
     * Keyed by marker drawable resource id; only the car and client drawables get entries in
     * onStyleLoaded, so markers with any other id are ignored.
     */
    private final Map<Integer, GeoJsonSource> markerSources = new HashMap<>();
    /**
     * Only ever set to true here, so once the user gestures or taps a zoom button, showMarkers
     * stops fitting the camera for the rest of this instance's life.
     */
    private boolean zoomedByUser = false;
    //endregion

    //region Фабрика
    public static MapFragment newInstance() {
        // Enables both zoom buttons and leaves the position button hidden, since positionEnabled
        // defaults to false.
        MapOptions options = new MapOptions();
        options.setZoomInEnabled(true);
        options.setZoomOutEnabled(true);
        return newInstance(options);
    }

    public static MapFragment newInstance(MapOptions options) {
        Bundle args = new Bundle();
        // The options travel as a Serializable in the arguments bundle, which the fragment keeps
        // across recreation; readArguments reads them back.
        args.putSerializable(ARG_MAP_OPTIONS, options);

        MapFragment fragment = new MapFragment();
        fragment.setArguments(args);
        return fragment;
    }
    //endregion
    //region Жизненный цикл
    @Override
    public void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    public void onResume() {
        mapView.onResume();
        super.onResume();
    }

    @Override
    public void onStart() {
        super.onStart();
        mapView.onStart();
    }

    @Override
    public void onStop() {
        mapView.onStop();
        super.onStop();
    }

    @Override
    public void onDestroyView() {
        // The map view is destroyed together with the fragment's view, matching onCreateView where
        // it is created, so a later onCreateView builds a fresh one.
        mapView.onDestroy();
        super.onDestroyView();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Must come first because the button setup below dereferences options; with no arguments
        // options stays null, so the fragment needs arguments built by newInstance.
        readArguments(getArguments());

        // MapLibre has to be initialised with a context before a map view is inflated.
        MapLibre.getInstance(requireContext());
        View view = inflater.inflate(R.layout.fragment_map, container, false);
        ButterKnife.bind(this, view);

        mapView = view.findViewById(R.id.fragment_map);
        // Hands saved state to the map view so it can restore itself; getMapAsync later calls
        // onMapReady on this fragment.
        mapView.onCreate(savedInstanceState);
        mapView.getMapAsync(this);

        //управление отображением кнопок
        boolean enabled = options.getPositionEnabled();
        positionButton.setVisibility(enabled ? View.VISIBLE : View.GONE);

        enabled = options.getZoomInEnabled();
        zoomInButton.setVisibility(enabled ? View.VISIBLE : View.GONE);

        enabled = options.getZoomOutEnabled();
        zoomOutButton.setVisibility(enabled ? View.VISIBLE : View.GONE);

        return view;
    }

    @Override
    public void onMapReady(MapLibreMap mapLibreMap) {
        this.mapLibreMap = mapLibreMap;

        // The same minimum and maximum are the bounds zoomIn, zoomOut and updateZoomButtons
        // compare against.
        mapLibreMap.setMinZoomPreference(options.getMinZoom());
        mapLibreMap.setMaxZoomPreference(options.getMaxZoom());

        UiSettings uiSettings = mapLibreMap.getUiSettings();
        uiSettings.setCompassEnabled(false);
        uiSettings.setLogoEnabled(false);
        uiSettings.setTiltGesturesEnabled(false);
        uiSettings.setRotateGesturesEnabled(false);
        // Zoom and scroll gestures work only when both zoom buttons are enabled; with either one
        // off the map cannot be moved by touch.
        uiSettings.setZoomGesturesEnabled(options.getZoomInEnabled() && options.getZoomOutEnabled());
        uiSettings.setScrollGesturesEnabled(options.getZoomInEnabled() && options.getZoomOutEnabled());

        // Move-started marks user gestures; idle refreshes the button states after every camera
        // movement, including animations started here.
        mapLibreMap.addOnCameraMoveStartedListener(this::onCameraMoveStarted);
        mapLibreMap.addOnCameraIdleListener(() -> onCameraIdle(mapLibreMap));
        mapLibreMap.setStyle("https://tiles.example/styles/osm-bright/style.json"
                , this::onStyleLoaded);
    }

    private void onCameraMoveStarted(int reason) {
        // Only gesture-caused moves count; the camera animations started by this class report
        // other reasons, so fitting markers does not switch itself off.
        if (reason == MapLibreMap.OnCameraMoveStartedListener.REASON_API_GESTURE) {
            zoomedByUser = true;
        }
    }

    private void onCameraIdle(MapLibreMap mapLibreMap) {
        double zoom = mapLibreMap.getCameraPosition().zoom;
        updateZoomButtons(zoom);
    }

    /**
     * The marker layers are added before the callback runs, so the receiver can use the car and
     * client drawable ids right away; the client layer is added last and is drawn above the car
     * layer.
     */
    private void onStyleLoaded(Style s) {
        addMarkerImage(s, R.drawable.map_marker_car);
        addMarkerImage(s, R.drawable.map_marker_client);
        if (readyCallback != null) {
            readyCallback.onMapViewReady(this);
        }
    }

    /**
     * Ids derive from the drawable resource id as "icon-", "source-" and "layer-" plus that id;
     * the source starts with a point at longitude 0, latitude 0 until addMarker or showMarkers
     * sets a real location.
     */
    private void addMarkerImage(Style style, int markerId) {
        if (style != null) {
            String iconId = "icon-" + markerId;
            String sourceId = "source-" + markerId;

            Feature feature = Feature.fromGeometry(Point.fromLngLat(0.0, 0.0));
            GeoJsonSource source = new GeoJsonSource(sourceId, feature);
            // Kept so later updates replace this source's GeoJSON instead of adding new layers.
            markerSources.put(markerId, source);
            style.addSource(source);

            SymbolLayer symbolLayer = new SymbolLayer("layer-" + markerId, sourceId);
            // Ignoring placement and allowing overlap keep both icons drawn when they collide; the
            // offset shifts the icon 24 up from its point.
            symbolLayer.setProperties(
                    PropertyFactory.iconImage(iconId),
                    PropertyFactory.iconIgnorePlacement(true),
                    PropertyFactory.iconAllowOverlap(true),
                    PropertyFactory.iconOffset(new Float[]{0f, -24f})
            );
            style.addLayer(symbolLayer);

            // If the drawable cannot be loaded, the layer still exists but has no image registered
            // under iconId.
            Drawable icon = androidx.core.content.res.ResourcesCompat.getDrawable(getResources(), markerId, null);
            if (icon != null) {
                style.addImage(iconId, icon);
            }
        }
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        mapView.onLowMemory();
    }
    //endregion

    //region OnClick
    @OnClick(R.id.zoom_to_position) public void onPositionClick(View view) {

    }

    @OnClick({R.id.zoom_in_btn, R.id.zoom_out_btn}) public void onZoomClick(View view) {
        // One handler serves both buttons; any view other than the zoom-in button zooms out.
        if (view.getId() == R.id.zoom_in_btn) {
            zoomIn();
        } else {
            zoomOut();
        }
    }
    //endregion

    //region Методы
    public void setOnMapReadyCallback(OnMapReadyCallback callback) {
        this.readyCallback = callback;
    }

    /**
     * Steps one level out from the current camera zoom; e.g. at 9.5 the target 8.5 is below the
     * minimum 9, so nothing animates, and the button update with 8.5 disables zoom-out.
     */
    public void zoomOut() {
        if (mapLibreMap != null) {
            double zoom = mapLibreMap.getCameraPosition().zoom;
            zoom--;
            if (zoom >= options.getMinZoom()) {
                zoomedByUser = true;
                mapLibreMap.animateCamera(CameraUpdateFactory.zoomTo(zoom));
            }
            // Runs with the target value before the animation ends; onCameraIdle corrects the
            // states once the camera stops.
            updateZoomButtons(zoom);
        }
    }

    /**
     * Steps one level in; e.g. at 17.5 the target 18.5 exceeds the maximum 18, so no animation
     * starts and zoom-in becomes disabled.
     */
    public void zoomIn() {
        if (mapLibreMap != null) {
            double zoom = mapLibreMap.getCameraPosition().zoom;
            zoom++;

            if (zoom <= options.getMaxZoom()) {
                zoomedByUser = true;
                mapLibreMap.animateCamera(CameraUpdateFactory.zoomTo(zoom));
            }
            updateZoomButtons(zoom);
        }
    }

    /**
     * Strict comparisons: at 18 zoom-in is disabled, at 9 zoom-out is disabled, at 12 both are
     * enabled.
     */
    public void updateZoomButtons(double zoom) {
        boolean enabled = zoom < options.getMaxZoom();
        zoomInButton.setEnabled(enabled);

        enabled = zoom > options.getMinZoom();
        zoomOutButton.setEnabled(enabled);
    }

    public void readArguments(Bundle arguments) {
        // Null arguments leave options unchanged.
        if (arguments != null)
            options   = (MapOptions)arguments.getSerializable(ARG_MAP_OPTIONS);
    }

    @Override
    public void addMarker(Marker marker) {
        // A null marker is rejected even before the map is ready.
        if (marker == null) {
            throw new NullPointerException("Параметр [marker] не может быть Null ссылкой.");
        }

        // Before the map is ready, or for an id without a layer, the call silently does nothing.
        if (mapLibreMap != null && markerSources.containsKey(marker.getMarkerId())) {
            GeoJsonSource source = markerSources.get(marker.getMarkerId());
            if (source != null) {
                // Point.fromLngLat takes longitude first, the reverse of LatLng.
                source.setGeoJson(Feature.fromGeometry(Point.fromLngLat(marker
                        .getLocation().getLongitude()
                        , marker.getLocation().getLatitude())));
                // Centres on the marker at the default zoom (17 unless changed), whether or not
                // the user has moved the map.
                org.maplibre.android.camera.CameraUpdate update = org.maplibre.android.camera.CameraUpdateFactory
                        .newLatLngZoom(marker.getLocation(), options.getDefaultZoom());

                mapLibreMap.animateCamera(update);
            }

        }
    }

    @Override
    public void moveCamera(LatLng position) {
        if (mapLibreMap != null) {
            // Jumps without animation and keeps the current zoom.
            mapLibreMap.moveCamera(org.maplibre.android.camera.CameraUpdateFactory.newLatLng(position));
        }
    }

    @Override
    public void showMarkers(List<Marker> markers) {
        if (mapLibreMap != null) {
            LatLngBounds.Builder builder   = new LatLngBounds.Builder();
            int included = 0;

            // The list must not be null; markers with unknown ids are skipped and do not count.
            // Two markers with the same id both count and widen the bounds, though the source
            // keeps only the later location.
            for (Marker marker : markers) {
                if (!markerSources.containsKey(marker.getMarkerId()))
                    continue;

                GeoJsonSource source = markerSources.get(marker.getMarkerId());
                if (source == null)
                    continue;

                source.setGeoJson(Feature.fromGeometry(Point.fromLngLat(marker
                        .getLocation().getLongitude()
                        ,marker.getLocation().getLatitude())));

                builder.include(marker.getLocation());
                included++;
            }

            // The map fits all markers only until the user has moved it; after that, positions
            // still update but the camera stays. Fewer than two points give no bounds to fit.
            if (!zoomedByUser && included > 1) {
                LatLngBounds bounds = builder.build();
                // Leaves 96 pixels of padding around the fitted bounds.
                org.maplibre.android.camera.CameraUpdate update = org.maplibre.android.camera.CameraUpdateFactory.newLatLngBounds(bounds, 96);

                mapLibreMap.animateCamera(update);
            }
        }
    }
    //endregion
}
