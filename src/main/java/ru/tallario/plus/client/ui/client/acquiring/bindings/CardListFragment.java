/*
 * Shows the user's saved bank cards in a list and lets the user add or delete a card, acting as
 * the view for AcquiringBindingsPresenter. onViewCreated binds the widgets, reads the order id and
 * mode from the arguments, sets the toolbar title and attaches to the presenter. onStart asks the
 * presenter to load bindings, and the presenter answers through the show and hide methods, which
 * switch a ViewFlipper between its children. Deleting goes through a confirmation dialog, then
 * presenter.removeBinding, a non-cancelable progress dialog and removeBindingAt. The presenter and
 * navigator fields must be set by injection before onViewCreated runs.
 */
package ru.tallario.plus.client.ui.client.acquiring.bindings;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import org.taxi42.client.R;

import ru.syrelio.api.data.CardBinding;
import ru.tallario.navigation.MainTarget;
import ru.tallario.navigation.Navigator;
import ru.tallario.navigation.RegisterTarget;
import ru.tallario.plus.client.ui.client.ToolbarHelper;
import ru.tallario.plus.client.ui.client.acquiring.AcquiringMode;
import ru.tallario.plus.client.ui.client.editpayment.AddCardTarget;
import ru.tallario.plus.client.ui.dialogs.CustomAlertDialog;
import ru.tallario.plus.client.ui.dialogs.CustomProgressDialog;

