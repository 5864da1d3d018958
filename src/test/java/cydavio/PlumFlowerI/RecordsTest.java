/*
 * Robolectric tests of the records database through the screens: saving a cast; opening, editing,
 * deleting and clearing from the list; XML export and import; and paying to unfold the base panel.
 * Screens are built from the intents they start, and results are fed back by hand with
 * receiveResult. row() reads the database file directly to check what was stored. Points are set
 * with setPoints before the paid actions.
 */
package cydavio.PlumFlowerI;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.os.Environment;
import android.view.View;
import android.widget.ListView;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

/** Save a cast, the records list, export/import, unlocking the base panel. */
@RunWith(RobolectricTestRunner.class)
public class RecordsTest {
	private Application app;

	@Before
	public void setUp() throws Exception {
		AppHost.linkDataPath();
		app = RuntimeEnvironment.getApplication();
	}

	private static void click(View v) {
		v.performClick();
		// idleMainLooper runs anything the click posted to the main thread before the test reads
		// the state.
		ShadowLooper.idleMainLooper();
	}

	private static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	/** Clicks OK on the latest alert and gives its message. */
	private static String confirm() {
		AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
		click(d.getButton(DialogInterface.BUTTON_POSITIVE));
		return shadowOf(d).getMessage().toString();
	}

	private actResult cast(int up, int down, int line) {
		// Builds the result screen directly from id 2 and the three cast numbers, without going
		// through a casting screen.
		Intent i = new Intent(app, actResult.class).putExtra("id", 2).putExtra("btu", up).putExtra("btd", down).putExtra("cline", line);
		return Robolectric.buildActivity(actResult.class, i).setup().get();
	}

	/** The save button of the result, then the dialog; a null name keeps the one it offers. */
	private actSaveRecordDialog openSave(actResult r) {
		click(r.findViewById(R.id.addFavour));
		// peekNextStartedActivity leaves the intent queued. save() takes it off only once the
		// dialog finishes, so a refused save can be retried on the same dialog.
		return Robolectric.buildActivity(actSaveRecordDialog.class, shadowOf(r).peekNextStartedActivity()).setup().get();
	}

	private void save(actResult r, actSaveRecordDialog d, String name, String reason, String verify) {
		if (name != null)
			((TextView) d.findViewById(R.id.edtSaveName)).setText(name);
		((TextView) d.findViewById(R.id.edtSaveReason)).setText(reason);
		((TextView) d.findViewById(R.id.edtSaveVerification)).setText(verify);
		TableLayout t = (TableLayout) d.findViewById(R.id.trPointTips).getParent();
		// The submit control is the first view in the last row of the table that holds
		// trPointTips.
		click(((TableRow) t.getChildAt(t.getChildCount() - 1)).getChildAt(0));
		if (d.isFinishing())
			shadowOf(r).receiveResult(shadowOf(r).getNextStartedActivity(), shadowOf(d).getResultCode(), shadowOf(d).getResultIntent());
	}

	private actRecordList list() {
		return Robolectric.buildActivity(actRecordList.class).setup().get();
	}

	private static void popup(actRecordList l, int item) {
		click(l.findViewById(R.id.imgics));
		ListView menu = l.popupMenu.getContentView().findViewById(R.id.listView);
		click(menu.getChildAt(item).findViewById(R.id.textView));
	}

	private static String names(actRecordList l) {
		ListView lv = l.findViewById(R.id.list_items);
		// Starts with the tvNoRecord text, then adds name|note; for each visible row. The expected
		// values show that this text is empty while records exist.
		String s = text(l, R.id.tvNoRecord);
		for (int i = 0; i < lv.getChildCount(); i++)
			s += ((TextView) lv.getChildAt(i).findViewById(R.id.tvItemName)).getText() + "|" + ((TextView) lv.getChildAt(i).findViewById(R.id.tvItemNote)).getText() + ";";
		return s;
	}

	private String row(String sql) {
		Cursor c = app.openOrCreateDatabase("PlumFlowerIChingDivineRecords.db3", 0, null).rawQuery(sql, null);
		String s = "";
		while (c.moveToNext())
			for (int i = 0; i < c.getColumnCount(); i++)
				s += c.getString(i) + (i < c.getColumnCount() - 1 ? "," : ";");
		return s;
	}

