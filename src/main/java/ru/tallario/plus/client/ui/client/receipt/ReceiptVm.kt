/*
 * Holds the receipt screen's state as Rx subjects. Selected ids queue in receiptIds, a URL is
 * fetched per id from the mobile API, and loadingState starts at false until the view sets it.
 * Going back pops the stack when the navigator is active, and otherwise opens a LocationTarget.
 */
package ru.tallario.plus.client.ui.client.receipt

import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.ReplaySubject
import java.util.UUID
import ru.syrelio.api.MobileApi
import ru.tallario.navigation.LocationTarget
import ru.tallario.navigation.Navigator

class ReceiptVm(
    private var navigator: Navigator,
    private var mobileApi: MobileApi
) {
    val loadingState = BehaviorSubject.create<Boolean>()
    /**
     * A ReplaySubject keeps every id ever selected, so a late subscriber still receives all of
     * them in order.
     */
    val receiptIds = ReplaySubject.create<UUID>()

    init {
        loadingState.onNext(false)
    }
    
    fun getReceiptUrl(id: UUID): Observable<String> {
        return mobileApi.getReceiptUrl(id)
            .map { it.url }
    }

    fun goBack() {
        if (navigator.isActive) {
            navigator.popBack()
        } else {
            navigator.navigateTo(LocationTarget())
        }
    }

    fun selectReceipt(id: UUID) {
        receiptIds.onNext(id)
    }

}
