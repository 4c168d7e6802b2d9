/*
 * Retrofit sign-in endpoints. One posts an AuthCodeRequest as the request body and reads back an
 * untyped list, and the other form-encodes the GrantRequest's entries as fields and yields an
 * OAuthResponse.
 */
package ru.syrelio.api;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import ru.syrelio.api.data.AuthCodeRequest;
import ru.syrelio.api.data.GrantRequest;
import ru.syrelio.api.data.OAuthResponse;

public interface AuthApi {

	@POST("/auth/code")
	Observable<List<Object>> requestAuthCode(@Body AuthCodeRequest request);

	@POST("/auth/token")
	@FormUrlEncoded
	Observable<OAuthResponse> requestToken(@FieldMap GrantRequest grant);
}