	@Test
	public void saveRefusesBadNamesAndStoresTheCast() {
		actResult r = cast(1, 4, 0);
		actSaveRecordDialog d = openSave(r);
		// The dialog offers the cast's base hexagram name as the record name.
		assertEquals(text(r, R.id.tvBase), text(d, R.id.edtSaveName));
		// A blank name gets tips1 and an eleven-character one gets tips2. The dialog stays open
		// both times, so the next save reuses it.
		save(r, d, " ", "", "");
		assertEquals(app.getString(R.string.tips1), ShadowToast.getTextOfLatestToast());
		save(r, d, "12345678901", "", "");
		assertEquals(app.getString(R.string.tips2), ShadowToast.getTextOfLatestToast());
		assertFalse(d.isFinishing());
		save(r, d, "出行", "問行期", "未驗");
		assertEquals(app.getString(R.string.tips4), ShadowToast.getTextOfLatestToast());
		// The stored row carries the cast numbers 1, 4 and 0 and both hexagram names shown on the
		// screen.
		assertEquals("出行,1,4,0," + text(r, R.id.tvBase) + "," + text(r, R.id.tvChange) + ",問行期,未驗;",
				row("select NAME,UPEARLYNUM,DOWNEARLYNUM,CHANGELINE,BASICHEXA,CHANGEHEXA,REASON,VERIFY from divineRecord"));
		assertEquals("問行期", text(r, R.id.tvReason));
		assertEquals(View.VISIBLE, r.findViewById(R.id.delFavour).getVisibility());
	}

	@Test
	public void listOpensEditsDeletesAndClears() {
		actResult a = cast(1, 4, 0);
		save(a, openSave(a), "a", "ra", "va");
		actResult b = cast(2, 4, 1);
		save(b, openSave(b), "b", "rb", "vb");
		actRecordList l = list();
		// The list shows the newest record first; each note is the base name, then 之, then the
		// changed name.
		assertEquals("b|" + text(b, R.id.tvBase) + "之" + text(b, R.id.tvChange) + ";a|" + text(a, R.id.tvBase) + "之" + text(a, R.id.tvChange) + ";", names(l));

		shadowOf((ListView) l.findViewById(R.id.list_items)).performItemClick(0);
		Intent open = shadowOf(l).getNextStartedActivity();
		actResult r = Robolectric.buildActivity(actResult.class, open).setup().get();
		assertEquals(text(b, R.id.tvBase) + text(b, R.id.tvChange) + "rbvb", text(r, R.id.tvBase) + text(r, R.id.tvChange) + text(r, R.id.tvReason) + text(r, R.id.tvVerify));

		actSaveRecordDialog d = openSave(r);
		assertEquals("b", text(d, R.id.edtSaveName));
		save(r, d, "b2", "rb", "應驗");
		assertEquals("應驗", text(r, R.id.tvVerify));
		// The edit updates b in place: ordered by ID, it still follows a, now named b2.
		assertEquals("a,va;b2,應驗;", row("select NAME,VERIFY from divineRecord order by ID"));

		click(r.findViewById(R.id.delFavour));
		assertEquals(app.getString(R.string.labels16), confirm());
		assertEquals(app.getString(R.string.tips6), ShadowToast.getTextOfLatestToast());
		// Handing the delete result to the list makes the list finish too; a fresh list then holds
		// only a.
		shadowOf(l).receiveResult(open, shadowOf(r).getResultCode(), shadowOf(r).getResultIntent());
		assertTrue(r.isFinishing() && l.isFinishing());
		l = list();
		assertEquals("a|" + text(a, R.id.tvBase) + "之" + text(a, R.id.tvChange) + ";", names(l));

		popup(l, 0);
		// The popup's first item only asks: the row is still there until the alert is confirmed.
		assertEquals("a,va;", row("select NAME,VERIFY from divineRecord"));
		assertEquals(app.getString(R.string.labels17), confirm());
		assertTrue(l.isFinishing());
		// With no rows left, names() is just the empty-list text tips5.
		assertEquals(app.getString(R.string.tips5), names(list()));

		save(a, openSave(a), "c", "", "");
		l = list();
		// Item 2 of the options menu clears the records just as the popup's first item does.
		shadowOf(l).clickMenuItem(2);
		assertEquals(app.getString(R.string.labels17), confirm());
		assertEquals(app.getString(R.string.tips5), names(list()));
	}

