/*
 * An autocomplete text field that shows a clear icon at its right end only while it has focus and
 * holds text, and empties itself when that icon is tapped. It registers itself as its own touch
 * listener, focus listener and text watcher, and each text or focus change rebuilds the right
 * compound drawable. Listeners that callers pass to the public setters are only stored, and they
 * run after the widget's own handling.
 */
package ru.tallario.plus.client.ui.common.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.widget.AppCompatAutoCompleteTextView;
import androidx.appcompat.widget.AppCompatDrawableManager;

import org.taxi42.client.R;

import ru.tallario.plus.client.adapters.TextWatcherAdapter;
import ru.tallario.plus.client.utils.StringUtils;

public class ClearableEditText extends AppCompatAutoCompleteTextView implements View.OnTouchListener,
        View.OnFocusChangeListener, TextWatcherAdapter.TextWatcherListener {

    /**
     * Caller-supplied listeners, kept apart because the widget itself stays registered with the
     * base view for touch and focus events.
     */
    private View.OnTouchListener userTouchListener;
    private OnFocusChangeListener userFocusListener;
    private Drawable clearIcon;

    /**
     * Cached intrinsic width of the icon, used to size the tappable area in onTouch.
     */
    private int clearIconWidth;

    public ClearableEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public interface OnClearListener {
    }

    private void init() {
        clearIcon = AppCompatDrawableManager.get().getDrawable(getContext(), R.drawable.ic_delete_11dp);
        clearIconWidth = clearIcon.getIntrinsicWidth();

        updateClearIcon();
        // Goes through super because the overridden setters below only store a caller listener and
        // would never register this view.
        super.setOnTouchListener(this);
        super.setOnFocusChangeListener(this);
        addTextChangedListener(new TextWatcherAdapter(this, this));
    }

    private boolean isTextEmpty() {
        return StringUtils.isEmpty(getText().toString());
    }

    public void setOnClearListener(OnClearListener onClearListener) {
    }

    @Override
    public void onTextChanged2(EditText editText, String s) {
        updateClearIcon();
    }

    protected void updateClearIcon() {
        // Keeps the left, top and bottom drawables and swaps only the right one: the icon is shown
        // when the text is non-empty and the view is focused, otherwise null.
        setCompoundDrawablesWithIntrinsicBounds(getCompoundDrawables()[0], getCompoundDrawables()[1],
                isTextEmpty() || !isFocused() ? null : clearIcon, getCompoundDrawables()[3]);
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        updateClearIcon();
        if (userFocusListener != null) {
            userFocusListener.onFocusChange(v, hasFocus);
        }
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // Index 2 is the right drawable, which is non-null only while updateClearIcon is showing
        // the clear icon.
        if (getCompoundDrawables()[2] != null) {
            final int x = (int) event.getX();
            final int y = (int) event.getY();
            // Touch area of the clear icon at the right edge
            int left = getWidth() - getPaddingRight() - getCompoundDrawablePadding() - clearIconWidth;

            // Example: width 300, right padding 16, drawable padding 8 and icon width 33 give left
            // 243, so touches with x from 243 to 300 at any height hit the icon.
            final boolean damnImaClearIcon = x >= left && x <= getWidth()
                    && y >= 0 && y <= (getBottom() - getTop());
            if (damnImaClearIcon) {
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    setText("");
                    requestFocus();
                }
                // Every event in the icon area is consumed, DOWN included, so the caller's
                // listener never sees it; only UP clears the text.
                return true;
            }
        }
        // Reads the field once, so the null check and the call use the same listener.
        final View.OnTouchListener listenerCopy = userTouchListener;
        if (listenerCopy != null) {
            return listenerCopy.onTouch(view, event);
        }
        return false;
    }

    @Override
    public void setOnFocusChangeListener(View.OnFocusChangeListener onFocusChangeListener) {
        // Only stored: the base view keeps this widget as its focus listener, and onFocusChange
        // forwards to this one.
        this.userFocusListener = onFocusChangeListener;
    }

    @Override
    public void setOnTouchListener(View.OnTouchListener onTouchListener) {
        this.userTouchListener = onTouchListener;
    }

}
