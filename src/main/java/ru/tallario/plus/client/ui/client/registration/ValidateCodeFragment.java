/*
 * Screen where the user enters a confirmation code sent to a phone number, with a way to ask for
 * the code by voice call instead. The phone comes from the "PHONE" argument. A text watcher
 * submits the code through logonManager as soon as its length matches the length filter, then goes
 * home on success or shows the error on failure. A countdown kept in ValidateCodeVm drives the
 * voice-call switcher: child 1 while the timer runs, child 0 once it completes or the voice
 * request fails. All Rx subscriptions share one CompositeDisposable, which is disposed in
 * onDestroy.
 */
package ru.tallario.plus.client.ui.client.registration;

import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.observers.DisposableObserver;

import java.util.EnumSet;
import java.util.List;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

import org.taxi42.client.R;

import ru.syrelio.analytics.AnalyticEvent;
import ru.syrelio.analytics.AnalyticName;
import ru.syrelio.analytics.Analytics;
import ru.syrelio.api.data.DeliveryMode;
import ru.syrelio.api.errors.ApiException;
import ru.syrelio.logging.Logger;
import ru.syrelio.ui.error.FriendlyMessage;
import ru.tallario.navigation.Navigator;
import ru.tallario.plus.client.ui.client.ToolbarHelper;
import ru.tallario.plus.client.ui.client.ViewAccessibility;
import ru.tallario.plus.client.utils.Helper;
import ru.tallario.plus.client.utils.LengthDebugFilter;
import ru.tallario.plus.client.utils.resolution.DialogUIResolution;
import ru.tallario.plus.client.utils.resolution.ResolveType;

@AnalyticName(name = "Registration: Code")
public class ValidateCodeFragment extends Hilt_ValidateCodeFragment {
    // deps
    ViewAccessibility viewAccessibility;

    LogonManager logonManager;
    FriendlyMessage friendlyMessage;
    Logger logger;
    Navigator navigator;
    Analytics analytics;
    ValidateCodeVm vm;


    // rx
    protected final CompositeDisposable disposables = new CompositeDisposable();

    // view
    private EditText codeInput;
    private ViewSwitcher voiceMessageContainer;
    private MaterialProgressBar progressBar;

    // models
    protected String phone = "";
    /**
     * The only input filter on the code field, because setFilters replaces the layout's filters.
     * Its getLength() is also the length at which onCodeChanged submits.
     */
    protected LengthDebugFilter lengthFilter = new LengthDebugFilter();

    DialogUIResolution dialogUiResolution;

    /**
     * onStart queues this through codeInput.post, so focus and the keyboard are requested after
     * onStart has returned.
     */
    private void focusCodeField() {
        codeInput.requestFocus();
        Helper.showKeyboard(requireContext(), codeInput);
    }

    private void onVoiceClick(View v) {
        requestVoiceCode();
    }

    private void onBackClick(View v) {
        navigator.popBack();
    }

    /**
     * Hides the spinner, then splits by error type. An ApiException becomes a readable message set
     * as the field's error and is only logged. Any other throwable, an IOException for example, is
     * logged and also shown in a dialog.
     */
    private void onAuthError(Throwable e) {
        progressBar.setVisibility(View.INVISIBLE);

        boolean isApiException = e instanceof ApiException;
        if (isApiException) {
            String friendlyMessage = this.friendlyMessage.toFriendlyMessage((ApiException) e);
            codeInput.setError(friendlyMessage);
        }

        EnumSet<ResolveType> resolveType;
        if (isApiException) {
            resolveType = EnumSet.of(ResolveType.LOG);
        } else {
            resolveType = EnumSet.of(
                    ResolveType.LOG,
                    ResolveType.SHOW_DIALOG
            );
        }

        dialogUiResolution.resolve(e, resolveType);
    }

    /**
     * Runs on the main thread because submitCode observes there. It records the applied-code event
     * and moves to the home screen.
     */
    private void onAuthSuccess(Object result) {
        progressBar.setVisibility(View.INVISIBLE);
        analytics.track(new AnalyticEvent("auth_code_applied"));
        navigator.navigateHome();
    }

    /**
     * Tracks the submission, shows the spinner and sends the phone plus the field's current text
     * to confirmCode. The result arrives on the main thread at onAuthSuccess or onAuthError, which
     * hide the spinner again. Each call starts a new request even while an earlier one is pending.
     */
    private void submitCode(String phone) {
        analytics.track(new AnalyticEvent("sms_code_submitted"));
        progressBar.setVisibility(View.VISIBLE);

        final ValidateCodeFragment fragment = this;

        Disposable s = logonManager
                .confirmCode(phone, codeInput.getText().toString())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(o -> fragment.onAuthSuccess(o), e -> fragment.onAuthError(e));
        disposables.add(s);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ViewDataBinding fr = DataBindingUtil.inflate(inflater, R.layout.fragment_confirm_register, container, false);
        // data binding variable id of the view model
        fr.setVariable(67, vm);
        View root = fr.getRoot();
        return root;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Disposing here keeps pending confirm, voice and timer callbacks from touching views of a
        // destroyed fragment. The ViewModel's own interval keeps counting, because only the
        // fragment's subscriptions are dropped.
        disposables.dispose();

        Helper.hideKeyboard(codeInput);
    }

