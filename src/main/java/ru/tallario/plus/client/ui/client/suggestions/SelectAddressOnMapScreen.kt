/*
 * Shows a MapLibre map with a fixed pin over its center, a status area and a submit button, so the
 * user picks a point by panning the map under the pin. Each time the camera comes to rest, its
 * target coordinate goes to onMoveCompleted. The result of that lookup comes back only through
 * state and isLoading, which this screen just renders. rememberMapViewWithLifecycle keeps one
 * MapView for the life of the composition. It uses the observer from rememberMapLifecycleObserver
 * to drive the MapView's lifecycle calls from the host lifecycle, and tears the map down when the
 * composable leaves.
 */
package ru.tallario.plus.client.ui.client.suggestions

import android.os.Bundle
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Button
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import okhttp3.OkHttpClient
import org.maplibre.android.MapLibre
import org.maplibre.android.camera.CameraPosition
import org.maplibre.android.camera.CameraUpdateFactory
import org.maplibre.android.geometry.LatLng
import org.maplibre.android.maps.MapView
import org.maplibre.android.module.http.HttpRequestUtil
import org.taxi42.client.R
import ru.syrelio.api.SignInterceptor
import ru.syrelio.api.data.Address
import ru.syrelio.api.data.GeoPoint
import ru.syrelio.logging.Logger

/**
 * Select address from map: the address under the center marker is reported after each camera move.
 */


@Composable
fun SuggestionMapScreen(
    center: GeoPoint,
    state: State<*>,
    isLoading: Boolean,
    onMoveCompleted: (GeoPoint) -> Unit,
    onSubmit: () -> Unit,
    logger: Logger
) {
    // The same MapView survives recomposition, so the map and its listeners are set up once in the
    // AndroidView factory below, not on every recomposition.
    val mapView = rememberMapViewWithLifecycle()

    Column {
        // Weight 1 gives the map all the height left after the status area and the button.
        // Centered content makes the pin overlay line up with the map center.
        Box(modifier = Modifier.weight(1.0f), contentAlignment = Alignment.Center) {
            AndroidView({
                // Routes MapLibre's HTTP requests through an OkHttp client that carries
                // SignInterceptor, built with the factory's Context. It is set before getMapAsync,
                // so the style fetch below already uses it.
                HttpRequestUtil.setOkHttpClient(
                    OkHttpClient.Builder().addInterceptor(SignInterceptor(it, logger)).build()
                )
                mapView.getMapAsync { maplibre ->
                    maplibre.setStyle("https://maps.example/styles/osm-bright/style.json") {
                        // With rotation and tilt turned off, the map stays north-up and flat while
                        // the user pans.
                        maplibre.uiSettings.isRotateGesturesEnabled = false
                        maplibre.uiSettings.isTiltGesturesEnabled = false
                        val position =
                            CameraPosition.Builder()
                                .target(LatLng(center.lat, center.lon))
                                .zoom(16.0)
                                .build()
                        // Jumps without animation to the given center at zoom 16.
                        maplibre.moveCamera(CameraUpdateFactory.newCameraPosition(position))
                        // Fires whenever the camera stops moving, so a drag reports one point when
                        // the gesture settles rather than one per frame.
                        maplibre.addOnCameraIdleListener {
                            // The target can be null; in that case nothing is reported.
                            maplibre.cameraPosition.target?.let { target->
                                val markerPoint =
                                    GeoPoint(target.latitude, target.longitude)
                                onMoveCompleted(markerPoint)
                            }
                        }
                    }
                }
                mapView
            }

            )
            // A full-size overlay stacked over the map; centering its content puts the pin at the
            // same screen point as the camera target.
            Column(
                Modifier
                    .fillMaxSize(),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // The pin is drawn 24dp above the exact center. The spinner sits in the same box,
                // so it stays next to the pin.
                Box(modifier = Modifier.offset(0.dp, (-24).dp), contentAlignment = Alignment.Center) {
                    Icon(
                        painter = painterResource(R.drawable.ic_location_pin),
                        contentDescription = "Marker in the center of the map",
                        tint = colorResource(R.color.colorGray)
                    )
                    // The spinner shows beside the pin only while the caller reports that a lookup
                    // is in progress.
                    if (isLoading) {
                        CircularProgressIndicator(
                            color = colorResource(id = R.color.colorPrimary),
                            modifier = Modifier
                                .size(24.dp)
                                .offset(20.dp, 12.dp)
                        )
                    }
                }
            }
        }
        Box(modifier = Modifier.padding(top = 12.dp), contentAlignment = Alignment.Center) {
            // Shows exactly one of three views: a fixed prompt for None, an error line for
            // NotFound, or the resolved item for Success, whose result is cast to Suggestion.
            when (state) {
                is State.None -> {
                    Text(
                        text = "Укажите адрес на карте",
                        style = MaterialTheme.typography.body1,
                        modifier = Modifier.padding(horizontal = 23.dp, vertical = 12.dp),
                        textAlign = TextAlign.Center,
                    )
                }

                is State.NotFound -> {
                    Text(
                        text = "Не удалось определить адрес",
                        style = MaterialTheme.typography.body1,
                        modifier = Modifier.padding(horizontal = 23.dp, vertical = 12.dp),
                        textAlign = TextAlign.Center
                    )
                }

                is State.Success<*> -> {
                    // Select and delete do nothing here; confirming the address goes through
                    // onSubmit.
                    SuggestionItem(
                        item = state.result as Suggestion,
                        color = Color.Unspecified,
                        onSelect = { _: Suggestion ->

                        },
                        onDelete = { _: Address ->

                        },
                    )
                }

            }
        }
        // Calls onSubmit whatever the current state or isLoading may be.
        Button(
            onClick = { onSubmit() },
            modifier = Modifier
                .padding(start = 23.dp, top = 12.dp, end = 23.dp, bottom = 23.dp)
                .fillMaxWidth()
                .heightIn(min = 56.dp),
        ) {
            Text(
                text = stringResource(R.string.choose_address),
                style = MaterialTheme.typography.button
            )
        }
    }
}

