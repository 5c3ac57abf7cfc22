/*
 * Robolectric tests of the game's text input overlay, clipboard and emoji check. The first test
 * opens the edit view at a rectangle, drives it through an InputConnection and key events, then
 * hides it through the handler command and checks that the engine calls logged under "Engine"
 * stop. Handler-routed calls need idle() before their effects show.
 */
package com.jaldetix.xh;

import static com.jaldetix.xh.StartApp.idle;
import static com.jaldetix.xh.StartApp.logged;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsoluteLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowInputMethodManager;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class InputTest {

	@Test
	public void textInputShowsAtTheRectangleAndPassesTextToTheGame() throws Exception {
		// Cleared so the view found after showTextInput is the one it created, not one left from
		// another test.
		xhActivity.mTextEdit = null;
		xhActivity game = StartApp.launch();
		ShadowInputMethodManager ime = shadowOf((InputMethodManager) game.getSystemService(Context.INPUT_METHOD_SERVICE));
		xhActivity.showTextInput(10, 20, 300, 40);
		idle();
		View edit = xhActivity.mTextEdit;
		assertSame(xhActivity.mLayout, edit.getParent());
		AbsoluteLayout.LayoutParams at = (AbsoluteLayout.LayoutParams) edit.getLayoutParams();
		// x, y and width pass through unchanged, while the requested height 40 is expected as 55.
		assertEquals(List.of(10, 20, 300, 55), List.of(at.x, at.y, at.width, at.height));
		assertEquals(View.VISIBLE, edit.getVisibility());
		assertTrue(edit.isFocused());
		assertTrue(ime.isSoftInputVisible());

		// Committed text, composing text and key presses from either the connection or dispatch
		// all reach the engine in call order, with each key becoming a commit of its letter; a
		// Back release before the IME reports focus lost.
		InputConnection ic = edit.onCreateInputConnection(new EditorInfo());
		ic.commitText("hi", 1);
		ic.setComposingText("h", 1);
		ic.sendKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_B));
		edit.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_A));
		KeyEvent backUp = new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK);
		edit.onKeyPreIme(KeyEvent.KEYCODE_BACK, backUp);
		assertEquals(List.of("nativeCommitText(hi, 1)", "nativeSetComposingText(h, 1)", "nativeCommitText(b, 1)",
				"nativeCommitText(a, 1)", "onNativeKeyboardFocusLost()"), logged("Engine"));

		xhActivity.sendMessage(xhActivity.COMMAND_TEXTEDIT_HIDE, 0);
		idle();
		assertEquals(View.GONE, edit.getVisibility());
		assertFalse(ime.isSoftInputVisible());
		// Once the view is hidden, Back adds no engine call, so the count stays at 5.
		edit.onKeyPreIme(KeyEvent.KEYCODE_BACK, backUp);
		assertEquals(5, logged("Engine").size());

		xhActivity.setActivityTitle("Title");
		idle();
		assertEquals("Title", game.getTitle());
	}

	@Test
	public void clipboardKeepsTextAndEmojiIsFound() throws Exception {
		StartApp.launch();
		xhActivity.setClipboardText("copy me");
		assertEquals("copy me", xhActivity.getClipboardText());

		// Plain text with CJK characters and a tab gives 0; the escaped pair in the second string
		// gives 1.
		assertEquals(0, xhActivity.isEmojiCharacter("hello, 你好\t!"));
		assertEquals(1, xhActivity.isEmojiCharacter("hi \uD83D\uDE00"));
	}
}
