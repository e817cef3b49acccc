/*
 * A view that claims to be a text editor so the soft keyboard can attach to it. Printable key
 * presses are committed as text through the input connection it creates, and other key downs and
 * ups go to static handlers on gxSelectUFOActivity. onCreateInputConnection must run before onKey
 * handles a printing key, because onKey writes through the connection it stores.
 */
package com.milerix;

import android.content.Context;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;

class DummyEdit extends View implements View.OnKeyListener {
	/**
	 * Assigned only in onCreateInputConnection, so it stays null until the system requests a
	 * connection.
	 */
	InputConnection inputConnection;

	public DummyEdit(Context context) {
		super(context);
		setFocusableInTouchMode(true);
		setFocusable(true);
		setOnKeyListener(this);
	}

	@Override
	public boolean onCheckIsTextEditor() {
		return true;
	}

	@Override
	public boolean onKey(View v, int keyCode, KeyEvent event) {
		if (event.isPrintingKey()) {
			if (event.getAction() == KeyEvent.ACTION_DOWN) {
				// Only ACTION_DOWN commits text, but the up event is still consumed so it never
				// reaches the native key-up path below.
				inputConnection.commitText(String.valueOf((char) event.getUnicodeChar()), 1);
			}
			return true;
		}

		if (event.getAction() == KeyEvent.ACTION_DOWN) {
			gxSelectUFOActivity.onNativeKeyDown(keyCode);
			return true;
		} else if (event.getAction() == KeyEvent.ACTION_UP) {
			gxSelectUFOActivity.onNativeKeyUp(keyCode);
			return true;
		}
		// Actions other than down or up are left for other handlers.
		return false;
	}

	@Override
	public boolean onKeyPreIme(int keyCode, KeyEvent event) {
		// Releasing BACK while the text input view is visible dismisses the keyboard
		if ((event.getAction() == KeyEvent.ACTION_UP) && (keyCode == KeyEvent.KEYCODE_BACK)
				&& (gxSelectUFOActivity.dummyEdit != null) && (gxSelectUFOActivity.dummyEdit.getVisibility() == View.VISIBLE)) {
			gxSelectUFOActivity.onNativeKeyboardFocusLost();
		}

		return super.onKeyPreIme(keyCode, event);
	}

	@Override
	public InputConnection onCreateInputConnection(EditorInfo outAttrs) {
		inputConnection = new SDLInputConnection(this, true);

		// Stops the keyboard from opening its own fullscreen or extract edit box over the view.
		outAttrs.imeOptions = EditorInfo.IME_FLAG_NO_EXTRACT_UI
				| EditorInfo.IME_FLAG_NO_FULLSCREEN;

		return inputConnection;
	}

}
