package ru.tallario.plus.client.ui.client.registration;

import io.reactivex.Observable;

import java.util.List;

import ru.syrelio.api.data.DeliveryMode;

/**
 * RegisterFragment treats completion of requestCode as success and onError as failure, and
 * ignores emitted items.
 */
public interface LogonManager {
    Observable<List<Object>> requestCode(String phone, DeliveryMode mode);

    Observable<?> observeLogonStatus();

    Observable<?> confirmCode(String phone, String code);
}
