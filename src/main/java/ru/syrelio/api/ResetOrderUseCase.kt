package ru.syrelio.api

import ru.syrelio.data.PaymentMethodRepo

class ResetOrderUseCase(
        private val orderManager: OrderManager,
        private val paymentMethodRepo: PaymentMethodRepo
) {

    /**
     * Gives extras, notes, meeting place and payment method fresh values, leaving unit and
     * addresses as they are.
     */
    fun reset() {
        // Очистить опции
        orderManager.extrasSubject.onNext(listOf())
        // Очистить комментарии
        orderManager.notesSubject.onNext(listOf())
        // Очистить место встречи
        orderManager.setMeetingPlace(null)
        // Установить метод оплаты по умолчанию
        orderManager.setPaymentMethod(paymentMethodRepo.getDefaultPaymentMethod())
    }

}
