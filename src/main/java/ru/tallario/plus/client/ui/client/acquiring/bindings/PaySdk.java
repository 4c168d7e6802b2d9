/*
 * Wraps PaymentApi for card bindings, gating the list request on a remote config flag and on login
 * state, and turning bind and unbind responses into Unit.
 */
package ru.tallario.plus.client.ui.client.acquiring.bindings;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

import ru.syrelio.api.PaymentApi;
import ru.syrelio.api.data.CardBinding;
import ru.syrelio.api.data.RedirectResponse;
import ru.syrelio.core.UserManager;
import ru.tallario.plus.client.RemoteConfig;

public class PaySdk {

    private final PaymentApi api;
    private final RemoteConfig config;
    private final UserManager userManager;

    PaySdk(PaymentApi api, RemoteConfig config, UserManager userManager) {
        this.api = api;
        this.config = config;
        this.userManager = userManager;
    }

    boolean isEnabled() {
        return config.getBoolean("payment_enabled");
    }

    public Observable<List<CardBinding>> getBindings() {
        // Both the flag and login are required; if either fails, the api is not called and a
        // single empty list is emitted.
        if (isEnabled() && userManager.isLoggedIn()) {
            return api.getBindings();
        }
        else
            return Observable.just(new ArrayList<>());
    }

    public Observable<RedirectResponse> redirect() {
        return api.startBindingRedirect();
    }

    public Observable<Unit> bindComplete(String bindingUid) {
        // The response body is dropped, so callers get only Unit on success; errors still pass
        // through the Observable.
        return api.completeBinding(bindingUid)
                .map(res -> Unit.INSTANCE);
    }

    public Observable<Unit> unbindCard(String no) {
        return api.deleteBinding(no)
                .map(res -> Unit.INSTANCE);
    }
}
