package ru.tallario.plus.client.adapters;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import androidx.annotation.NonNull;

/**
 * TextWatcher that forwards only onTextChanged and adds the source field, so one listener can tell
 * several inputs apart.
 */
public class TextWatcherAdapter implements TextWatcher {

    private final EditText editText;
    private final TextWatcherListener listener;

    /**
     * Конструктор, создание слушателя на слушателя изменений в поле ввода.
     *
     * @param editText поле, на изменение которого нужно подписаться.
     * @param listener слушатель, которому сообщить изменения.
     */
    public TextWatcherAdapter(EditText editText, @NonNull TextWatcherListener listener) {
        this.editText = editText;
        this.listener = listener;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // s holds the whole current text, not only the changed range, so the listener always
        // receives the full value.
        String text = s.toString();
        listener.onTextChanged2(editText, text);
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    /**
     * Такой же слушатель изменений, но в качетстве входного параметра
     * принимает редактируемое поле.
     */
    public interface TextWatcherListener {

        /**
         * Метод, который будет вызываться при получении события изменения текста в поле.
         *
         * @param editText поле, в котором изменился текст.
         * @param value измененный текст.
         */
        void onTextChanged2(EditText editText, String value);
    }
}