	@Test
	public void exportAndImportNeedPoints() throws Exception {
		// Export and import both need external storage marked as mounted.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		actResult a = cast(1, 4, 0);
		save(a, openSave(a), "a", "", "");
		actResult b = cast(2, 4, 1);
		save(b, openSave(b), "b", "", "");
		actRecordList l = list();
		// With no points, both export (item 1) and import (item 2) only show this offer, and no
		// folder gets written.
		String offer = app.getString(R.string.tips20).replace("AA", "0");
		popup(l, 1);
		assertEquals(offer, confirm());
		popup(l, 2);
		assertEquals(offer, confirm());
		File dir = new File(Environment.getExternalStorageDirectory(), "IChingMume");
		assertFalse(dir.exists());

		// After setPoints(200), the export confirm shows label21 and writes
		// IChingMume/DBrecords.xml under external storage.
		net.youmi.android.k.b.a(l).setPoints(200);
		popup(l, 1);
		assertEquals(app.getString(R.string.label21), confirm());
		assertEquals(app.getString(R.string.label22), ShadowToast.getTextOfLatestToast());
		String xml = new String(Files.readAllBytes(new File(dir, "DBrecords.xml").toPath()), "utf-8");
		// The names appear as element text, since XmlExporter writes each column value between
		// tags.
		assertTrue(xml.contains(">a<") && xml.contains(">b<"));

		// Deleting a leaves the file holding one record that is missing from the database and one
		// that is still in it.
		app.openOrCreateDatabase("PlumFlowerIChingDivineRecords.db3", 0, null).delete("divineRecord", "NAME=?", new String[] { "a" });
		popup(l, 2);
		ListView files = (ListView) shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getView();
		// The file dialog opens at external storage, so the folder row is tapped before the file.
		shadowOf(files).clickFirstItemContainingText("IChingMume");
		shadowOf(files).clickFirstItemContainingText("DBrecords.xml");
		assertEquals(app.getString(R.string.label23).replace("AA", "100"), confirm());
		// With a deleted and b kept, NN, MM and OO read 2, 1 and 1; on the empty database below
		// they read 2, 0 and 2.
		assertEquals(app.getString(R.string.tips10).replace("NN", "2") + "\n" + app.getString(R.string.tips11).replace("MM", "1").replace("OO", "1"),
				ShadowToast.getTextOfLatestToast());
		assertEquals("a,b,", row("select NAME from divineRecord order by NAME").replace(';', ','));
		assertEquals(0f, net.youmi.android.k.b.a(l).a(), 0f);

		// The same file on a new install, where no record was ever saved: the table is not there yet.
		app.deleteDatabase("PlumFlowerIChingDivineRecords.db3");
		l = list();
		net.youmi.android.k.b.a(l).setPoints(100);
		popup(l, 2);
		files = (ListView) shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getView();
		shadowOf(files).clickFirstItemContainingText("IChingMume");
		shadowOf(files).clickFirstItemContainingText("DBrecords.xml");
		confirm();
		assertEquals(app.getString(R.string.tips10).replace("NN", "2") + "\n" + app.getString(R.string.tips11).replace("MM", "0").replace("OO", "2"),
				ShadowToast.getTextOfLatestToast());
		assertEquals(0f, net.youmi.android.k.b.a(l).a(), 0f);
		String bNote = text(b, R.id.tvBase) + "之" + text(b, R.id.tvChange);
		// The imported records list as b then a, the same order as before the export.
		assertTrue(names(l).endsWith("b|" + bNote + ";a|" + text(a, R.id.tvBase) + "之" + text(a, R.id.tvChange) + ";"));
		shadowOf((ListView) l.findViewById(R.id.list_items)).performItemClick(0);
		actResult r = Robolectric.buildActivity(actResult.class, shadowOf(l).getNextStartedActivity()).setup().get();
		assertEquals(bNote, text(r, R.id.tvBase) + "之" + text(r, R.id.tvChange));
		// Records restored into a table that the import created can still be edited, and new ones
		// added after them.
		save(r, openSave(r), "b2", "", "應驗");
		actResult c = cast(3, 5, 2);
		save(c, openSave(c), "c", "", "");
		assertEquals(app.getString(R.string.tips4), ShadowToast.getTextOfLatestToast());
		// a's VERIFY, saved empty before the round trip, comes back as NULL, while c, saved
		// directly, stores an empty string.
		assertEquals("a,null;b2,應驗;c,;", row("select NAME,VERIFY from divineRecord order by ID"));
	}

	@Test
	public void unlockingTheBasePanelSpendsPointsAndStoresBought() {
		actResult r = cast(1, 4, 0);
		save(r, openSave(r), null, "", "");
		View panel = r.findViewById(R.id.llBaseExp);
		click(r.findViewById(R.id.llBaseShowAll));
		// With no points, the unlock is only offered through ad02, and the panel stays hidden.
		assertEquals(app.getString(R.string.ad02).replace("AA", "0"), confirm());
		assertEquals(View.GONE, panel.getVisibility());

		net.youmi.android.k.b.a(r).setPoints(10);
		click(r.findViewById(R.id.llBaseShowAll));
		// With 10 points set, the confirm text quotes 4 and the base name. Confirming shows the
		// panel, and the value read back drops to 6.
		assertEquals(app.getString(R.string.ad031).replace("AA", "4").replace("BB", text(r, R.id.tvBase)), confirm());
		assertEquals(View.VISIBLE, panel.getVisibility());
		assertEquals(app.getString(R.string.folded), text(r, R.id.tvBaseShowAll));
		assertEquals(6f, net.youmi.android.k.b.a(r).a(), 0f);
		// The purchase is stored in the saved record's BOUGHT column.
		assertEquals("31;", row("select BOUGHT from divineRecord"));

		actRecordList l = list();
		shadowOf((ListView) l.findViewById(R.id.list_items)).performItemClick(0);
		actResult again = Robolectric.buildActivity(actResult.class, shadowOf(l).getNextStartedActivity()).setup().get();
		// Reopened from the list, the panel unfolds with no second confirm, and the reading stays
		// at 6.
		click(again.findViewById(R.id.llBaseShowAll));
		assertEquals(View.VISIBLE, again.findViewById(R.id.llBaseExp).getVisibility());
		assertEquals(6f, net.youmi.android.k.b.a(r).a(), 0f);
	}
}
