package ru.tallario.plus.client.ui.client.registration;

import io.reactivex.Observable;

import ru.syrelio.api.data.DeliveryMode;

/**
 * Raw Observables. RegisterFragment treats completion of requestCode as success and onError as
 * failure, and ignores emitted items.
 */
public interface LogonManager {
    Observable requestCode(String phone, DeliveryMode mode);

    Observable observeLogonStatus();

    Observable confirmCode(String phone, String code);
}
