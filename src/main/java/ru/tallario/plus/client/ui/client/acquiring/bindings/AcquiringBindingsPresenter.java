/*
 * Drives the saved-cards screen. On attach it either shows add-card-only mode or, in order mode,
 * shows the current order's cost; it then loads the user's card bindings from the payment SDK if
 * the user is logged in. Load and unbind results arrive on the main thread through two inner
 * observers, which update the shared bindingList and the view. setOrderArguments must be called
 * before attachView, since attachView reads the mode. Every subscription goes into one
 * CompositeDisposable, which detachView disposes.
 */
package ru.tallario.plus.client.ui.client.acquiring.bindings;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.observers.DisposableObserver;

import java.util.EnumSet;
import java.util.List;

import kotlin.Unit;

import org.taxi42.client.R;

import ru.syrelio.api.Nullable;
import ru.syrelio.api.OrderManager;
import ru.syrelio.api.data.CardBinding;
import ru.syrelio.api.data.Order;
import ru.syrelio.api.data.PaymentMethod;
import ru.syrelio.core.UserManager;
import ru.syrelio.data.PaymentMethodRepo;
import ru.tallario.plus.client.ui.base.BasePresenter;
import ru.tallario.plus.client.ui.client.acquiring.AcquiringMode;
import ru.tallario.plus.client.ui.dialogs.CardToPayment;
import ru.tallario.plus.client.utils.Helper;
import ru.tallario.plus.client.utils.resolution.DialogUIResolution;
import ru.tallario.plus.client.utils.resolution.ResolveType;

public class AcquiringBindingsPresenter extends BasePresenter<AcquiringBindingsView> {

    private final UserManager userManager;
    private final DialogUIResolution dialogResolution;
    private final OrderManager orderManager;
    private final PaySdk paySdk;
    private final PaymentMethodRepo paymentMethodRepo;
    /**
     * Cards from the last completed load; null until a load completes, and kept aligned with the
     * view's list by removing entries at the same index.
     */
    private List<CardBinding> bindingList;

    /**
     * Compared with AcquiringMode.DEFAULT_MODE in attachView and onAddCardClick; set only by
     * setOrderArguments.
     */
    private int mode;
    /**
     * Order id handed back through returnResult outside default mode; boxed from the long passed
     * to setOrderArguments.
     */
    private Long orderId;
    /**
     * Holds every subscription so they can be cancelled together; after dispose, anything added
     * later is disposed at once.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    AcquiringBindingsPresenter(
            UserManager userManager,
            DialogUIResolution dialogResolution,
            OrderManager orderManager,
            PaySdk paySdk,
            PaymentMethodRepo paymentMethodRepo) {

        this.userManager = userManager;
        this.dialogResolution = dialogResolution;
        this.orderManager = orderManager;
        this.paySdk = paySdk;
        this.paymentMethodRepo = paymentMethodRepo;
    }

    @Override
    public void detachView() {
        super.detachView();
        // Disposing stops the pending load, unbind and order-cost observers from calling the
        // detached view.
        disposables.dispose();
    }

    @Override
    public void attachView(AcquiringBindingsView view) {
        super.attachView(view);

        // Default mode offers only adding a card, so no order cost is subscribed.
        if (mode == AcquiringMode.DEFAULT_MODE) {
            this.view.showAddCardOnly();
            this.view.setButtonText(R.string.btn_ADD_CARD);

        } else {
            // show the cost of the current order.
            Disposable disposable = orderManager.getDestinationSubject()
                .filter(orderNullable -> orderNullable.getValue() != null)
                .map(Nullable::getValue)
                .subscribe(this::showOrderCost);

            // Only emissions whose Nullable wrapper holds an order reach showOrderCost; the
            // subscription is kept so that detachView can stop it.
            disposables.add(disposable);
        }

        // Bindings are requested only for a logged-in user; otherwise the view shows a login
        // prompt and bindingList stays null.
        if (userManager.isLoggedIn()) {
            loadBindings();
        } else {
            this.view.showLoginRequired();
        }
    }

    public void loadBindings() {
        // Progress is shown before subscribing; the observer later calls showBindings, showEmpty
        // or showLoadError.
        view.showLoading();

        // Results are moved to the main thread because the observer writes bindingList and calls
        // the view.
        Disposable bindingsDisposable = paySdk.getBindings()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(new GetBindingListSubscriber());

        disposables.add(bindingsDisposable);
    }

    public void onAddCardClick() {
        // Default mode just closes the screen; order mode hands the stored order id back to the
        // caller.
        if (mode == AcquiringMode.DEFAULT_MODE) {
            view.closeScreen();
        } else {
            view.returnResult(this.orderId);
        }
    }

    public void onBindingSelected(CardBinding binding) {
        view.showSelectedBinding(binding);
    }

    public void onBindingIgnored(CardBinding binding) {
    }

    public void removeBinding(CardBinding binding) {
        // unbind card
        view.showRemoveProgress();
        // Unbinds by card id; RemoveSubscriber removes the card locally only after the SDK emits
        // success.
        Disposable observable = paySdk.unbindCard(binding.getId())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new RemoveSubscriber(binding));

        disposables.add(observable);
    }

    public void setOrderArguments(long orderId, int mode) {
        //fill screen arguments
        this.orderId = orderId;
        this.mode = mode;
    }

    /**
     * Matches by id rather than by object identity, so a binding from the adapter finds its entry
     * in bindingList; returns -1 if absent. bindingList must already be loaded, since a null list
     * throws.
     */
    private int indexOfBindingInList(CardBinding binding) {
        for (int i = 0; i < bindingList.size(); i++) {
            CardBinding bnd = bindingList.get(i);
            if (bnd.getId().equals(binding.getId())) {
                return i;
            }
        }

        return -1;
    }

