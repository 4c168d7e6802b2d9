/*
 * Phone-entry screen of registration. Text changes enable the Next button only when the masked
 * input holds exactly ten digits. Next or the IME action prefixes the digits with +7 and asks
 * LogonManager for an SMS code. The request's subscriber either navigates to code validation with
 * that number on completion, or shows the error as a field error or a dialog, re-enabling Next in
 * both cases. Dependencies arrive through the Hilt base during onAttach, before any view callback
 * runs.
 */
package ru.tallario.plus.client.ui.client.registration;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jakewharton.rxbinding.widget.RxTextView;
import com.jakewharton.rxbinding.widget.TextViewTextChangeEvent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.observers.DisposableObserver;

import java.util.EnumSet;
import java.util.List;

import org.taxi42.client.R;

import ru.syrelio.analytics.AnalyticEvent;
import ru.syrelio.analytics.AnalyticName;
import ru.syrelio.analytics.Analytics;
import ru.syrelio.api.data.DeliveryMode;
import ru.syrelio.api.errors.ApiException;
import ru.syrelio.ui.error.FriendlyMessage;
import ru.tallario.navigation.CodeValidationTarget;
import ru.tallario.navigation.Navigator;
import ru.tallario.plus.client.ui.client.ToolbarHelper;
import ru.tallario.plus.client.ui.client.ViewAccessibility;
import ru.tallario.plus.client.ui.common.widget.MaskedEditText;
import ru.tallario.plus.client.utils.Helper;
import ru.tallario.plus.client.utils.StringUtils;
import ru.tallario.plus.client.utils.resolution.DialogUIResolution;
import ru.tallario.plus.client.utils.resolution.ResolveType;

@AnalyticName(name = "Registration: Phone")
public class RegisterFragment extends Hilt_RegisterFragment {

    LogonManager logonManager;

    FriendlyMessage friendlyMessage;

    Analytics analytics;
    DialogUIResolution dialogResolution;
    ViewAccessibility viewAccessibility;
    Navigator navigator;

    /**
     * Holds the code-request subscriptions; disposing it in onDestroy stops AuthSubscriber
     * callbacks once the fragment is destroyed.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    private MaskedEditText phoneInput;
    private View nextButton;
    private TextView footerText;

    private String getPhoneText() {
        // Null when the view is not bound yet or the input has no text; every caller treats null
        // as nothing to submit.
        return phoneInput == null || phoneInput.getText() == null
                ? null
                : phoneInput.getText().toString();
    }

    private void submitPhone() {
        String phone = getPhoneText();

        if (phone == null)
            return;

        analytics.track(new AnalyticEvent("registration_next_click"));

        // Disabled for the duration of the request; both AuthSubscriber outcomes re-enable it
        // according to the current text.
        nextButton.setEnabled(false);

        // Whatever StringUtils.extractDigits returns gets a +7 prefix. For example, a result of
        // 9123456789 becomes +79123456789, and that value is both sent and later passed on to
        // navigation.
        phone = String.format("+7%s", StringUtils.extractDigits(phone));
        // subscribeWith returns the AuthSubscriber itself, which is a DisposableObserver, hence
        // the cast. observeOn moves the callbacks to the main thread, where they touch views.
        Disposable disposable = (Disposable) logonManager.requestCode(phone, DeliveryMode.SMS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new AuthSubscriber(phone));

        disposables.add(disposable);
    }

    private void onNextClick(View view) {
        submitPhone();
    }

    private void onBackClick(View view) {
        navigator.popBack();
    }

    private void onPublicOfferClick(View view) {
        analytics.track(new AnalyticEvent("public_offer_click"));

        Uri uri = Uri.parse("https://taxi-operator.example/oferta.htm");
        startActivity(new Intent(Intent.ACTION_VIEW, uri));
    }

    private boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
        // Only the action id configured in R.integer.imeNextActionId submits and consumes the
        // event; other actions return false so default handling continues.
        if (actionId == getResources().getInteger(R.integer.imeNextActionId)) {
            submitPhone();
            return true;
        }
        return false;
    }

    private void onPhoneTextChanged(TextViewTextChangeEvent event) {
        nextButton.setEnabled(isPhoneValid());
        // Any edit clears the error that a failed request left on the field.
        phoneInput.setError(null);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_register, container, false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        disposables.dispose();
    }

    @Override
    public void onStart() {
        super.onStart();

        // The footer is only ever made visible here, never hidden, so it otherwise keeps the
        // visibility set in the layout.
        if (viewAccessibility.isAccessible(R.id.auth_footer_text)) {
            footerText.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        phoneInput = view.findViewById(R.id.phone);
        nextButton = view.findViewById(R.id.btn_next);
        nextButton.setOnClickListener(this::onNextClick);

        footerText = view.findViewById(R.id.auth_footer_text);

        String title = getString(R.string.activity_authorize_title);
        // attachToolbar returns a view that replaces the local reference; the home button is
        // looked up in that returned view.
        view = ToolbarHelper.Companion.attachToolbar(view, R.layout.toolbar_navigable_back, requireActivity(), title);
        view.findViewById(R.id.home).setOnClickListener(this::onBackClick);

        // Only the given substring of the footer becomes clickable and opens the public offer.
        Helper.makeClickable(
                getContext(),
                footerText,
                getString(R.string.fr_auth_footer_clickable_substring),
                this::onPublicOfferClick);

        phoneInput.setOnEditorActionListener(this::onEditorAction);

        // RxBinding here is the RxJava 1 flavour, so its main-thread scheduler comes from
        // rx.android, not io.reactivex. It also emits the current text on subscribe, which sets
        // Next's initial enabled state.
        RxTextView
                .textChangeEvents(phoneInput)
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(this::onPhoneTextChanged);
    }

    public boolean isPhoneValid() {
        final String phone = getPhoneText();
        // Exactly ten digits are required. For example, nine digits give false, and ten give true,
        // becoming a twelve-character +7 number on submit.
        return phone != null && StringUtils.countDigits(phone) == 10;
    }

    /**
     * Completion alone signals success, and emitted items are ignored. The subscriber keeps the
     * +7-prefixed number for navigation.
     */
    class AuthSubscriber extends DisposableObserver<List<Object>> {

        private final String phone;

        AuthSubscriber(String phone) {
            this.phone = phone;
        }

        @Override
        public void onNext(List value) {

        }

        @Override
        public void onComplete() {
            // Navigation receives the number exactly as it was sent to requestCode.
            navigator.navigateTo(new CodeValidationTarget(phone));

            nextButton.setEnabled(isPhoneValid());
        }

        @Override
        public void onError(Throwable throwable) {
            nextButton.setEnabled(isPhoneValid());

            EnumSet<ResolveType> resolveTypes;
            // An ApiException is shown as a friendly message on the phone field and only logged.
            // Any other error is logged and also shown in a dialog.
            if (throwable instanceof ApiException) {
                String friendly = friendlyMessage.toFriendlyMessage((ApiException) throwable);
                phoneInput.setError(friendly);
                resolveTypes = EnumSet.of(ResolveType.LOG);
            } else {
                resolveTypes = EnumSet.of(ResolveType.LOG, ResolveType.SHOW_DIALOG);
            }
            dialogResolution.resolve(throwable, resolveTypes);
        }
    }

}
