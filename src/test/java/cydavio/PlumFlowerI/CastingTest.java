/*
 * Robolectric tests that drive the casting screens through their views and check what reaches the
 * result screen. Each test builds a screen and taps buttons by id. It then either checks the
 * latest toast and that no activity was started, or builds actResult from the intent the screen
 * started. Expected hexagrams come from a Fortune cast with the same input, so the tests check the
 * screens' wiring rather than the casting rules.
 */
package cydavio.PlumFlowerI;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.TextView;

import java.util.Arrays;

import cydavio.almanac.Fortune;
import cydavio.myWheel.WheelView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Casting from the main screen and the caster screens, and the ads there. */
@RunWith(RobolectricTestRunner.class)
public class CastingTest {
	@Before
	public void setUp() throws Exception {
		AppHost.linkDataPath();
	}

	private static actResult result(Activity from) {
		// getNextStartedActivity removes the intent from the queue, so each started screen can be
		// turned into a result only once.
		return Robolectric.buildActivity(actResult.class, shadowOf(from).getNextStartedActivity()).setup().get();
	}

	private static String text(Activity screen, int id) {
		return ((TextView) screen.findViewById(id)).getText().toString();
	}

	private static void tap(Activity screen, int id) {
		screen.findViewById(id).performClick();
	}

	private static void assertToast(Activity screen, int id) {
		assertEquals(screen.getString(id), ShadowToast.getTextOfLatestToast());
	}

	/** Base and changed hexagram (together they fix the moving line) as the numbers give them. */
	private static void assertCast(actResult result, int... numbers) {
		Fortune fortune = new Fortune();
		fortune.castByNumbers(numbers);
		assertEquals(fortune.getBaseHexagram().getName(), text(result, R.id.tvBase));
		assertEquals(fortune.getChangedHexagram().getName(), text(result, R.id.tvChange));
	}

	/** Casts by the current time from the main screen; the base must be what cast gives just before or after. */
	private static void assertTimeCast(actMain main, Double longitude) {
		Fortune before = new Fortune(), after = new Fortune();
		// Casting both before and after the tap brackets it, so if the time-based value changes in
		// between, one of the two still equals the screen.
		if (longitude == null) before.castByTime(); else before.castByTimeAt(longitude, "");
		tap(main, R.id.btnTime);
		actResult result = result(main);
		if (longitude == null) after.castByTime(); else after.castByTimeAt(longitude, "");
		assertTrue(Arrays.asList(before.getBaseHexagram().getName(), after.getBaseHexagram().getName()).contains(text(result, R.id.tvBase)));
	}

	@Test
	public void currentTimeCastUsesLastKnownLongitude() {
		actMain main = Robolectric.buildActivity(actMain.class).setup().get();
		assertTimeCast(main, null);
		// Twelve hours of sun away from the zone's meridian: another hour branch, another lower trigram.
		double meridian = java.util.TimeZone.getDefault().getRawOffset() / 240000.0;
		Location fix = new Location("gps");
		fix.setLongitude(meridian > 0 ? meridian - 180 : meridian + 180);
		// The shadow LocationManager now reports this fix, and the second cast expects the screen
		// to use its longitude.
		shadowOf((LocationManager) main.getSystemService(Context.LOCATION_SERVICE)).setLastKnownLocation("gps", fix);
		assertTimeCast(main, fix.getLongitude());
	}

	@Test
	public void oneNumberCastsFromItsDigits() {
		actNumberDialog dialog = Robolectric.buildActivity(actNumberDialog.class).setup().get();
		// With the number box empty, the tap only shows tips14 and starts nothing.
		tap(dialog, R.id.btnNumberOK);
		assertToast(dialog, R.string.tips14);
		assertNull(shadowOf(dialog).getNextStartedActivity());
		((EditText) dialog.findViewById(R.id.edtNumber)).setText("3071");
		tap(dialog, R.id.btnNumberOK);
		assertCast(result(dialog), 3, 0, 7, 1);
	}

