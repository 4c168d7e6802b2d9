package ru.tallario.plus.client.ui.client.acquiring.bindings;

import java.util.List;

import ru.syrelio.api.data.CardBinding;
import ru.tallario.plus.client.ui.base.MvpView;

public interface AcquiringBindingsView extends MvpView {

    /**
     * Inform that current user of the application is not logged in.
     */
    void showLoginRequired();

    /**
     * Instruct to show progress of bindings loading.
     */
    void showLoading();

    /**
     * Show cost of the current order.
     */
    void showOrderCost(double orderCost);

    /**
     * Show the selected card binding.
     */
    void showSelectedBinding(CardBinding binding);

    /**
     * Instruct to show error text at loading of client's bindings.
     */
    void showLoadError();

    /**
     * Instruct to close this screen.
     */
    void closeScreen();

    /**
     * Instruct UI to show that there are no client cards.
     */
    void showEmpty();

    /**
     * Instruct UI to show list of cards that belongs to current client.
     * bindings an actual collection with loaded items.
     */
    void showBindings(List<CardBinding> bindings);

    /**
     * index is the position the binding had in the presenter's list when it was removed.
     */
    void removeBindingAt(int index);

    void showRemoveProgress();

    void hideRemoveProgress();

    /**
     * Receives the order id given to setOrderArguments, or null if none was set.
     */
    void returnResult(Long orderId);

    /**
     * Takes a string resource id, such as R.string.btn_ADD_CARD, not literal text.
     */
    void setButtonText(int text);

    /**
     * Used only in DEFAULT_MODE.
     */
    void showAddCardOnly();
}
