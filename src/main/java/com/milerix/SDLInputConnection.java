/*
 * Forwards IME input to native code. Key presses go to gxSelectUFOActivity's native key handlers,
 * and committed or composing text goes to the native methods here before the base class handles
 * it. A printing key-down also commits its character, so native code gets both the key code and
 * the text.
 */
package com.milerix;

import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.BaseInputConnection;

class SDLInputConnection extends BaseInputConnection {

	public SDLInputConnection(View targetView, boolean fullEditor) {
		super(targetView, fullEditor);

	}

	@Override
	public boolean sendKeyEvent(KeyEvent event) {

		int keyCode = event.getKeyCode();
		// Down and up events are consumed here and never reach the base class; other actions fall
		// through.
		if (event.getAction() == KeyEvent.ACTION_DOWN) {

			if (event.isPrintingKey()) {
				commitText(String.valueOf((char) event.getUnicodeChar()), 1);
			}
			gxSelectUFOActivity.onNativeKeyDown(keyCode);
			return true;
		} else if (event.getAction() == KeyEvent.ACTION_UP) {
			gxSelectUFOActivity.onNativeKeyUp(keyCode);
			return true;
		}

		return super.sendKeyEvent(event);
	}

	public native void nativeCommitText(String text, int newCursorPosition);

	public native void nativeSetComposingText(String text, int newCursorPosition);

	@Override
	public boolean commitText(CharSequence text, int newCursorPosition) {
		nativeCommitText(text.toString(), newCursorPosition);
		return super.commitText(text, newCursorPosition);
	}

	@Override
	public boolean setComposingText(CharSequence text, int newCursorPosition) {
		nativeSetComposingText(text.toString(), newCursorPosition);
		return super.setComposingText(text, newCursorPosition);
	}

	@Override
	public boolean deleteSurroundingText(int beforeLength, int afterLength) {
		if (beforeLength == 1 && afterLength == 0) {
			// a single backspace is sent as a DEL key press
			boolean ret = super.sendKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN,
					KeyEvent.KEYCODE_DEL))
					&& super.sendKeyEvent(new KeyEvent(KeyEvent.ACTION_UP,
							KeyEvent.KEYCODE_DEL));
			return ret;
		}

		// Any other deletion, such as two characters before the cursor, is handled by the base
		// class alone.
		return super.deleteSurroundingText(beforeLength, afterLength);
	}

}