	@Test
	public void dateTimeCastWithLongitudeAndOffset() {
		actFlexibleDialog dialog = Robolectric.buildActivity(actFlexibleDialog.class).setup().get();
		int[] wheels = { R.id.flexYear, R.id.flexMonth, R.id.flexDay, R.id.flexHour, R.id.flexMinute };
		// Wheel items count from each adapter's minimum, so these indices become year 2024, month
		// 2, day 10, hour 12 and minute 0 in the extras checked below. The year wheel therefore
		// starts at 1864.
		int[] items = { 2024 - 1864, 1, 9, 12, 0 };
		for (int i = 0; i < 5; i++)
			((WheelView) dialog.findViewById(wheels[i])).setCurrentItem(items[i]);
		((EditText) dialog.findViewById(R.id.edtLong)).setText("120");
		SeekBar utc = (SeekBar) dialog.findViewById(R.id.sbUTC);
		utc.setProgress(1);
		assertEquals("UTC-11.5", text(dialog, R.id.tvUTC));
		// Longitude 120 with the offset at UTC-11.5 is refused: the tap gives only tips12 and
		// starts no screen.
		tap(dialog, R.id.btnFlexibleOK);
		assertToast(dialog, R.string.tips12);
		assertNull(shadowOf(dialog).getNextStartedActivity());
		// Once the offset is changed, an empty longitude is refused next, with tips15.
		utc.setProgress(40);
		((EditText) dialog.findViewById(R.id.edtLong)).setText("");
		tap(dialog, R.id.btnFlexibleOK);
		assertToast(dialog, R.string.tips15);
		assertNull(shadowOf(dialog).getNextStartedActivity());
		((EditText) dialog.findViewById(R.id.edtLong)).setText("120");
		tap(dialog, R.id.btnFlexibleOK);
		Intent sent = shadowOf(dialog).peekNextStartedActivity();
		// The intent carries id -1 and the date, time and longitude as separate extras. MIN
		// defaults to -1 so that a missing minute can't pass as 0.
		assertEquals(-1, sent.getIntExtra("id", 0));
		assertEquals("2024 2 10 12 0 120.0", sent.getIntExtra("YEA", 0) + " " + sent.getIntExtra("MON", 0) + " " + sent.getIntExtra("DAY", 0) + " "
				+ sent.getIntExtra("HOU", 0) + " " + sent.getIntExtra("MIN", -1) + " " + sent.getDoubleExtra("LG", 0));
		assertEquals(120f, dialog.getSharedPreferences("PlumFlowerI", 0).getFloat("LONGITUDE", 0), 0);
		// CHEE is read before the result screen is built, so the check below shows that reaching
		// the result adds exactly one.
		int chee = dialog.getSharedPreferences("PFIF", 0).getInt("CHEE", 0);
		actResult result = result(dialog);
		assertEquals("2024-2-10 12:0", text(result, R.id.tvAtTime));
		assertTrue(text(result, R.id.tvSeasonal), text(result, R.id.tvSeasonal).startsWith("甲辰年 丙寅月 甲辰日 庚午時"));
		assertEquals(chee + 1, dialog.getSharedPreferences("PFIF", 0).getInt("CHEE", 0));
	}

	@Test
	public void sequenceAddBackspaceSubmit() {
		actFlexNumDialog dialog = Robolectric.buildActivity(actFlexNumDialog.class).setup().get();
		tap(dialog, R.id.btnFlexAdd);
		assertToast(dialog, R.string.tips14);
		// x and the eleven-digit number are rejected; only 5 and 8 join the sequence, separated by
		// " - ".
		for (String typed : new String[] { "x", "12345678901", "5", "8" }) {
			dialog.numberEdit.setText(typed);
			tap(dialog, R.id.btnFlexAdd);
		}
		assertToast(dialog, R.string.tips13);
		assertEquals("5 - 8", text(dialog, R.id.tvSequence));
		// btnFlexPre takes the last number off the sequence and puts it back in the edit box.
		tap(dialog, R.id.btnFlexPre);
		assertEquals("5", text(dialog, R.id.tvSequence));
		assertEquals("8", dialog.numberEdit.getText().toString());
		tap(dialog, R.id.btnFlexAdd);
		tap(dialog, R.id.btnFlexSubmit);
		assertCast(result(dialog), 5, 8);
	}

	@Test
	public void adsOnStandInsRunWithoutError() {
		actNumberDialog dialog = Robolectric.buildActivity(actNumberDialog.class).setup().get();
		((EditText) dialog.findViewById(R.id.edtNumber)).setText("12");
		tap(dialog, R.id.btnNumberOK);
		Intent sent = shadowOf(dialog).peekNextStartedActivity();
		// result() consumes the intent, so it is peeked first so that it can be handed back in
		// receiveResult.
		actResult result = result(dialog);
		tap(result, R.id.tvIwannaAD);// the offers wall
		tap(result, R.id.llMutualShowAll);// unfolding a panel other than the base one returns code 1
		tap(result, R.id.goBack);
		assertTrue(result.isFinishing());
		assertEquals(1, shadowOf(result).getResultCode());
		// Feeding the result screen's code 1 back makes the number dialog finish with RESULT_OK.
		shadowOf(dialog).receiveResult(sent, shadowOf(result).getResultCode(), shadowOf(result).getResultIntent());
		assertTrue(dialog.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(dialog).getResultCode());
	}
}
