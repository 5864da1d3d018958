/*
 * Robolectric tests of navigation from the main screen: its entry buttons, its popup menu and
 * Back. setUp links the data path and builds actMain before each test. open() then takes the
 * intent the last click started, checks its target class and builds that screen, so a click that
 * started nothing fails there. Exiting is checked only as far as the confirmation alert.
 */
package cydavio.PlumFlowerI;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/** The main screen, its popup menu, Back, and the about and help screens. */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {
	private actMain main;

	@Before
	public void setUp() throws Exception {
		AppHost.linkDataPath();
		main = Robolectric.buildActivity(actMain.class).setup().get();
	}

	private Activity open(Class<? extends Activity> screen) {
		// getNextStartedActivity removes the intent from the queue, so each open() matches exactly
		// one click.
		Intent intent = shadowOf(main).getNextStartedActivity();
		assertEquals(screen.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(screen, intent).setup().get();
	}

	/** Taps row i of the popup menu, as shown after the menu entry. */
	private TextView tapMenu(int i) {
		main.findViewById(R.id.btnMenu).performClick();
		assertTrue(main.popupMenu.isShowing());
		ListView list = (ListView) main.popupMenu.getContentView().findViewById(R.id.listView);
		// getView builds row i afresh from the menu's adapter. Clicking that row must close the
		// popup.
		TextView row = (TextView) list.getAdapter().getView(i, null, list);
		row.performClick();
		assertFalse(main.popupMenu.isShowing());
		return row;
	}

	private static String texts(View view) {
		// Depth-first: each TextView's text plus a newline, then the texts of its children, so
		// that contains() can find any label on the screen.
		String s = view instanceof TextView ? ((TextView) view).getText() + "\n" : "";
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++)
			s += texts(((ViewGroup) view).getChildAt(i));
		return s;
	}

	private void assertAsksExit() {
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog.isShowing());
		assertEquals(main.getString(R.string.label9), shadowOf(dialog).getMessage().toString());
		dialog.dismiss();// its confirm would end the JVM
	}

	@Test
	public void entriesMenuAndBackBeforeExit() {
		// entries and screens are parallel arrays: the button at index i must start the class at
		// index i.
		int[] entries = { R.id.btnTime, R.id.btnNumber, R.id.btnTrigram, R.id.btnFlexible, R.id.btnFlexNum, R.id.btnRecords, R.id.btnAbout };
		List<Class<? extends Activity>> screens = Arrays.asList(actResult.class, actNumberDialog.class, actTrigramDialog.class, actFlexibleDialog.class, actFlexNumDialog.class, actRecordList.class, actAbout.class);
		for (int i = 0; i < entries.length; i++) {
			main.findViewById(entries[i]).performClick();
			open(screens.get(i));
		}
		int[] items = { R.string.about, R.string.help, R.string.records, R.string.exit };
		List<Class<? extends Activity>> menuScreens = Arrays.asList(actAbout.class, actHelp.class, actRecordList.class);
		// Menu rows 0 to 3 are about, help, records and exit. Only the first three start a screen;
		// the fourth raises the exit alert.
		for (int i = 0; i < 4; i++) {
			assertEquals(main.getString(items[i]), tapMenu(i).getText().toString());
			if (i < 3)
				open(menuScreens.get(i));
		}
		assertAsksExit();
		// Back on the main screen raises the same exit alert instead of finishing the activity.
		main.onBackPressed();
		assertAsksExit();
		assertFalse(main.isFinishing());
	}

	@Test
	public void aboutAndHelpOpenAndClose() {
		main.findViewById(R.id.btnAbout).performClick();
		Activity about = open(actAbout.class);
		// The about screen must show the version string somewhere in its view tree.
		assertTrue(texts(about.getWindow().getDecorView()).contains(main.getString(R.string.version)));
		about.onBackPressed();
		assertTrue(about.isFinishing());
		tapMenu(1);
		Activity help = open(actHelp.class);
		assertTrue(texts(help.getWindow().getDecorView()).contains(main.getString(R.string.helpText)));
		help.findViewById(R.id.btnHelpClose).performClick();
		assertTrue(help.isFinishing());
	}
}