public class CardListFragment extends Hilt_CardListFragment implements AcquiringBindingsView,
        BindingAdapter.AcquiringBindingRemoveListener,
        BindingAdapter.AcquiringBindingSelectListener {

    /**
     * Package-private, not private, so CardListFragment_MembersInjector in the same package can
     * assign it; navigator below is package-private for the same reason.
     */
    AcquiringBindingsPresenter presenter;
    Navigator navigator;

    private TextView totalCostHint;
    private TextView totalCost;

    /**
     * Children are chosen only by index: showBindings uses 0, showEmpty 1, showLoading 2 and
     * showLoadError 3, so the layout's child order must match these numbers.
     */
    private ViewFlipper viewFlipper;
    private RecyclerView bindingsList;

    private Button addCardButton;
    /**
     * Keeps the last progress dialog shown so hideRemoveProgress can dismiss it; it stays null
     * until showRemoveProgress first runs.
     */
    private CustomProgressDialog progressDialog;

    @Override
    public void onActivityResult(final int requestCode, final int resultCode,
            final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 13:
                // RESULT_OK reloads the list. Any other code, including a cancel, calls finish()
                // on what requireActivity() returns.
                if (resultCode == Activity.RESULT_OK) {
                    presenter.loadBindings();
                }
                else {
                    requireActivity().finish();
                }
                break;
        }
    }

    @Override
    public void showOrderCost(double cost) {
        totalCostHint.setVisibility(View.VISIBLE);
        totalCost.setVisibility(View.VISIBLE);
        totalCost.setText(String.valueOf(cost));
    }

    @Override
    public View onCreateView(final LayoutInflater inflater,
            final ViewGroup container,
            final Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.activity_acquiring_bindings, container,
                false);
    }

    @Override
    public void showAddCardOnly() {
        totalCostHint.setVisibility(View.GONE);
        totalCost.setVisibility(View.GONE);
    }

    @Override
    public void showEmpty() {
        viewFlipper.setDisplayedChild(1);
    }

    @Override
    public void onViewCreated(final View view,
            final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        totalCostHint = view.findViewById(R.id.total_cost_hint);
        totalCost = view.findViewById(R.id.total_cost);

        viewFlipper = view.findViewById(R.id.viewFlipper);

        bindingsList = view.findViewById(R.id.bindingsList);

        addCardButton = view.findViewById(R.id.add_card_btn);
        addCardButton.setOnClickListener(this::onAddCardClick);

        view.findViewById(R.id.btn_retry_load).setOnClickListener(this::onRetryClick);

        bindingsList.setLayoutManager(
                new LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false));
        // The adapter gets null as its first argument and this fragment for both listener
        // interfaces it implements; showBindings fills it later through replaceItems, and
        // getBindingAdapter casts it back.
        BindingAdapter adapter = new BindingAdapter(null, this, this);
        bindingsList.setAdapter(adapter);

        // getArguments() must return a Bundle, or this line throws NullPointerException; a missing
        // order id gives -1 and a missing mode gives AcquiringMode.DEFAULT_MODE.
        long orderId = getArguments().getLong("org.taxi42.client.extras.ORDER_ID", -1L);
        int mode = getArguments().getInt("MODE", AcquiringMode.DEFAULT_MODE);

        int titleRes;
        // Only DEFAULT_MODE gets the bindings title; every other mode value gets the payment
        // title.
        if (mode == AcquiringMode.DEFAULT_MODE) {
            titleRes = R.string.activity_acquiring_bindings;
        }
        else {
            titleRes = R.string.activity_acquiring_payment;
        }
        String title = getString(titleRes);
        View toolbar = ToolbarHelper.Companion.attachToolbar(view, R.layout.toolbar_navigable_back,
                requireActivity(), title);
        toolbar.findViewById(R.id.home).setOnClickListener(this::onHomeClick);

        // Order id and mode are handed over before attachView, so the presenter already holds them
        // when the view is attached.
        presenter.setOrderArguments(orderId, mode);
        presenter.attachView(this);
    }

    private BindingAdapter getBindingAdapter() {
        // The cast holds while the adapter set in onViewCreated is not replaced; before
        // onViewCreated, bindingsList is null and this throws NullPointerException.
        return (BindingAdapter) bindingsList.getAdapter();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        presenter.detachView();
    }

    @Override
    public void showLoginRequired() {
        navigator.navigateTo(new RegisterTarget(new MainTarget()));
    }

    @Override
    public void showLoading() {
        viewFlipper.setDisplayedChild(2);
    }

    @Override
    public void returnResult(final Long aBinding) {
        // ignored
    }

    @Override
    public void onBindingSelected(final CardBinding binding) {
        presenter.onBindingIgnored(binding);
    }

    @Override
    public void showLoadError() {
        viewFlipper.setDisplayedChild(3);
    }

    @Override
    public void showBindings(final List<CardBinding> cardBindings) {
        // Items are replaced before the flipper switches to child 0, so the list is already filled
        // when it becomes visible.
        getBindingAdapter().replaceItems(cardBindings);
        viewFlipper.setDisplayedChild(0);
    }

    @Override
    public void setButtonText(final int res) {
        // res is a string resource id passed to TextView.setText(int), not a number to display.
        addCardButton.setText(res);
    }

    private void onAddCardClick(View view) {
        presenter.onAddCardClick();
    }

    private void onRetryClick(View view) {
        presenter.loadBindings();
    }

    private void onHomeClick(View view) {
        navigator.popBack();
    }

    @Override
    public void closeScreen() {
        navigator.navigateTo(new AddCardTarget());
    }

    @Override
    public void onBindingRemove(final CardBinding binding) {
        presenter.onBindingSelected(binding);
    }

    @Override
    public void showSelectedBinding(final CardBinding binding) {
        // Shown through the child fragment manager under the tag "DLG", the same tag the progress
        // dialog uses; the No button has a null listener, so no code in this fragment runs when it
        // is pressed.
        new CustomAlertDialog.Builder(requireContext())
                .setMessage("Удалить банковскую карту?")
                .setPositiveButton(R.string.btn_yes,
                        (dialog, view) -> onRemoveConfirmed(binding, dialog, view))
                .setNegativeButton(R.string.btn_no, null)
                .show(getChildFragmentManager(), "DLG");
    }

    @Override
    public void showRemoveProgress() {
        // An earlier dialog gets dismiss() before the field is overwritten, otherwise its reference
        // would be lost.
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        // The dialog is built non-cancelable, and its reference is kept so hideRemoveProgress can
        // dismiss it.
        progressDialog = new CustomProgressDialog.Builder(requireContext())
                .setCancelable(false)
                .show(getChildFragmentManager(), "DLG");
    }

    @Override
    public void hideRemoveProgress() {
        // Does nothing when no progress dialog has been shown yet.
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Bindings reload on every onStart(), after the superclass call.
        presenter.loadBindings();
    }

    private void onRemoveConfirmed(final CardBinding binding,
            final CustomAlertDialog dialog,
            final View view) {
        // Only the binding is passed on; the dialog and view parameters exist to match the button
        // listener's lambda shape.
        presenter.removeBinding(binding);
    }

    @Override
    public void removeBindingAt(final int index) {
        // Removes one row at the given adapter position without reloading the whole list.
        getBindingAdapter().removeItem(index);
    }
}
