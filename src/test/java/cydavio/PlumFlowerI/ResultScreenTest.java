/*
 * Drives the result activity under Robolectric and checks what it shows and starts. Each test
 * opens it either through the trigram dialog or from the saved-record intent that record() builds.
 * The first test compares screen texts with rows read straight from the app's database, while the
 * others compare against fixed strings and resource texts. Child activities are never really
 * launched: each is built from the intent its shadow captured, and its result is handed back with
 * receiveResult to complete the round trip. The helpers find views by id, or by the text they
 * show, starting from the window's decor view.
 */
package cydavio.PlumFlowerI;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.view.View;
import java.util.ArrayList;
import android.widget.DatePicker;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.TimePicker;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import cydavio.myWheel.WheelView;

/** The result screen (default locale en-US). */
@RunWith(RobolectricTestRunner.class)
public class ResultScreenTest {
	/**
	 * Runs before every test, because each activity here reads its database through the linked
	 * data path.
	 */
	@Before
	public void link() throws Exception {
		AppHost.linkDataPath();
	}

	/** 乾 over 震, line 1 in the trigram dialog casts 天雷無妄 to 天地否 with the bundled DB's texts. */
	@Test
	public void trigramCastShowsDatabaseTexts() {
		actTrigramDialog dlg = Robolectric.buildActivity(actTrigramDialog.class).setup().get();
		((Spinner) dlg.findViewById(R.id.spnBTU)).setSelection(0);
		((Spinner) dlg.findViewById(R.id.spnBTD)).setSelection(3);
		// Spinner selection callbacks are posted to the main looper, so they are run here, before
		// the wheel is set and confirm is pressed.
		ShadowLooper.idleMainLooper();
		((WheelView) dlg.findViewById(R.id.chgline)).setCurrentItem(0);
		byText(dlg, dlg.getString(R.string.confirm)).performClick();
		// The shadow records the started intent instead of launching it, so the result activity
		// below is built from the same extras.
		Intent cast = shadowOf(dlg).getNextStartedActivity();
		actResult res = Robolectric.buildActivity(actResult.class, cast).setup().get();
		assertEquals("天雷無妄", text(res, R.id.tvBase));
		assertEquals("天地否", text(res, R.id.tvChange));
		// UPLATERNUM 6 and DOWNLATERNUM 3 are the later-heaven numbers of 乾 and 震, as FortuneTest
		// asserts.
		SQLiteDatabase db = SQLiteDatabase.openDatabase(res.getDatabasePath("ichingv3.db3").getPath(), null, SQLiteDatabase.OPEN_READONLY);
		Cursor c = db.rawQuery("select EXPLANATION,PHENOMENON,LINENOTE1 from hexanoteEN where UPLATERNUM=6 and DOWNLATERNUM=3", null);
		assertTrue(c.moveToFirst());
		View base = res.findViewById(R.id.llBaseExp);
		assertEquals(c.getString(0), text(base, R.id.tvMean));
		assertEquals(c.getString(1), text(base, R.id.tvExplan));
		// Only the end is compared, because the view puts other text before the line note.
		assertTrue(text(base, R.id.tvLine1Note).endsWith(c.getString(2)));
		c.close();
		// LINE=1 selects the moving line cast above.
		c = db.rawQuery("select SIU,FU from lines where UPLATERNUM=6 and DOWNLATERNUM=3 and LINE=1", null);
		assertTrue(c.moveToFirst());
		// The screen turns each <br> into a newline.
		assertEquals(c.getString(0).replace("<br>", "\n"), text(res, R.id.tvLineNote));
		assertEquals("　" + c.getString(1).replace("<br>", "\n　"), text(res, R.id.tvVariableLine));
		c.close();
		db.close();
		res.finish();
		// Handing the result's code back to the dialog makes the dialog finish as well.
		shadowOf(dlg).receiveResult(cast, shadowOf(res).getResultCode(), null);
		assertTrue(dlg.isFinishing());
	}