    @Override
    public void onStart() {
        super.onStart();

        codeInput.post(() -> {
            focusCodeField();
        });

        // A positive count means a countdown from an earlier start is still running. startTimer
        // then returns the existing subject instead of restarting it, and the BehaviorSubject
        // replays its latest value, so child 1 stays shown until the countdown completes.
        if (vm.getRemaining() > 0) {
            voiceMessageContainer.setDisplayedChild(1);
            Disposable voiceTimer = (Disposable) vm.startTimer(45)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeWith(new TimerSubscriber());
            disposables.add(voiceTimer);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        codeInput = (EditText) view.findViewById(R.id.code);
        codeInput.setFilters(new InputFilter[]{lengthFilter});
        codeInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Fires on every edit, including edits that leave the length unchanged.
                onCodeChanged(s);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        TextView mHeaderText = (TextView) view.findViewById(R.id.confirm_auth_header);
        progressBar = (MaterialProgressBar) view.findViewById(R.id.progress_bar);
        voiceMessageContainer = (ViewSwitcher) view.findViewById(R.id.voice_message_container);

        final ValidateCodeFragment fragment = this;

        view.findViewById(R.id.voice_message_btn).setOnClickListener(v -> fragment.onVoiceClick(v));

        Bundle args = getArguments();

        if (args != null) {
            phone = args.getString("PHONE");
        }

        // Fills the header's format string with the phone as formatted by Helper.formatPhone.
        mHeaderText.setText(String.format(getString(R.string.fr_confirm_auth_default_header), Helper.formatPhone(phone)));
        String title = getString(R.string.title_confirmation_code);
        View toolbar = ToolbarHelper.Companion.attachToolbar(
                view,
                R.layout.toolbar_navigable_back,
                requireActivity(),
                title
        );
        View homeBtn = toolbar.findViewById(R.id.home);
        // Back goes through navigator.popBack, so the navigator decides which screen appears.
        homeBtn.setOnClickListener(v -> fragment.onBackClick(v));
    }

    /**
     * Shows child 1, starts or rejoins the 45-second countdown and asks logonManager to deliver
     * the code by DeliveryMode.DIAL. If the request fails, AuthCodeSubscriber puts child 0 back at
     * once. If it succeeds, child 1 stays until the timer completes.
     */
    void requestVoiceCode() {
        analytics.track(new AnalyticEvent("voice_code_click"));
        voiceMessageContainer.setDisplayedChild(1);

        Disposable voiceTimer = (Disposable) vm.startTimer(45)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new TimerSubscriber());

        Disposable s = (Disposable) logonManager.requestCode(phone, DeliveryMode.DIAL)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new AuthCodeSubscriber());

        disposables.add(voiceTimer);
        disposables.add(s);
    }

    /**
     * Submits each time the text reaches exactly the filter's length. Deleting and retyping the
     * last character therefore sends the code again, while shorter texts never submit.
     */
    void onCodeChanged(CharSequence s) {
        if (s.length() == lengthFilter.getLength()) {
            submitCode(phone);
        }
    }


    /**
     * Individual ticks are ignored. Completion returns the switcher to child 0, and an error is
     * logged and shown in a dialog while child 1 stays.
     */
    class TimerSubscriber extends DisposableObserver<Long> {
        @Override
        public void onNext(Long aLong) {

        }

        @Override
        public void onError(Throwable e) {
            dialogUiResolution.resolve(e, EnumSet.of(ResolveType.SHOW_DIALOG, ResolveType.LOG));
        }

        @Override
        public void onComplete() {
            voiceMessageContainer.setDisplayedChild(0);
        }
    }


    /**
     * Only failures of the voice-code request need handling: they restore child 0 and log the
     * error and show it in a dialog. Successful results need no action.
     */
    class AuthCodeSubscriber extends DisposableObserver<List<Object>> {

        @Override
        public void onNext(List<Object> objects) {

        }

        @Override
        public void onError(Throwable e) {

            voiceMessageContainer.setDisplayedChild(0);
            dialogUiResolution.resolve(e, EnumSet.of(ResolveType.SHOW_DIALOG, ResolveType.LOG));
        }

        @Override
        public void onComplete() {

        }
    }
}
