/*
 * Input connection that passes committed and composing text to native methods, then lets
 * BaseInputConnection apply it to its own editable. Printable key-downs sent as key events become
 * a commit, so native code receives them the same way as keyboard text.
 */
package com.jaldetix.xh;

import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.BaseInputConnection;

class SDLInputConnection extends BaseInputConnection {

    public SDLInputConnection(View targetView, boolean fullEditor) {
        super(targetView, fullEditor);

    }

    @Override
    public boolean sendKeyEvent(KeyEvent event) {
        boolean handled = true;
        // Printable keys on key down are committed as text; everything else goes to the default handling
        if (event.getAction() == KeyEvent.ACTION_DOWN && event.isPrintingKey())
        {
            // getUnicodeChar is cast to a single char, and the text goes through the overridden
            // commitText so native code sees it.
            commitText(String.valueOf((char) event.getUnicodeChar()), 1);
        }
        else
        {
            handled = super.sendKeyEvent(event);
        }
        return handled;
    }
    
    @Override
    public boolean commitText(CharSequence text, int newCursorPosition) {
        // Native code receives the text first, and the base class result is what is returned.
        nativeCommitText(text.toString(), newCursorPosition);
        return super.commitText(text, newCursorPosition);
    }

    
    /**
     * Implemented in a native library that must be loaded before the first call, or the JVM throws
     * UnsatisfiedLinkError.
     */
    public native void nativeCommitText(String text, int newCursorPosition);
    
    @Override
    public boolean setComposingText(CharSequence text, int newCursorPosition) {
    	nativeSetComposingText(text.toString(), newCursorPosition);
        return super.setComposingText(text, newCursorPosition);
    }
    
    public native void nativeSetComposingText(String text, int newCursorPosition);
}
