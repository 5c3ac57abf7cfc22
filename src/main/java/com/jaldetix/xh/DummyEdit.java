/*
 * A focusable view that tells the system it is a text editor, so a soft keyboard can attach to it
 * and send text through an SDLInputConnection. The connection is created only when the system
 * calls onCreateInputConnection, and onKey uses it afterwards for hardware printable keys. A
 * back-key release while xhActivity.mTextEdit is visible reports keyboard focus lost to
 * xhActivity.
 */
package com.jaldetix.xh;

import android.content.Context;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;

class DummyEdit extends View implements View.OnKeyListener {

    InputConnection ic;

    public DummyEdit(Context context) {
        super(context);
        setFocusableInTouchMode(true);
        setFocusable(true);
        setOnKeyListener(this);
    }

    @Override
    public boolean onCheckIsTextEditor () {
        return true;
    }
    
    @Override
    public InputConnection onCreateInputConnection(EditorInfo outAttrs) {
        ic = new SDLInputConnection(this, true);
        
        // These flags stop the keyboard from showing its own extracted or fullscreen editing area
        // over the app.
        outAttrs.imeOptions = EditorInfo.IME_FLAG_NO_EXTRACT_UI | EditorInfo.IME_FLAG_NO_FULLSCREEN;
       
        return ic;
    }
    
    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // Uses ic set by onCreateInputConnection; only printable key-downs are consumed, and all
        // other events return false so default handling runs.
        if (event.isPrintingKey() && event.getAction() == KeyEvent.ACTION_DOWN) {
        	ic.commitText(String.valueOf((char) event.getUnicodeChar()), 1);
        }
        else return false;
        return true;
    }

    @Override
    public boolean onKeyPreIme(int keyCode, KeyEvent event) {
        //关闭软键盘
        if ((event.getAction() == KeyEvent.ACTION_UP) && (keyCode == KeyEvent.KEYCODE_BACK)) {
        	if (xhActivity.mTextEdit != null && xhActivity.mTextEdit.getVisibility() == View.VISIBLE) {
                xhActivity.onNativeKeyboardFocusLost();
        	}
        }
        // The back key still goes on to the normal pre-IME handling after focus loss is reported.
        return super.onKeyPreIme(keyCode, event);
    }
}
