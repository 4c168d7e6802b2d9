/*
 * Bindable base for a checkable row with a label and optional text. Each setter stores its value
 * and fires a property-change notification so bound views refresh.
 */
package ru.tallario.plus.client.ui.client.editpayment;

import androidx.databinding.BaseObservable;

public abstract class CheckItemVm extends BaseObservable {
	private String text;
	private String label;
	private boolean checked;
	private boolean hasText;

	private void setHasText(boolean hasText) {
		this.hasText = hasText;
		notifyPropertyChanged(17);
	}

	public String getText() {
		return text;
	}

	public String getLabel() {
		return label;
	}

	public boolean isChecked() {
		return checked;
	}

	public boolean hasText() {
		return hasText;
	}
	
	public void setChecked(boolean checked) {
		this.checked = checked;
		notifyPropertyChanged(8);
	}

	/**
	 * A null value clears the text and sets hasText to false. Other text is stored trimmed. The
	 * text notification fires in both cases, after the hasText notification.
	 */
	public void setText(String text) {
		if (text == null) {
			this.text = null;
			setHasText(false);
		} else {
			this.text = text.trim();
			setHasText(text.length() > 0);
		}
		notifyPropertyChanged(15);
	}

	public void setLabel(String label) {
		this.label = label;
		notifyPropertyChanged(62);
	}
}
