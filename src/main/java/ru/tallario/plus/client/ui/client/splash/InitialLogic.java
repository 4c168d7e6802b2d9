/*
 * Decides where the app goes after start-up by racing three sources: whether an order is being
 * restored, a geo lookup built from a fresh location fix, and a countdown timer. startLocationFlow
 * merges them into one stream, which LogicSubscriber reads on the main thread. The subscriber
 * remembers the order flag and the geo info until it can pick a screen, and the first deciding
 * event completes and disposes the subscription. A restored order wins; otherwise geo info goes to
 * handleGeoInfo, and if the timer fires first onTimeExpired runs.
 */
package ru.tallario.plus.client.ui.client.splash;

import android.location.Location;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.concurrent.TimeUnit;

import ru.syrelio.analytics.AnalyticEvent;
import ru.syrelio.analytics.Analytics;
import ru.syrelio.api.MobileApi;
import ru.syrelio.api.OrderManager;
import ru.syrelio.api.StateWatcher;
import ru.syrelio.api.data.GeoInfo;
import ru.syrelio.api.data.GeoObject;
import ru.syrelio.api.data.TaxiUnit;
import ru.tallario.location.LocationManager;
import ru.tallario.navigation.MainTarget;
import ru.tallario.navigation.Navigator;
import ru.tallario.navigation.OrderStateTarget;
import ru.tallario.navigation.SelectTaxiService;
import ru.tallario.navigation.SuggestionTarget;

public abstract class InitialLogic {

    private final LocationManager locationManager;
    private final MobileApi mobileApi;
    private final OrderManager orderManager;
    private final StateWatcher stateWatcher;
    private final Analytics analytics;
    /**
     * Read when startLocationFlow builds its subscriber, so setErrorListener must be called before
     * that call to take effect.
     */
    private OnErrorListener errorListener;
    /**
     * Kept only to name the timeout analytics event; for example, 5 gives time_expired_5.
     */
    private int expiredSeconds;

    protected InitialLogic(LocationManager locationManager, MobileApi mobileApi, OrderManager orderManager, StateWatcher stateWatcher, Analytics analytics) {
        this.locationManager = locationManager;
        this.mobileApi = mobileApi;
        this.orderManager = orderManager;
        this.stateWatcher = stateWatcher;
        this.analytics = analytics;
    }