    private void showOrderCost(Order order) {
        Integer cost = order.getCost();
        // A missing cost shows as 0.0; otherwise the Integer widens to double, so 250 shows as
        // 250.0. The button then switches to the alternate add-card label.
        view.showOrderCost(cost == null ? 0.0 : cost);
        view.setButtonText(R.string.btn_ADD_CARD_ALT);
    }

    /**
     * Handles the result of one unbind call for the card it was created with.
     */
    class RemoveSubscriber extends DisposableObserver<Unit> {

        private final CardBinding binding;

        RemoveSubscriber(CardBinding binding) {
            this.binding = binding;
        }

        @Override
        public void onNext(Unit result) {
            // The index is looked up at result time because earlier removals may have shifted
            // positions; if the card is absent, nothing in the view changes.
            int index = indexOfBindingInList(binding);
            if (index >= 0) { // present in source list
                // will check if this card was selected as payment method.
                // If so, resolves that default payment method becomes CASH
                resetDefaultIfRemoved();

                // Removing the same index from bindingList and from the view keeps the two lists
                // aligned.
                bindingList.remove(index);
                view.removeBindingAt(index);

                // When the last card is removed, the empty state replaces the list.
                if (bindingList.size() < 1) {
                    view.showEmpty();
                }

                view.hideRemoveProgress();
            }
        }

        /**
         * Runs before the card leaves the list. It converts the binding with CardToPayment and
         * compares account ids with the stored default; on a match, both the stored default and
         * the current order switch to CASH.
         */
        private void resetDefaultIfRemoved() {
            // compare accountId of the removed card with the current default payment method.
            PaymentMethod paymentMethod = new CardToPayment().toPaymentMethod(binding);
            PaymentMethod current = paymentMethodRepo.getDefaultPaymentMethod();
            if (paymentMethod.getAccountId() == current.getAccountId()) {
                // need to reset default payment method, change to CASH.
                PaymentMethod cash = PaymentMethod.Companion.getCASH();
                paymentMethodRepo.setDefaultPaymentMethod(cash);
                orderManager.setPaymentMethod(cash);
            }
        }

        @Override
        public void onError(Throwable e) {
            // Unbind failures are only logged; the card stays in the list.
            dialogResolution.resolveWithType(e, ResolveType.LOG);
            view.hideRemoveProgress();
        }

        @Override
        public void onComplete() {
        }
    }

    /**
     * Collects the list in onNext and applies it only on completion, so a load that errors never
     * replaces bindingList.
     */
    class GetBindingListSubscriber extends DisposableObserver<List<CardBinding>> {

        List<CardBinding> loadedBindings;

        @Override
        public void onNext(List<CardBinding> items) {
            // A later onNext overwrites an earlier one, so only the last list emitted is used.
            loadedBindings = items;
        }

        @Override
        public void onError(Throwable e) {
            dialogResolution.resolveWithTypes(e, EnumSet.of(ResolveType.LOG));
            view.showLoadError();
        }

        @Override
        public void onComplete() {
            // bindingList takes the loaded list whatever its size; a list that fails
            // Helper.isNotEmpty shows the empty state instead of the list.
            bindingList = loadedBindings;

            if (Helper.isNotEmpty(loadedBindings)) {
                view.showBindings(loadedBindings);
            } else {
                view.showEmpty();
            }
        }
    }
}
