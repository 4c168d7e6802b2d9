/*
 * Retrofit description of the main client API, with each call returned as an RxJava Observable. It
 * covers payment methods at a given time, services and their options, offers and orders, order
 * events and ratings, push subscription, geocoding and address search, meeting places for an
 * address, and an order's receipt link. Calls typed Response<Void> discard the body but still
 * expose the HTTP status.
 */
package ru.syrelio.api;

import io.reactivex.Observable;

import java.util.Date;
import java.util.List;
import java.util.UUID;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

import ru.syrelio.api.data.AddressFilter;
import ru.syrelio.api.data.GeoInfo;
import ru.syrelio.api.data.GeoObject;
import ru.syrelio.api.data.Offer;
import ru.syrelio.api.data.OfferRequest;
import ru.syrelio.api.data.Order;
import ru.syrelio.api.data.OrderEvent;
import ru.syrelio.api.data.OrderOption;
import ru.syrelio.api.data.PaymentMethod;
import ru.syrelio.api.data.PushSubscription;
import ru.syrelio.api.data.RatingRequest;
import ru.syrelio.api.data.ReceiptUrl;
import ru.syrelio.api.data.TaxiUnit;
import ru.syrelio.api.data.TotalItems;
import ru.tallario.plus.client.ui.client.editaddress.MeetingPlace;

public interface MobileApi {

    // получение информации о поддерживаемых методах оплаты с учетом времени
    @GET("/api/v1/payment/method")
    Observable<List<PaymentMethod>> getPaymentMethods(@Query("time") Date time);

	// получение информации о поддерживаемых услугах
	@GET("/api/v1/service")
	Observable<List<TaxiUnit>> getServices();

    @POST("/api/v1/offer")
    Observable<Offer> createOffer(@Body OfferRequest request);

    /**
     * The same Order type serves as both the request body and the response.
     */
    @POST("/api/v1/order")
    Observable<Order> createOrder(@Body Order request);

    /**
     * Response<Void> lets Retrofit skip body conversion, so the caller judges success by the
     * status code.
     */
    @POST("/api/v1/order/event")
    Observable<Response<Void>> sendOrderEvent(@Body OrderEvent eventData);

    @POST("/api/v1/order/rating")
    Observable<Response<Void>> sendRating(@Body RatingRequest request);

    @GET("/api/v1/order/active")
    Observable<List<Order>> getActiveOrders();

    @POST("/api/v1/subscription")
    Observable<Response<Void>> subscribePush(@Body PushSubscription data);

    /**
     * Coordinates travel as query parameters; e.g. a latitude of 10.5 and a longitude of 20.25
     * become ?lat=10.5&lon=20.25.
     */
    @GET("/api/v1/geo/info")
    Observable<GeoInfo> getGeoInfo(@Query("lat") double latitude, @Query("lon") double longitude);

    /**
     * The search filter goes in the POST body, and matches come back wrapped in a TotalItems of
     * GeoObject.
     */
    @POST("/api/v1/geo/search")
    Observable<TotalItems<GeoObject>> searchGeo(@Body AddressFilter filter);

    /**
     * Service ids are ints in the path, whereas the address and order ids below are UUIDs.
     */
    @GET("/api/v1/service/{id}/option")
    Observable<List<OrderOption>> getServiceOptions(@Path("id") int serviceId);

    @GET("/api/v1/address/{id}/place")
    Observable<List<MeetingPlace>> getMeetingPlaces(@Path("id") UUID addressId);

	@GET("/api/v1/receipt/{id}/url")
	Observable<ReceiptUrl> getReceiptUrl(@Path("id") UUID orderId);
}
