/*
 * Retrofit endpoints for saved card bindings: list them, start a binding and receive a redirect
 * response, complete one, and delete one. The last two put the given string into the {id} path
 * segment and return only the HTTP response.
 */
package ru.syrelio.api;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.Response;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;

import ru.syrelio.api.data.CardBinding;
import ru.syrelio.api.data.RedirectResponse;

public interface PaymentApi {
	@GET("/api/v1/binding")
	Observable<List<CardBinding>> getBindings();

	@POST("/api/v1/binding/redirect")
	Observable<RedirectResponse> startBindingRedirect();

	@POST("/api/v1/binding/{id}/complete")
	Observable<Response<Void>> completeBinding(@Path("id") String bindingFormUrl);

	@DELETE("/api/v1/binding/{id}")
	Observable<Response<Void>> deleteBinding(@Path("id") String bindingId);
}
