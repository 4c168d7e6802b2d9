/*
 * API error without fields; its only constructor passes null to ApiException.
 */
package ru.syrelio.api.errors;

public final class PaymentDeclinedException extends ApiException {

    public PaymentDeclinedException() {
        super(null);
    }

}