    public Disposable startLocationFlow(int seconds, Navigator navigator, LocationStatusCallback statusCallback) {
        this.expiredSeconds = seconds;

        // interval emits 0, 1, 2, and so on, one per second after a one-second delay. With seconds
        // = 5, the value 5 passes the filter about six seconds after subscription, and take(1)
        // then ends the timer.
        Observable timeFlow = Observable
                .interval(1L, TimeUnit.SECONDS)
                .filter(tick -> tick >= seconds)
                .take(1L)
                .subscribeOn(Schedulers.io());

        // observeOn delivers every event on the main thread, so LogicSubscriber's fields are only
        // touched there and navigation runs on the UI thread.
        return (Disposable) stateWatcher
                .restore()
                .flatMap(orderExists -> resolveLocationStatus(statusCallback, timeFlow, orderExists))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new LogicSubscriber(navigator, errorListener));
    }

    /**
     * Сначала отдаём признак наличия заказа. Если заказа нет, ждём координаты
     * вместе с таймером timeFlow.
     */
    private Observable buildLocationFlow(final boolean orderExists, LocationStatusCallback statusCallback, final Observable timeFlow) {
        Observable locationFlow;
        // When an order is being restored, no location is needed: the empty flow leaves only the
        // Boolean, which makes the subscriber go to the order state at once.
        if (orderExists) {
            locationFlow = Observable.empty();
        } else if (statusCallback != null) {
            // The callback turns each status into Booleans, and each of those starts a location
            // lookup merged with the timer.
            locationFlow = locationManager
                    .observeStatus()
                    .flatMap(statusCallback::resolve)
                    .flatMap(status -> waitForLocation(timeFlow, status));
        } else {
            locationFlow = Observable.merge(currentLocationFlow(), timeFlow);
        }

        // just emits the flag as soon as merge subscribes to it, so the subscriber normally sees
        // the order flag before any location result or tick.
        return Observable.merge(Observable.just(orderExists), locationFlow);
    }

    public void handleGeoInfo(GeoInfo geoInfo, Navigator navigator) {
        // A null response is recorded in analytics and replaced with the empty GeoInfo, so the
        // rest of the method runs on that value.
        if (geoInfo == null) {
            analytics.track(new AnalyticEvent("geo_info_response_null"));
            geoInfo = GeoInfo.Companion.getEMPTY();
        }
        orderManager.setNearestPlaces(geoInfo.getNearest());

        TaxiUnit service = geoInfo.getService();
        if (service == null) {
            navigator.navigateTo(new SelectTaxiService()); // Выбираем сервис, если не пришел из геолокации.
        } else {
            orderManager.setUnit(service);
            GeoObject address = geoInfo.getAddress();
            if (address != null) { // Если пришел адрес то сразу открываем меню.
                orderManager.setAddresses(Collections.singletonList(address));
                navigator.navigateTo(new MainTarget());
            } else { // Иначе открываем экран подсказок.
                navigator.navigateTo(new SuggestionTarget(0, true));
            }
        }
    }

    void setErrorListener(OnErrorListener errorListener) {
        this.errorListener = errorListener;
    }

    protected void onTimeExpired(Navigator navigator) {
        // Resets the order to an unknown service with no nearby places; choosing a screen is left
        // to subclasses, which receive the navigator.
        analytics.track(new AnalyticEvent("time_expired_" + expiredSeconds));
        orderManager.setUnit(TaxiUnit.Companion.getUNKNOWN()); // Сервис неизвестен.
        orderManager.setNearestPlaces(new ArrayList<>());
    }

    protected abstract void onLocation(Location location);

    private ObservableSource waitForLocation(Observable timeFlow, Boolean locationStatus) {
        // Starts a fresh location lookup merged with the timer for each status value it is called
        // with.
        return Observable.merge(currentLocationFlow(), timeFlow);
    }

    private ObservableSource resolveLocationStatus(LocationStatusCallback statusCallback, Observable timeFlow, Boolean orderExists) {
        return buildLocationFlow(orderExists, statusCallback, timeFlow);
    }

    private ObservableSource fetchGeoInfo(Location location) {
        // onLocation runs before the request, so subclasses see every fix that passes the age
        // filter.
        onLocation(location);
        return mobileApi.getGeoInfo(location.getLatitude(), location.getLongitude());
    }

    /**
     * Отправляем запрос GeoInfo по координатам с позиционера, полученным не более 30 секунд назад.
     */
    private Observable currentLocationFlow() {
        // Compares the current time with the fix's own timestamp: a fix taken 45000 ms ago is
        // dropped, while one taken 10000 ms ago goes on to the request.
        return locationManager
                .observeLocation()
                .filter(location -> (System.currentTimeMillis() - location.getTime()) < 30000)
                .flatMap(this::fetchGeoInfo);
    }

    interface OnErrorListener {
        void onError(Throwable throwable);
    }

    class LogicSubscriber extends DisposableObserver<Object> {

        private final Navigator navigator;
        private final OnErrorListener listener;
        /**
         * These three fields record what has arrived so far; tick is non-null only once the timer
         * has fired.
         */
        private Long tick;
        private Boolean checkResult;
        private GeoInfo geoInfo;

        LogicSubscriber(Navigator navigator, OnErrorListener listener) {
            this.navigator = navigator;
            this.listener = listener;
        }

        /**
         * The branches are tried in order, so a timer tick wins over the order flag and the order
         * flag wins over geo info; if none is set, completion does nothing and no screen is
         * chosen.
         */
        @Override
        public void onComplete() {
            //если таймер завершил работу, обрабатываем истечение времени
            if (tick != null) {
                onTimeExpired(navigator);
                locationManager.stopUpdates();
            }
            //Если есть статус завершения или получили geoInfo, значит работу приложения можно
            //продолжить с нужного экрана.
            else if (checkResult != null && checkResult) {
                navigator.navigateTo(new OrderStateTarget());
                locationManager.stopUpdates();
            } else if (geoInfo != null) {
                handleGeoInfo(geoInfo, navigator);
                locationManager.stopUpdates();
            }
        }

        private void completeAndDispose() {
            // Makes the decision first and then disposes, which unsubscribes every merged source
            // so that no later tick or location can cause a second navigation.
            onComplete();
            dispose();
        }

        @Override
        public void onError(Throwable throwable) {
            // Location updates stop before the listener runs, so a failure anywhere in the chain
            // also ends tracking.
            locationManager.stopUpdates();
            if (listener != null) {
                listener.onError(throwable);
            }
        }

        @Override
        public void onNext(Object o) {
            // если время вышло, то завершаем без ожидания.
            if (o instanceof Long) {
                tick = (Long) o;
                completeAndDispose();
            }
            // может быть результат проверки есть ли заказ или false -
            // продолжаем искать местоположение.
            else if (o instanceof Boolean) {
                checkResult = (Boolean) o;
                if (checkResult) {
                    completeAndDispose();
                } else if (geoInfo != null) {
                    // A false flag that arrives after geo info is enough to decide; if geo info
                    // has not come yet, the subscriber keeps waiting.
                    completeAndDispose();
                }
            }
            // пришла геоинформация, запоминаем и ждём результат проверки заказа
            else if (o instanceof GeoInfo) {
                onGeoInfo((GeoInfo) o);
            }
        }

        private void onGeoInfo(GeoInfo geoInfo) {
            this.geoInfo = geoInfo;
            // Geo info alone does not decide, because a true order flag must take precedence; it
            // waits until the flag has arrived.
            if (checkResult != null) {
                completeAndDispose();
            }
        }
    }
}
