/*
 * Everything the alert shows is stored in the private fields of one instance, which the nested
 * Builder writes to directly. onCreateDialog reads those fields into an AlertDialog. Click
 * handlers are attached only after the dialog is shown, and each one runs the stored listener and
 * then dismisses the fragment. Back-press and outside-touch cancels go through onCancel, and every
 * close goes through onDismiss; each passes the event on to its optional listener.
 */
package ru.tallario.plus.client.ui.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

/**
 * An alert (title, message, a positive and a negative button) as a DialogFragment, built like
 * AlertDialog. A button calls its listener with this dialog and the button, then closes the
 * dialog.
 */
public class CustomAlertDialog extends DialogFragment {

    /**
     * The handler receives the fragment itself and runs before the dismiss that follows, so it can
     * still use the dialog.
     */
    public interface OnClickListener {
        void onClick(CustomAlertDialog dialog, View view);
    }

    private CharSequence title;
    private CharSequence message;
    /**
     * A string resource id where 0 means none; when it is non-zero it takes priority over message.
     */
    private int messageId;
    /**
     * A value of 0 leaves the positive button out of the alert; negativeTextId follows the same
     * rule.
     */
    private int positiveTextId;
    private int negativeTextId;
    private OnClickListener positiveListener;
    private OnClickListener negativeListener;
    private DialogInterface.OnCancelListener cancelListener;
    private DialogInterface.OnDismissListener dismissListener;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(requireContext());
        if (title != null) {
            builder.setTitle(title);
        }
        if (messageId != 0) {
            builder.setMessage(messageId);
        } else if (message != null) {
            builder.setMessage(message);
        }
        if (positiveTextId != 0) {
            // The builder gets no listener because the real click handler replaces the button's
            // listener in the show callback below.
            builder.setPositiveButton(positiveTextId, null);
        }
        if (negativeTextId != 0) {
            builder.setNegativeButton(negativeTextId, null);
        }
        AlertDialog dialog = builder.create();
        // AlertDialog.getButton returns null until the dialog has been shown, which is why the
        // buttons are bound here.
        dialog.setOnShowListener(shown -> {
            bindButton(dialog.getButton(DialogInterface.BUTTON_POSITIVE), positiveListener);
            bindButton(dialog.getButton(DialogInterface.BUTTON_NEGATIVE), negativeListener);
        });
        return dialog;
    }

    private void bindButton(View button, OnClickListener listener) {
        // A button whose text id was 0 was never added to the builder, so it is null here and is
        // skipped.
        if (button != null) {
            button.setOnClickListener(view -> {
                if (listener != null) {
                    // With a null listener, the button only closes the dialog.
                    listener.onClick(this, view);
                }
                // Dismissing the DialogFragment, not just the dialog, also removes the fragment
                // from its FragmentManager.
                dismiss();
            });
        }
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
        // This runs only for a cancel while the dialog is cancelable; a button click dismisses the
        // dialog and does not cancel it.
        if (cancelListener != null) {
            cancelListener.onCancel(dialog);
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // This runs on every close, including button clicks and cancels.
        if (dismissListener != null) {
            dismissListener.onDismiss(dialog);
        }
    }

    public static class Builder {

        /**
         * There is one instance per Builder: every setter changes it, and build, create and show
         * all return this same object.
         */
        private final CustomAlertDialog dialog = new CustomAlertDialog();

        public Builder(Context context) {
        }

        public Builder setTitle(CharSequence title) {
            dialog.title = title;
            return this;
        }

        public Builder setMessage(CharSequence message) {
            dialog.message = message;
            return this;
        }

        public Builder setMessage(int messageId) {
            dialog.messageId = messageId;
            return this;
        }

        public Builder setPositiveButton(int textId, OnClickListener listener) {
            dialog.positiveTextId = textId;
            dialog.positiveListener = listener;
            return this;
        }

        public Builder setNegativeButton(int textId) {
            return setNegativeButton(textId, null);
        }

        public Builder setNegativeButton(int textId, OnClickListener listener) {
            dialog.negativeTextId = textId;
            dialog.negativeListener = listener;
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            dialog.setCancelable(cancelable);
            return this;
        }

        public Builder setOnCancelListener(DialogInterface.OnCancelListener listener) {
            dialog.cancelListener = listener;
            return this;
        }

        public Builder setOnDismissListener(DialogInterface.OnDismissListener listener) {
            dialog.dismissListener = listener;
            return this;
        }

        public CustomAlertDialog build() {
            return dialog;
        }

        public CustomAlertDialog create() {
            return dialog;
        }

        public CustomAlertDialog show(FragmentManager manager, String tag) {
            dialog.show(manager, tag);
            return dialog;
        }
    }
}