	/** The five hexagrams, trigram table, time and pillars, judgement, folds and landscape. */
	@Test
	public void resultScreenSectionsFoldAndRotate() {
		// The controller is kept so the configuration change near the end can be applied to the
		// same activity.
		ActivityController<actResult> ctl = Robolectric.buildActivity(actResult.class, record()).setup();
		actResult res = ctl.get();
		// Rows are base, mutual, changed, inverse and reversed; columns are title, symbol, short
		// name and trigram note, matched cell by cell with the shown table.
		int[][] ids = { { R.id.tvBase, R.id.tvBaseHexa, R.id.tvBaseShortName, R.id.tvBaseNote },
				{ R.id.tvMutual, R.id.tvMutualHexa, R.id.tvMutualShortName, R.id.tvMutualNote },
				{ R.id.tvChange, R.id.tvChangeHexa, R.id.tvChangeShortName, R.id.tvChangeNote },
				{ R.id.tvInverse, R.id.tvInverseHexa, R.id.tvInverseShortName, R.id.tvInverseNote },
				{ R.id.tvReverse, R.id.tvReverseHexa, R.id.tvReverseShortName, R.id.tvReverseNote } };
		String[][] shown = { { "天雷無妄", "䷘", "無妄", "Heaven above, Thunder below" }, { "風山漸", "䷴", "漸", "Wind above, Mountain below" },
				{ "天地否", "䷋", "否", "Heaven above, Earth below" }, { "地風升", "䷭", "升", "Earth above, Wind below" },
				{ "山天大畜", "䷙", "大畜", "Mountain above, Heaven below" } };
		for (int i = 0; i < 5; i++)
			for (int j = 0; j < 4; j++)
				assertEquals(shown[i][j], text(res, ids[i][j]));
		// Upper trigram then lower, each as name, element, numbers and image, joined with spaces.
		assertEquals("乾 金 1,6 天 震 木 4,3 雷", text(res, R.id.tvBU1) + " " + text(res, R.id.tvBU2) + " " + text(res, R.id.tvBU3) + " "
				+ text(res, R.id.tvBU4) + " " + text(res, R.id.tvBD1) + " " + text(res, R.id.tvBD2) + " " + text(res, R.id.tvBD3) + " " + text(res, R.id.tvBD4));
		// The element cells carry set text colours; tvCD2 belongs to the changed lower trigram.
		assertEquals(Color.parseColor("#635f45"), ((TextView) res.findViewById(R.id.tvBU2)).getCurrentTextColor());
		assertEquals(Color.parseColor("#536e58"), ((TextView) res.findViewById(R.id.tvBD2)).getCurrentTextColor());
		assertEquals(Color.parseColor("#705e3c"), ((TextView) res.findViewById(R.id.tvCD2)).getCurrentTextColor());
		// Month 1 from the 0-based extra shows as 2, and the minute is not padded, so 12:00 shows
		// as 12:0.
		assertEquals("2024-2-10 12:0", text(res, R.id.tvAtTime));
		// Year, month, day and hour pillars, followed by the day's void branches.
		assertEquals("甲辰年 丙寅月 甲辰日 庚午時 (日空寅卯)", text(res, R.id.tvSeasonal));
		assertEquals("體用", text(res, R.id.upUser) + text(res, R.id.downUser));
		assertEquals("體克用 體克月令（囚）", text(res, R.id.tvSuccess));
		assertEquals(res.getString(R.string.labels27) + res.getString(R.string.jt21), text(res, R.id.tvJudge));
		// Each row is an expand icon and the two sections it toggles.
		int[][] folds = { { R.id.expandicon1, R.id.llTime, R.id.llDetail }, { R.id.expandicon2, R.id.llLineNote, R.id.llMutualExp },
				{ R.id.expandicon3, R.id.llReason, R.id.llVerify } };
		for (int[] f : folds) {
			res.findViewById(f[0]).performClick();
			// With VISIBLE 0, INVISIBLE 4 and GONE 8, only GONE plus GONE adds up to 16, so both
			// sections must be gone.
			assertEquals(2 * View.GONE, res.findViewById(f[1]).getVisibility() + res.findViewById(f[2]).getVisibility());
			res.findViewById(f[0]).performClick();
			// Visibility values are never negative, so a sum of 0 means both sections are VISIBLE.
			assertEquals(View.VISIBLE, res.findViewById(f[1]).getVisibility() + res.findViewById(f[2]).getVisibility());
		}
		assertEquals(View.GONE, res.findViewById(R.id.llBaseExp).getVisibility()); // not bought: stays folded
		// The inverse section is hidden in portrait.
		assertEquals(View.GONE, res.findViewById(R.id.llinverse).getVisibility());
		// Adds the landscape qualifier to the running configuration.
		RuntimeEnvironment.setQualifiers("+land");
		ctl.configurationChange();
		// The activity is not recreated, so the running instance has to show the landscape-only
		// sections itself.
		assertSame(res, ctl.get());
		for (int id : new int[] { R.id.llinverse, R.id.llreverse, R.id.llIup, R.id.llIdown, R.id.llRup, R.id.llRdown })
			assertEquals(View.VISIBLE, res.findViewById(id).getVisibility());
	}