/**
 * The observer is cached per MapView, so the same instance is both added to and removed from the
 * lifecycle. Each of the six lifecycle events is forwarded to the matching MapView method.
 * onCreate gets an empty Bundle, so no saved map state is restored.
 */
@Composable
fun rememberMapLifecycleObserver(mapView: MapView): LifecycleEventObserver =
    remember(mapView) {
        LifecycleEventObserver { _, event ->
            when (event) {
                Lifecycle.Event.ON_CREATE -> {
                    mapView.onCreate(Bundle())
                }

                Lifecycle.Event.ON_START -> {
                    mapView.onStart()
                }

                Lifecycle.Event.ON_RESUME -> {
                    mapView.onResume()
                }

                Lifecycle.Event.ON_PAUSE -> {
                    mapView.onPause()
                }

                Lifecycle.Event.ON_STOP -> {
                    mapView.onStop()
                }

                Lifecycle.Event.ON_DESTROY -> {
                    mapView.onDestroy()
                }

                else -> throw IllegalStateException()
            }
        }
    }

/**
 * Builds the MapView once and ties it to the current lifecycle owner.
 */
@Composable
fun rememberMapViewWithLifecycle(): MapView {
    val context = LocalContext.current
    val mapView = remember {
        // MapLibre must be initialized before a MapView is constructed. Both calls sit inside
        // remember, so they run once per composition.
        MapLibre.getInstance(context)
        MapView(context).apply { id = R.id.map }
    }
    val lifecycleObserver = rememberMapLifecycleObserver(mapView)
    val lifecycle = LocalLifecycleOwner.current.lifecycle
    // Keyed on the lifecycle: if the owner changes, the old one is detached and the map torn down
    // before attaching to the new one. When the observer is added, the lifecycle replays events up
    // to its current state, so a resumed owner delivers onCreate, onStart and onResume in turn.
    DisposableEffect(lifecycle) {
        lifecycle.addObserver(lifecycleObserver)
        onDispose {
            lifecycle.removeObserver(lifecycleObserver)
            // Teardown walks back from the current state. A RESUMED owner gives onPause, onStop,
            // then onDestroy; a CREATED one gives only onDestroy. The observer is removed first,
            // so later events cannot repeat these calls.
            val state = lifecycle.currentState
            if (state.isAtLeast(Lifecycle.State.RESUMED)) mapView.onPause()
            if (state.isAtLeast(Lifecycle.State.STARTED)) mapView.onStop()
            if (state.isAtLeast(Lifecycle.State.CREATED)) mapView.onDestroy()
        }
    }

    return mapView
}
