/*
 * Robolectric test of the ProgressUtils dialog helpers: showing a dialog from a string resource or
 * from plain text, changing its title and message, cancelling and dismissing it. It also checks
 * that an unknown resource and null dialogs are handled without a throw.
 */
package com.jaldetix.xh;

import static com.jaldetix.xh.StartApp.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ProgressDialog;

import com.jiuyao.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ProgressUtilsTest {

	@Test
	public void dialogsShowTakeTextAndDismissAndNullsAreIgnored() throws Exception {
		xhActivity game = StartApp.launch();
		List<String> cancelled = new ArrayList<String>();
		// The cancel listener must run when the dialog is cancelled.
		ProgressDialog byId = ProgressUtils.show(game, 0, R.string.game_load, dialog -> cancelled.add("cancel"));
		assertTrue(byId.isShowing());
		assertEquals(game.getString(R.string.game_load), shadowOf(byId).getMessage().toString());
		byId.cancel();
		idle();
		assertEquals(List.of("cancel"), cancelled);
		// An id with no string resource gives null instead of a dialog.
		assertNull(ProgressUtils.show(game, 0, 0x7f0fffff, null));

		ProgressDialog byText = ProgressUtils.show(game, null, "Wait");
		// Null arguments leave the title or message as it was.
		ProgressUtils.setText(byText, "Title", null, null);
		assertEquals("Title", shadowOf(byText).getTitle().toString());
		assertEquals("Wait", shadowOf(byText).getMessage().toString());
		ProgressUtils.setText(byText, null, "Still", null);
		assertEquals("Title", shadowOf(byText).getTitle().toString());
		assertEquals("Still", shadowOf(byText).getMessage().toString());
		// Null dialogs and repeated dismissals must not throw.
		ProgressUtils.setText(null, "Title", "Still", null);

		ProgressUtils.dismiss(byText);
		assertFalse(byText.isShowing());
		ProgressUtils.dismiss(byText);
		ProgressUtils.dismiss(null);
	}
}