	/** Tapping the relation line opens the tip for the status worked out (23: 體克用, weak in 寅 month). */
	@Test
	public void relationLineOpensJudgeTip() {
		actResult res = Robolectric.buildActivity(actResult.class, record()).setup().get();
		// Tapping the relation line starts the tips dialog, carrying the status as a byte extra.
		res.findViewById(R.id.tvSuccess).performClick();
		Intent tip = shadowOf(res).getNextStartedActivity();
		assertEquals(23, tip.getByteExtra("status", (byte) 0));
		actJudgeTipsDialog dlg = Robolectric.buildActivity(actJudgeTipsDialog.class, tip).setup().get();
		// For status 23 the dialog shows entry 7 of the judgetips array.
		assertEquals(dlg.getResources().getStringArray(R.array.judgetips)[7], text(dlg, R.id.tvJudgeTips));
		dlg.findViewById(R.id.btnJudgeTipsClose).performClick();
		assertTrue(dlg.isFinishing());
	}

	/** Long-press on the time (or the pillars) of a record cast, pick 2024-08-15 09:30: pillars and judgement redrawn. */
	@Test
	public void longPressTimePicksNewDate() {
		actResult res = Robolectric.buildActivity(actResult.class, record()).setup().get();
		// This long press also opens the picker; taking its intent here leaves the one from
		// tvAtTime next in line.
		res.findViewById(R.id.tvSeasonal).performLongClick();
		assertEquals(actPickDateTimeDialog.class.getName(), shadowOf(res).getNextStartedActivity().getComponent().getClassName());
		res.findViewById(R.id.tvAtTime).performLongClick();
		Intent pick = shadowOf(res).getNextStartedActivity();
		actPickDateTimeDialog dlg = Robolectric.buildActivity(actPickDateTimeDialog.class, pick).setup().get();
		DatePicker dp = (DatePicker) dlg.findViewById(R.id.dpDialog);
		// DatePicker months are 0-based, so February 10 packs as 2024*10000 + 1*100 + 10 =
		// 20240110.
		assertEquals(2024 * 10000 + 1 * 100 + 10, dp.getYear() * 10000 + dp.getMonth() * 100 + dp.getDayOfMonth());
		// Month 7 is August.
		dp.updateDate(2024, 7, 15);
		((TimePicker) dlg.findViewById(R.id.tpDialog)).setHour(9);
		((TimePicker) dlg.findViewById(R.id.tpDialog)).setMinute(30);
		byText(dlg, dlg.getString(R.string.confirm)).performClick();
		assertTrue(dlg.isFinishing());
		// The dialog's result intent carries the picked date back to the result screen.
		shadowOf(res).receiveResult(pick, shadowOf(dlg).getResultCode(), shadowOf(dlg).getResultIntent());
		assertEquals("2024-8-15 9:30", text(res, R.id.tvAtTime));
		assertEquals("甲辰年 壬申月 辛亥日 癸巳時", text(res, R.id.tvSeasonal));
		assertEquals("體克用 月令比和（旺）", text(res, R.id.tvSuccess));
		assertEquals(res.getString(R.string.labels27) + res.getString(R.string.jt20), text(res, R.id.tvJudge));
	}

	/** Share sends a chooser whose text is labels30 with the base and changed titles. */
	@Test
	public void shareCarriesTitles() {
		actResult res = Robolectric.buildActivity(actResult.class, record()).setup().get();
		// The share button is found by its label.
		byText(res, res.getString(R.string.share)).performClick();
		Intent chooser = shadowOf(res).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		// labels30 has the placeholders DD and EE, replaced by the base and changed titles with
		// their hexagram numbers.
		assertEquals(res.getString(R.string.labels30).replace("DD", "天雷無妄(第25卦)").replace("EE", "天地否(第12卦)"),
				send.getStringExtra(Intent.EXTRA_TEXT));
		// The chooser also attaches a screenshot file as the stream.
		assertEquals("file:///sdcard/DCIM/cydavio.plumflowerI.share.screenshot.jpg", send.getParcelableExtra(Intent.EXTRA_STREAM).toString());
	}

	/** A saved cast as the records list opens it: 乾 over 震, line 1, 2024-02-10 12:00 (month 0-based). */
	private static Intent record() {
		return new Intent(RuntimeEnvironment.getApplication(), actResult.class).putExtra("id", 3).putExtra("upnum", 1).putExtra("downnum", 4)
				.putExtra("cline", 0).putExtra("year", 2024).putExtra("month", 1).putExtra("day", 10).putExtra("hour", 12);
	}

	/**
	 * Looks views up from the decor view, the same way the View overload does.
	 */
	private static String text(Activity a, int id) {
		return text(a.getWindow().getDecorView(), id);
	}

	private static String text(View v, int id) {
		return ((TextView) v.findViewById(id)).getText().toString();
	}

	private static View byText(Activity a, String s) {
		ArrayList<View> found = new ArrayList<View>();
		// A view matches when its text contains s, ignoring case, and matches are collected in
		// tree order.
		a.getWindow().getDecorView().findViewsWithText(found, s, View.FIND_VIEWS_WITH_TEXT);
		// Takes the first match and throws IndexOutOfBoundsException when no view shows the text.
		return found.get(0);
	}
}
