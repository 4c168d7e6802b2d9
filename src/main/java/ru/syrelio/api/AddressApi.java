/*
 * Retrofit endpoints, returned as RxJava Observables, for the user's recently used addresses and
 * for deleting one address by the UUID placed in the URL path; deletion yields Kotlin Unit.
 */
package ru.syrelio.api;

import io.reactivex.Observable;

import java.util.List;
import java.util.UUID;

import kotlin.Unit;

import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.Path;

import ru.syrelio.api.data.Address;

public interface AddressApi {
    // получить список последних использованных адресов
    @GET("/api/v1/my/address/recent")
    Observable<List<Address>> getRecentAddresses();

	// удаляем адрес
	@DELETE("/api/v1/my/address/{id}")
	Observable<Unit> deleteAddress(@Path("id") UUID id);
}
