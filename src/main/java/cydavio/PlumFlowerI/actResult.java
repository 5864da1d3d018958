/*
 * Casts a plum-blossom hexagram reading through one shared Fortune object and fills this screen
 * with it. onCreate reads the "id" extra into launchMode, which selects how the cast is made, then
 * derives five hexagrams from it (base, mutual, changed, opposite and reversed). It shows their
 * trigram details, the four date pillars, a substance/function judgement, and texts read from a
 * bundled SQLite database that openDatabase copies out of a raw resource. Saved readings are
 * stored in a separate records database, reached through the save dialog activity,
 * onActivityResult and deleteRecord. The cast must finish before any view reads divination, and
 * the wake lock is acquired in onResume and released in onPause.
 */
package cydavio.PlumFlowerI;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.PowerManager;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

import cydavio.almanac.DayVoid;
import cydavio.almanac.FiveElements;
import cydavio.almanac.Fortune;
import cydavio.almanac.Hexagram;
import cydavio.myCalendar.SolarUtil;
import net.youmi.android.a_2;

public class actResult extends Activity {
	/**
	 * The single reading every view reads from; onCreate casts it once, and each getter used later
	 * (base, mutual, changed, opposite, reversed) depends on that cast.
	 */
	Fortune divination = new Fortune();
	/**
	 * Symbol font loaded in onCreate and applied to the five hexagram glyph views.
	 */
	private Typeface symbolFont = null;
	/**
	 * Open/closed state of the time section; starts true because onCreate sets every section icon
	 * to its opened image, and onConfigurationChanged reads it to pick the icon after rotation.
	 */
	protected boolean timeExpanded = true;
	/**
	 * Open/closed state of the notes section toggled by expand2.
	 */
	protected boolean noteExpanded = true;
	/**
	 * Open/closed state of the reason/verify section toggled by expand3.
	 */
	protected boolean reasonExpanded = true;
	/**
	 * The four pillar columns joined without labels; sent to the save dialog as "fourpolar" and
	 * rebuilt by showDateInfo after a date pick.
	 */
	private String fourPillarsText = "";
	/**
	 * After onCreate these hold the reading time normalised through Calendar, so month is 0-based
	 * (0 = January); they are passed to the save dialog and restored in mode 3.
	 */
	int year = 0;
	int month = 0;
	int day = 0;
	int hour = 0;
	int minute = 0;
	private int second = 0;
	/**
	 * Row ID in the records database; -1 until a record is loaded in mode 3 or returned by the
	 * save dialog, and deleteRecord deletes by it.
	 */
	int recordId = -1;
	/**
	 * Set true when the cast comes from the clock or an explicit date (modes 0 and -1).
	 */
	boolean timeSet = false;
	/**
	 * True when the first changing line has index 3 or more, making the lower trigram the
	 * substance; it flips the direction of both five-element relations in onCreate and
	 * showDateInfo.
	 */
	private boolean reversedOrder = false;
	/**
	 * 0-based index of the first changing line, or -1 when there is none; the line text query asks
	 * for selectedLine + 1.
	 */
	private int selectedLine = -1;
	static int slotCount = 4;
	/**
	 * One flag per explanation panel in the order base, mutual, changed, inverse, reverse;
	 * onAddRecord packs them as bits 0x01 to 0x10, and expand2 reopens only panels whose flag is
	 * set.
	 */
	boolean[] boughtFlags = { false, true, true, true, true };
	/**
	 * Copied from the intent's "id" extra: 2 trigram numbers, 1 a long number, 0 current time, -1
	 * an explicit date, -2 a number list, 3 a saved record; onActivityResult sets it to 3 once a
	 * save returns.
	 */
	private int launchMode; 
	/**
	 * Set to this activity in onCreate; used to open the "PFIF" preferences in mode -1.
	 */
	Context hostContext;
	/**
	 * Replaced in onCreate with the R.string.mykey resource.
	 */
	String apiKey = "0";
	
	/**
	 * Screen-dim wake lock created in onCreate; each onResume acquires it and each onPause
	 * releases it, so the screen stays on while this screen is in front.
	 */
	private PowerManager.WakeLock wakeLock;

	/**
	 * Fills one explanation panel for the hexagram behind the given anchor: base, mutual, changed,
	 * opposite (the inverse panel) or reversed. Any other anchor falls back to the base hexagram
	 * and panel. Each call appends a newly inflated view, so one call per anchor is expected.
	 */
	private void showHexagramExplan(int anchor) {
		// Defaults to the base hexagram and base panel so that both variables have a value even
		// when no anchor below matches.
		Hexagram hx = divination.getBaseHexagram();
		// Loaded from assets on each call and applied to the six line-glyph views further down.
		Typeface sfont = Typeface.createFromAsset(getAssets(), "fonts/YJSymbols.ttf"); // 卦象字体
		LinearLayout llexpan = (LinearLayout) this.findViewById(R.id.llBaseExp);
		// These are separate ifs rather than else-ifs; the anchor IDs differ, so at most one
		// branch replaces the defaults.
		if (anchor == R.id.tvBaseHexa) {
			hx = divination.getBaseHexagram();
			llexpan = (LinearLayout) this.findViewById(R.id.llBaseExp);
		}
		if (anchor == R.id.tvMutualHexa) {
			hx = divination.getMutualHexagram();
			llexpan = (LinearLayout) this.findViewById(R.id.llMutualExp);
		}
		if (anchor == R.id.tvChangeHexa) {
			hx = divination.getChangedHexagram();
			llexpan = (LinearLayout) this.findViewById(R.id.llChangeExp);
		}
		if (anchor == R.id.tvInverseHexa) {
			hx = divination.getOppositeHexagram();
			llexpan = (LinearLayout) this.findViewById(R.id.llInverseExp);
		}
		if (anchor == R.id.tvReverseHexa) {
			hx = divination.getReversedHexagram();
			llexpan = (LinearLayout) this.findViewById(R.id.llReverseExp);
		}
		// The later-heaven numbers of the upper and lower trigram are the lookup key for all four
		// table queries in this method.
		byte upNum = hx.getUpper().getLaterNumber();// up
		byte downNum = hx.getLower().getLaterNumber();// down
		byte l1 = hx.getLower().getLine((byte) 1).getValue();
		byte l2 = hx.getLower().getLine((byte) 2).getValue();
		byte l3 = hx.getLower().getLine((byte) 3).getValue();
		byte l4 = hx.getUpper().getLine((byte) 1).getValue();
		byte l5 = hx.getUpper().getLine((byte) 2).getValue();
		byte l6 = hx.getUpper().getLine((byte) 3).getValue();

		// Inflated without a parent; the panel receives it only through addView after every query
		// has filled it.
		View layout = LayoutInflater.from(this).inflate(R.layout.explan, null);
		TextView mean = ((TextView) layout.findViewById(R.id.tvMean));
		TextView explan = ((TextView) layout.findViewById(R.id.tvExplan));

		TextView tl6 = ((TextView) layout.findViewById(R.id.tvLine6));
		TextView tpl6 = ((TextView) layout.findViewById(R.id.tvLine6phen));
		TextView tln6 = ((TextView) layout.findViewById(R.id.tvLine6Note));
		TextView tle6 = ((TextView) layout.findViewById(R.id.tvLine6Explan));

		TextView tl5 = ((TextView) layout.findViewById(R.id.tvLine5));
		TextView tpl5 = ((TextView) layout.findViewById(R.id.tvLine5phen));
		TextView tln5 = ((TextView) layout.findViewById(R.id.tvLine5Note));
		TextView tle5 = ((TextView) layout.findViewById(R.id.tvLine5Explan));

		TextView tl4 = ((TextView) layout.findViewById(R.id.tvLine4));
		TextView tpl4 = ((TextView) layout.findViewById(R.id.tvLine4phen));
		TextView tln4 = ((TextView) layout.findViewById(R.id.tvLine4Note));
		TextView tle4 = ((TextView) layout.findViewById(R.id.tvLine4Explan));

		TextView tl3 = ((TextView) layout.findViewById(R.id.tvLine3));
		TextView tpl3 = ((TextView) layout.findViewById(R.id.tvLine3phen));
		TextView tln3 = ((TextView) layout.findViewById(R.id.tvLine3Note));
		TextView tle3 = ((TextView) layout.findViewById(R.id.tvLine3Explan));

		TextView tl2 = ((TextView) layout.findViewById(R.id.tvLine2));
		TextView tpl2 = ((TextView) layout.findViewById(R.id.tvLine2phen));
		TextView tln2 = ((TextView) layout.findViewById(R.id.tvLine2Note));
		TextView tle2 = ((TextView) layout.findViewById(R.id.tvLine2Explan));

		TextView tl1 = ((TextView) layout.findViewById(R.id.tvLine1));
		TextView tpl1 = ((TextView) layout.findViewById(R.id.tvLine1phen));
		TextView tln1 = ((TextView) layout.findViewById(R.id.tvLine1Note));
		TextView tle1 = ((TextView) layout.findViewById(R.id.tvLine1Explan));

		TextView takashima1 = ((TextView) layout.findViewById(R.id.tvTaka1));
		TextView takashima2 = ((TextView) layout.findViewById(R.id.tvTaka2));
		TextView takashima3 = ((TextView) layout.findViewById(R.id.tvTaka3));
		TextView takashima4 = ((TextView) layout.findViewById(R.id.tvTaka4));
		TextView takashima5 = ((TextView) layout.findViewById(R.id.tvTaka5));
		TextView takashima6 = ((TextView) layout.findViewById(R.id.tvTaka6));
		TextView takashima7 = ((TextView) layout.findViewById(R.id.tvTaka7));
		TextView takashima8 = ((TextView) layout.findViewById(R.id.tvTaka8));
		TextView takashima9 = ((TextView) layout.findViewById(R.id.tvTaka9));
		TextView takashima10 = ((TextView) layout.findViewById(R.id.tvTaka10));
		TextView tvfu = ((TextView) layout.findViewById(R.id.tvFU));
		TextView tvchang = ((TextView) layout.findViewById(R.id.tvCHANG));

		// Returns the bundled reference database, copying it from the raw resource on first use;
		// the same handle serves all four queries and is closed at the end.
		SQLiteDatabase db = this.openDatabase();

		// The full tag is checked first, so zh-CN takes the SIM table, any other English locale
		// takes the EN table, and everything else (for example zh-TW) uses the default table.
		String table = "hexanote";
		if (this.getLocaleTag().equals("zh-CN")) {
			table = "hexanoteSIM";
		} else if (Locale.getDefault().getLanguage().equals("en")) {
			table = "hexanoteEN";
		}
		// Both key numbers are bound as decimal strings, and only the first matching row is read.
		Cursor c = db
				.rawQuery(
						"select HEXANAME,HEXAMEAN,EXPLANATION,PHENOMENON,LINENOTE1,LINENOTE2,LINENOTE3,LINENOTE4,LINENOTE5,LINENOTE6,LINEPHEN1,LINEPHEN2,LINEPHEN3,LINEPHEN4,LINEPHEN5,LINEPHEN6 from "
								+ table + " where UPLATERNUM=? AND DOWNLATERNUM=?", new String[] { Integer.toString(upNum), Integer.toString(downNum) });
		// With no matching row the inflated panel keeps its layout defaults for the main text and
		// all six lines.
		if (c.getCount() > 0) { // if the cursor has a value
			c.moveToFirst();
			// The EXPLANATION column fills tvMean and the PHENOMENON column fills tvExplan.
			mean.setText(c.getString(c.getColumnIndex("EXPLANATION")));
			explan.setText(c.getString(c.getColumnIndex("PHENOMENON")));
			// A line value of 1 takes the "nine" label and the yang glyph, 0 takes the "six" label
			// and the yin glyph; any other value leaves both texts as inflated, though the font is
			// still applied.
			if (l6 == 1) {
				tl6.setText(R.string.line6nine);
				tpl6.setText(R.string.YeungLine);
			} else if (l6 == 0) {
				tl6.setText(R.string.line6six);
				tpl6.setText(R.string.JamLine);
			}
			tpl6.setTypeface(sfont);

			// The line note and line phenomenon are each prefixed with their label resource and a
			// colon resource.
			tln6.setText(getResources().getString(R.string.labels14) + getResources().getString(R.string.colon) + c.getString(c.getColumnIndex("LINENOTE6")));
			tle6.setText(getResources().getString(R.string.labels13) + getResources().getString(R.string.colon) + c.getString(c.getColumnIndex("LINEPHEN6")));

			if (l5 == 1) {
				tl5.setText(R.string.line5nine);
				tpl5.setText(R.string.YeungLine);
			} else if (l5 == 0) {
				tl5.setText(R.string.line5six);
				tpl5.setText(R.string.JamLine);
			}
			tpl5.setTypeface(sfont);
			tln5.setText(getResources().getString(R.string.labels14) + getResources().getString(R.string.colon) + c.getString(c.getColumnIndex("LINENOTE5")));
			tle5.setText(getResources().getString(R.string.labels13) + getResources().getString(R.string.colon) + c.getString(c.getColumnIndex("LINEPHEN5")));

			if (l4 == 1) {
				tl4.setText(R.string.line4nine);
				tpl4.setText(R.string.YeungLine);
			} else if (l4 == 0) {
				tl4.setText(R.string.line4six);
				tpl4.setText(R.string.JamLine);
			}
			tpl4.setTypeface(sfont);
			tln4.setText(getResources().getString(R.string.labels14) + getResources().getString(R.string.colon) + c.getString(c.getColumnIndex("LINENOTE4")));
			tle4.setText(getResources().getString(R.string.labels13) + getResources().getString(R.string.colon) + c.getString(c.getColumnIndex("LINEPHEN4")));

			if (l3 == 1) {
				tl3.setText(R.string.line3nine);
				tpl3.setText(R.string.YeungLine);
			} else if (l3 == 0) {
				tl3.setText(R.string.line3six);
				tpl3.setText(R.string.JamLine);
			}
			tpl3.setTypeface(sfont);
			tln3.setText(getResources().getString(R.string.labels14) + getResources().getString(R.string.colon) + c.getString(c.getColumnIndex("LINENOTE3")));
			tle3.setText(getResources().getString(R.string.labels13) + getResources().getString(R.string.colon) + c.getString(c.getColumnIndex("LINEPHEN3")));

			if (l2 == 1) {
				tl2.setText(R.string.line2nine);
				tpl2.setText(R.string.YeungLine);
			} else if (l2 == 0) {
				tl2.setText(R.string.line2six);
				tpl2.setText(R.string.JamLine);
			}
			tpl2.setTypeface(sfont);
			tln2.setText(getResources().getString(R.string.labels14) + getResources().getString(R.string.colon) + c.getString(c.getColumnIndex("LINENOTE2")));
			tle2.setText(getResources().getString(R.string.labels13) + getResources().getString(R.string.colon) + c.getString(c.getColumnIndex("LINEPHEN2")));

			if (l1 == 1) {
				tl1.setText(R.string.line1nine);
				tpl1.setText(R.string.YeungLine);
			} else if (l1 == 0) {
				tl1.setText(R.string.line1six);
				tpl1.setText(R.string.JamLine);
			}
			tpl1.setTypeface(sfont);
			tln1.setText(getResources().getString(R.string.labels14) + getResources().getString(R.string.colon) + c.getString(c.getColumnIndex("LINENOTE1")));
			tle1.setText(getResources().getString(R.string.labels13) + getResources().getString(R.string.colon) + c.getString(c.getColumnIndex("LINEPHEN1")));
		}
		c.close();
		
		// Only zh-CN has its own variant of this table; English and every other locale read the
		// default table.
		String takatb = "takashima";
		if (this.getLocaleTag().equals("zh-CN")) {
			takatb = "takashimaSIM";
		}
		c = db
				.rawQuery(
						"select GENERAL,CAREER,BUSINESS,LOVE,FUNGSUI,HEALTH,SEARCH,DISPUTE,PREGNANCY,OTHERS from "
								+ takatb + " where UPLATERNUM=? AND DOWNLATERNUM=?", new String[] { Integer.toString(upNum), Integer.toString(downNum) });
		if (c.getCount() > 0) { // if the cursor has a value
			c.moveToFirst();
			// Each of the ten sections is made visible only when its column is non-empty; stored
			// text contains a literal backslash-n pair, which is turned into a real line break.
			if(!c.getString(c.getColumnIndex("GENERAL")).equals("")){
				((LinearLayout) layout.findViewById(R.id.lltaka1)).setVisibility(View.VISIBLE);
				takashima1.setText(c.getString(c.getColumnIndex("GENERAL")).replace("\\n", "\n"));
			}
			if(!c.getString(c.getColumnIndex("CAREER")).equals("")){
				((LinearLayout) layout.findViewById(R.id.lltaka2)).setVisibility(View.VISIBLE);
				takashima2.setText(c.getString(c.getColumnIndex("CAREER")).replace("\\n", "\n"));
			}
			if(!c.getString(c.getColumnIndex("BUSINESS")).equals("")){
				((LinearLayout) layout.findViewById(R.id.lltaka3)).setVisibility(View.VISIBLE);
				takashima3.setText(c.getString(c.getColumnIndex("BUSINESS")).replace("\\n", "\n"));
			}
			if(!c.getString(c.getColumnIndex("LOVE")).equals("")){
				((LinearLayout) layout.findViewById(R.id.lltaka4)).setVisibility(View.VISIBLE);
				takashima4.setText(c.getString(c.getColumnIndex("LOVE")).replace("\\n", "\n"));
			}
			if(!c.getString(c.getColumnIndex("FUNGSUI")).equals("")){
				((LinearLayout) layout.findViewById(R.id.lltaka5)).setVisibility(View.VISIBLE);
				takashima5.setText(c.getString(c.getColumnIndex("FUNGSUI")).replace("\\n", "\n"));
			}
			if(!c.getString(c.getColumnIndex("HEALTH")).equals("")){
				((LinearLayout) layout.findViewById(R.id.lltaka6)).setVisibility(View.VISIBLE);
				takashima6.setText(c.getString(c.getColumnIndex("HEALTH")).replace("\\n", "\n"));
			}
			if(!c.getString(c.getColumnIndex("SEARCH")).equals("")){
				((LinearLayout) layout.findViewById(R.id.lltaka7)).setVisibility(View.VISIBLE);
				takashima7.setText(c.getString(c.getColumnIndex("SEARCH")).replace("\\n", "\n"));
			}
			if(!c.getString(c.getColumnIndex("DISPUTE")).equals("")){
				((LinearLayout) layout.findViewById(R.id.lltaka8)).setVisibility(View.VISIBLE);
				takashima8.setText(c.getString(c.getColumnIndex("DISPUTE")).replace("\\n", "\n"));
			}
			if(!c.getString(c.getColumnIndex("PREGNANCY")).equals("")){
				((LinearLayout) layout.findViewById(R.id.lltaka9)).setVisibility(View.VISIBLE);
				takashima9.setText(c.getString(c.getColumnIndex("PREGNANCY")).replace("\\n", "\n"));
			}
			if(!c.getString(c.getColumnIndex("OTHERS")).equals("")){
				((LinearLayout) layout.findViewById(R.id.lltaka10)).setVisibility(View.VISIBLE);
				takashima10.setText(c.getString(c.getColumnIndex("OTHERS")).replace("\\n", "\n"));
			}
		}
		c.close();
		
		// Same zh-CN-only table choice as above; stored HTML-style breaks become newlines.
		String futb = "fu";
		if (this.getLocaleTag().equals("zh-CN")) {
			futb = "fu_SIM";
		}
		c = db
				.rawQuery(
						"select NOTE from " +
								futb + " where UPLATERNUM=? AND DOWNLATERNUM=?", new String[] { Integer.toString(upNum), Integer.toString(downNum) });
		// The single NOTE column is shown with each <br> replaced by a newline; without a row,
		// tvFU keeps its layout text.
		if (c.getCount() > 0) { // if the cursor has a value
			c.moveToFirst();
			tvfu.setText(c.getString(c.getColumnIndex("NOTE")).replace("<br>", "\n"));
		}
		c.close();
		
		String changtb = "chang";
		if (this.getLocaleTag().equals("zh-CN")) {
			changtb = "chang_SIM";
		}
		c = db
				.rawQuery(
						"select NOTE,EXPLAN from " +
								changtb + " where UPLATERNUM=? AND DOWNLATERNUM=?", new String[] { Integer.toString(upNum), Integer.toString(downNum) });
		if (c.getCount() > 0) { // if the cursor has a value
			c.moveToFirst();
			// Both paragraphs start with a full-width space, and in EXPLAN each <br> becomes a
			// newline plus that space, so every later paragraph is indented too; NOTE's breaks get
			// no indent.
			tvchang.setText("　"+c.getString(c.getColumnIndex("NOTE")).replace("<br>", "\n")+"\n　"+c.getString(c.getColumnIndex("EXPLAN")).replace("<br>", "\n　"));
		}
		
		c.close();

		db.close();
		// Appended, not replaced, so calling this twice for the same anchor would stack two copies
		// in the panel.
		llexpan.addView(layout);

	}

	/**
	 * Splits a number into its decimal digits, most significant first: 305 gives [3, 0, 5]. Zero
	 * or a negative number gives an empty array because the loop never runs.
	 */
	private int[] toDigits(long num) {
		ArrayList<Integer> dig = new ArrayList<Integer>();
		double d = (double) num;
		while (((long) d) > 0) {
			// d minus floor(d/10)*10 is the last digit (305 → 5), then d drops that digit (305 →
			// 30); digits are therefore collected least significant first.
			dig.add((int) (d - Math.floor(d / 10) * 10));
			d = Math.floor(d / 10);
		}
		int[] x = new int[dig.size()];
		// Reverses the collected order so that x[0] is the leading digit.
		for (int i = 0; i < dig.size(); i++) {
			x[i] = dig.get(dig.size() - 1 - i);
		}
		return x;
	}

	/**
	 * Recomputes the time line, the four pillars and the judgement from the year..second fields
	 * after the date picker returns; it mirrors the computation in onCreate but omits the day-void
	 * text and leaves the judgement tip ID unchanged.
	 */
	private void showDateInfo() {
		Calendar cal = Calendar.getInstance();
		// month is used as stored, which is 0-based after onCreate normalised it.
		cal.set(year, month, day, hour, minute, second);
		SolarUtil fpc = new SolarUtil(cal);
		TextView tvat = (TextView) this.findViewById(R.id.tvAtTime);
		TextView four = (TextView) this.findViewById(R.id.tvSeasonal);
		tvat.setText(year + "-" + (month + 1) + "-" + day + " " + hour + ":" + minute);
		// The unlabelled concatenation kept for saving; the labelled version goes to the view on
		// the next line.
		fourPillarsText = fpc.getSolarYearCol() + fpc.getSolarMonthCol() + fpc.getSolarDayCol() + fpc.getSolarTimeCol();
		four.setText(fpc.getSolarYearCol() + getResources().getString(R.string.year) + getResources().getString(R.string.spacer) + fpc.getSolarMonthCol() + getResources().getString(R.string.month) + getResources().getString(R.string.spacer) + fpc.getSolarDayCol() + getResources().getString(R.string.day) + getResources().getString(R.string.spacer)
				+ fpc.getSolarTimeCol() + getResources().getString(R.string.time));
		FiveElements upFE = divination.getBaseHexagram().getUpper().getElement();
		FiveElements downFE = divination.getBaseHexagram().getLower().getElement();
		// The month element comes from the month column with its first character removed.
		FiveElements fpcFE = new FiveElements(fpc.getSolarMonthCol().substring(1));
		TextView tvs = (TextView) this.findViewById(R.id.tvSuccess);
		int funs = 0;
		int months = 0;
		// The substance trigram is compared with the function trigram and with the month element;
		// reversedOrder decides which trigram is the substance. Both results are array indexes
		// below.
		if (reversedOrder) {
			funs = downFE.relationTo(upFE);
			months = downFE.relationTo(fpcFE);
		} else {
			funs = upFE.relationTo(downFE);
			months = upFE.relationTo(fpcFE);
		}
		// funs and months index the subfunfp and submonthfp string arrays, so relationTo must
		// return a value within those arrays.
		String s = getResources().getStringArray(R.array.subfunfp)[funs];
		String m = getResources().getStringArray(R.array.submonthfp)[months];
		tvs.setText(s + getResources().getString(R.string.spacer) + m);
		TextView judge = (TextView) this.findViewById(R.id.tvJudge);
		String jrs = "";
		String jrstr = getResources().getString(R.string.labels27);
		int[] s0 = { R.string.jt00, R.string.jt10, R.string.jt20, R.string.jt30, R.string.jt40 };
		int[] s1 = { R.string.jt01, R.string.jt11, R.string.jt21, R.string.jt31, R.string.jt41 };
		// A month relation of 0 or 4 chooses the first set of five verdicts, any other value the
		// second set, and funs picks within the set: funs 2 with months 4 gives jt20, funs 2 with
		// months 1 gives jt21.
		if((months == 0)||(months == 4)){
			jrs = jrstr+getResources().getString(s0[funs]);
		}else{
			jrs = jrstr+getResources().getString(s1[funs]);
		}
		judge.setText(jrs);
	}

	/**
	 * Lays out the scroll view's parent at the full display size, renders it through the drawing
	 * cache and returns a bitmap of it for onShare.
	 */
	private Bitmap captureScreen() {
		View screen = (View) findViewById(R.id.srmain).getParent();

		Display display = getWindowManager().getDefaultDisplay();
		screen.layout(0, 0, display.getWidth(), display.getHeight());
		screen.setDrawingCacheEnabled(true);
		screen.buildDrawingCache();
		// The bitmap is created before destroyDrawingCache runs, so the returned image does not
		// depend on the cache afterwards.
		Bitmap bitmap = Bitmap.createBitmap(screen.getDrawingCache());
		screen.destroyDrawingCache();
		return bitmap;
	}

	/**
	 * Deletes the row recordId from the records database; on success it reports RESULT_OK and
	 * closes this screen, otherwise it only shows a toast and stays open.
	 */
	final void deleteRecord() {
		SQLiteDatabase database = openOrCreateDatabase("PlumFlowerIChingDivineRecords.db3", MODE_PRIVATE, null);
		// n is the number of deleted rows, so recordId -1 or a row that no longer exists gives 0
		// and takes the failure toast.
		int n = database.delete("divineRecord", "ID=?", new String[] { recordId + "" });
		database.close();
		if (n > 0) {
			setResult(RESULT_OK);
			Toast.makeText(getApplicationContext(), R.string.tips6, Toast.LENGTH_SHORT).show();
			finish();
		} else {
			Toast.makeText(getApplicationContext(), R.string.tips7, Toast.LENGTH_SHORT).show();
		}
	}
	
	/**
	 * Builds "language-country" from the default locale, for example "zh-CN"; a locale with no
	 * country gives a tag such as "en-", which never equals "zh-CN".
	 */
	final String getLocaleTag() {
		final Locale locale = Locale.getDefault();
        return String.format("%s-%s", locale.getLanguage(), locale.getCountry());
	}

	/**
	 * Removes the first older database file it finds (at most one per call, checked in a fixed
	 * order), ensures the databases folder exists, copies the raw ichingv3 resource there if the
	 * file is missing, and opens it. Any exception makes it return null.
	 */
	@SuppressLint("SdCardPath") private SQLiteDatabase openDatabase() {
		SQLiteDatabase db = null;
		try {
			File fileEnglish = new File("/data/data/cydavio.PlumFlowerI/databases/ichingv2.db3");
			File fileChinese = new File("/data/data/cydavio.PlumFlowerI/databases/ichingmume.db3");
			File fileOld = new File("/data/data/cydavio.PlumFlowerI/databases/iching.db3");
			if (fileEnglish.exists()) {
				fileEnglish.delete();
			} else if (fileChinese.exists()) {
				fileChinese.delete();
			} else if (fileOld.exists()) {
				fileOld.delete();
			}
			File path = new File("/data/data/cydavio.PlumFlowerI/databases");
			if (!path.exists()) {
				path.mkdir();
			}
			File file = new File("/data/data/cydavio.PlumFlowerI/databases/ichingv3.db3");
			// The copy runs only when the file is absent, so later calls just reopen the same
			// file.
			if (!file.exists()) {
				InputStream in = getResources().openRawResource(R.raw.ichingv3);
				FileOutputStream out = new FileOutputStream("/data/data/cydavio.PlumFlowerI/databases/ichingv3.db3");
				byte[] buff = new byte[8192];
				int read = 0;
				// Copies in 8 KB chunks until read returns -1 at end of stream.
				while ((read = in.read(buff)) > 0) {
					out.write(buff, 0, read);
				}
				out.close();
				in.close();
			}
			db = SQLiteDatabase.openOrCreateDatabase("/data/data/cydavio.PlumFlowerI/databases/ichingv3.db3", null);
		} catch (Exception e) {
			db = null;
		}
		return db;
	}

	/**
	 * Toggles the time section and its detail block; the icon set depends on orientation
	 * (opened/closed in portrait, opened2/closed2 otherwise), and the flag flips only after the
	 * views change.
	 */
	public void expand(View view) {
		LinearLayout ll = (LinearLayout) this.findViewById(R.id.llTime);
		LinearLayout llDetail = (LinearLayout) this.findViewById(R.id.llDetail);
		ImageView ex = (ImageView) this.findViewById(R.id.expandicon1);
		if (timeExpanded) {
			ll.setVisibility(View.GONE);
			llDetail.setVisibility(View.GONE);
			if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
				ex.setImageResource(R.drawable.closed);
			} else {
				ex.setImageResource(R.drawable.closed2);
			}
		} else {
			ll.setVisibility(View.VISIBLE);
			llDetail.setVisibility(View.VISIBLE);
			if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
				ex.setImageResource(R.drawable.opened);
			} else {
				ex.setImageResource(R.drawable.opened2);
			}
		}
		timeExpanded = !timeExpanded;
	}

	/**
	 * Collapsing hides every note and explanation panel and resets their labels to "unfold".
	 * Expanding always shows the six note blocks but only the explanation panels whose boughtFlags
	 * entry is set. Panels left hidden keep the "unfold" label, and llLineExp is not reopened
	 * here.
	 */
	public void expand2(View view) {
		LinearLayout llLine = (LinearLayout) this.findViewById(R.id.llLineNote);
		LinearLayout llBase = (LinearLayout) this.findViewById(R.id.llBaseNote);
		LinearLayout llMutual = (LinearLayout) this.findViewById(R.id.llMutualNote);
		LinearLayout llChange = (LinearLayout) this.findViewById(R.id.llChangeNote);
		LinearLayout llInverse = (LinearLayout) this.findViewById(R.id.llInverseNote);
		LinearLayout llReverse = (LinearLayout) this.findViewById(R.id.llReverseNote);
		LinearLayout llLineExp = (LinearLayout) this.findViewById(R.id.llLineExp);
		LinearLayout llBaseExp = (LinearLayout) this.findViewById(R.id.llBaseExp);
		LinearLayout llMutualExp = (LinearLayout) this.findViewById(R.id.llMutualExp);
		LinearLayout llChangeExp = (LinearLayout) this.findViewById(R.id.llChangeExp);
		LinearLayout llInverseExp = (LinearLayout) this.findViewById(R.id.llInverseExp);
		LinearLayout llReverseExp = (LinearLayout) this.findViewById(R.id.llReverseExp);
		ImageView ex = (ImageView) this.findViewById(R.id.expandicon2);
		TextView tvlineshow = (TextView) this.findViewById(R.id.tvLineShowAll);
		TextView tvbaseshow = (TextView) this.findViewById(R.id.tvBaseShowAll);
		TextView tvmutualshow = (TextView) this.findViewById(R.id.tvMutualShowAll);
		TextView tvchangeshow = (TextView) this.findViewById(R.id.tvChangeShowAll);
		TextView tvinverseshow = (TextView) this.findViewById(R.id.tvInverseShowAll);
		TextView tvreverseshow = (TextView) this.findViewById(R.id.tvReverseShowAll);
		ImageView ivshline = (ImageView) this.findViewById(R.id.imgShowLine);
		ImageView ivshbase = (ImageView) this.findViewById(R.id.imgShowBase);
		ImageView ivshmutual = (ImageView) this.findViewById(R.id.imgShowMutual);
		ImageView ivshchange = (ImageView) this.findViewById(R.id.imgShowChange);
		ImageView ivshinverse = (ImageView) this.findViewById(R.id.imgShowInverse);
		ImageView ivshreverse = (ImageView) this.findViewById(R.id.imgShowReverse);
		if (noteExpanded) {
			llBase.setVisibility(View.GONE);
			llLine.setVisibility(View.GONE);
			llMutual.setVisibility(View.GONE);
			llChange.setVisibility(View.GONE);
			llInverse.setVisibility(View.GONE);
			llReverse.setVisibility(View.GONE);
			llLineExp.setVisibility(View.GONE);
			llBaseExp.setVisibility(View.GONE);
			llMutualExp.setVisibility(View.GONE);
			llChangeExp.setVisibility(View.GONE);
			llInverseExp.setVisibility(View.GONE);
			llReverseExp.setVisibility(View.GONE);
			tvlineshow.setText(R.string.unfold);
			ivshline.setImageResource(R.drawable.unfold);
			tvbaseshow.setText(R.string.unfold);
			ivshbase.setImageResource(R.drawable.unfold);
			tvmutualshow.setText(R.string.unfold);
			ivshmutual.setImageResource(R.drawable.unfold);
			tvchangeshow.setText(R.string.unfold);
			ivshchange.setImageResource(R.drawable.unfold);
			tvinverseshow.setText(R.string.unfold);
			ivshinverse.setImageResource(R.drawable.unfold);
			tvreverseshow.setText(R.string.unfold);
			ivshreverse.setImageResource(R.drawable.unfold);
			if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
				ex.setImageResource(R.drawable.closed);
			} else {
				ex.setImageResource(R.drawable.closed2);
			}
		} else {
			llLine.setVisibility(View.VISIBLE);
			llBase.setVisibility(View.VISIBLE);
			llMutual.setVisibility(View.VISIBLE);
			llChange.setVisibility(View.VISIBLE);
			llInverse.setVisibility(View.VISIBLE);
			llReverse.setVisibility(View.VISIBLE);
			// boughtFlags index 0 maps to the base panel, 1 to mutual, 2 to changed, 3 to inverse
			// and 4 to reverse, the same order as the bits in onAddRecord.
			if(boughtFlags[0]){
				llBaseExp.setVisibility(View.VISIBLE);
				tvbaseshow.setText(R.string.folded);
				ivshbase.setImageResource(R.drawable.folded);
			}
			if(boughtFlags[1]){
				llMutualExp.setVisibility(View.VISIBLE);
				tvmutualshow.setText(R.string.folded);
				ivshmutual.setImageResource(R.drawable.folded);
			}
			if(boughtFlags[2]){
				llChangeExp.setVisibility(View.VISIBLE);
				tvchangeshow.setText(R.string.folded);
				ivshchange.setImageResource(R.drawable.folded);
			}
			if(boughtFlags[3]){
				llInverseExp.setVisibility(View.VISIBLE);
				tvinverseshow.setText(R.string.folded);
				ivshinverse.setImageResource(R.drawable.folded);
			}
			if(boughtFlags[4]){
				llReverseExp.setVisibility(View.VISIBLE);
				tvreverseshow.setText(R.string.folded);
				ivshreverse.setImageResource(R.drawable.folded);
			}
			if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
				ex.setImageResource(R.drawable.opened);
			} else {
				ex.setImageResource(R.drawable.opened2);
			}
		}
		noteExpanded = !noteExpanded;
	}

	public void expand3(View view) {
		LinearLayout ll = (LinearLayout) this.findViewById(R.id.llReason);
		LinearLayout llVer = (LinearLayout) this.findViewById(R.id.llVerify);
		ImageView ex = (ImageView) this.findViewById(R.id.expandicon3);
		if (reasonExpanded) {
			ll.setVisibility(View.GONE);
			llVer.setVisibility(View.GONE);
			if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
				ex.setImageResource(R.drawable.closed);
			} else {
				ex.setImageResource(R.drawable.closed2);
			}
		} else {
			ll.setVisibility(View.VISIBLE);
			llVer.setVisibility(View.VISIBLE);
			if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
				ex.setImageResource(R.drawable.opened);
			} else {
				ex.setImageResource(R.drawable.opened2);
			}
		}
		reasonExpanded = !reasonExpanded;
	}

	/**
	 * Only RESULT_OK is handled; the "act" extra tells a date-picker result ("DTPICK") apart from
	 * a save-dialog result ("SAVE").
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (resultCode) {
		case RESULT_OK:
			// The break leaves the switch, so a date result never reaches the SAVE branch; second
			// is not in the result and keeps its previous value.
			if (data.getStringExtra("act").equals("DTPICK")) {
				year = data.getIntExtra("year", 0);
				month = data.getIntExtra("month", 0);
				day = data.getIntExtra("day", 0);
				hour = data.getIntExtra("hour", 0);
				minute = data.getIntExtra("minute", 0);
				showDateInfo();
				break;
			}
			if (data.getStringExtra("act").equals("SAVE")) {
				// A type of 0 switches the add button to its modify image and reveals the delete
				// button; the type defaults to 1 when absent.
				recordId = data.getIntExtra("id", 0);
				int tp = data.getIntExtra("type", 1);
				if (tp == 0) {
					ImageView img = (ImageView) this.findViewById(R.id.addFavour);
					ImageView delimg = (ImageView) this.findViewById(R.id.delFavour);
					if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
						img.setImageResource(R.drawable.btnmodify1);
					} else {
						img.setImageResource(R.drawable.btnmodify2);
					}
					delimg.setVisibility(View.VISIBLE);
				}
				// Once a record exists, its REASON and VERIFY text are reloaded, and launchMode
				// becomes 3 so later saves pass the id and rotations show the modify image.
				if (recordId > 0) {
					SQLiteDatabase database = openOrCreateDatabase("PlumFlowerIChingDivineRecords.db3", MODE_PRIVATE, null);
					Cursor cursor = database.rawQuery("select NAME,REASON,VERIFY from divineRecord" + " where ID='" + recordId + "'", new String[] {});
					launchMode = 3;
					if (cursor.getCount() > 0) {
						TextView tvnote = (TextView) this.findViewById(R.id.tvReason);
						TextView tvverify = (TextView) this.findViewById(R.id.tvVerify);
						cursor.moveToFirst();
						tvnote.setText(cursor.getString(cursor.getColumnIndex("REASON")));
						tvverify.setText(cursor.getString(cursor.getColumnIndex("VERIFY")));
					}
					cursor.close();
					database.close();
				}
			}
			break;
		default:
			break;
		}
	}

	/**
	 * Collects the reading, its time and the packed panel flags into an intent for the save
	 * dialog; the result comes back through onActivityResult with request code 0.
	 */
	public void onAddRecord(View view) {
		if(launchMode == 3){
			int points = (int) net.youmi.android.k.b.a(this).a();
		}
		
		
		// Earlier-heaven numbers are what gets stored. Mode 3 feeds them back through
		// cast as "upnum" and "downnum".
		Integer hu = (int) divination.getBaseHexagram().getUpper().getEarlierNumber();// save up
		Integer hb = (int) divination.getBaseHexagram().getLower().getEarlierNumber();// save down
		// Index 0 to 5 of the first changing line, or -1 when no line changes; the scan stops at
		// the first flag equal to 1.
		Integer cl = -1;
		int[] clines = divination.getChangingLines();
		for (int i = 0; i < 6; i++) {
			if (clines[i] == 1) {
				cl = i;
				break;
			}
		}

		Intent intent = new Intent();

		// For an existing record the id is sent so the dialog can update it, and this screen's
		// result code becomes 1.
		if (launchMode == 3) {
			intent.putExtra("id", recordId);
			this.setResult(1);
		}
		// Packs the five flags into one int: base and mutual set with the rest clear gives 0x01 |
		// 0x02 = 3.
		int bs = 0;
		if(boughtFlags[0])bs |= 0x01;
		if(boughtFlags[1])bs |= 0x02;
		if(boughtFlags[2])bs |= 0x04;
		if(boughtFlags[3])bs |= 0x08;
		if(boughtFlags[4])bs |= 0x10;
		intent.putExtra("bname", divination.getBaseHexagram().getName());
		intent.putExtra("fourpolar", fourPillarsText);//当前四柱
		intent.putExtra("upNum", hu);//上卦
		intent.putExtra("downNum", hb);//下卦
		intent.putExtra("changedLine", cl);//动爻 -1-5
		intent.putExtra("basichexa", divination.getBaseHexagram().getName());
		intent.putExtra("changehexa", divination.getChangedHexagram().getName());
		intent.putExtra("year", year);
		intent.putExtra("month", month);
		intent.putExtra("day", day);
		intent.putExtra("hour", hour);
		intent.putExtra("minute", minute);
		intent.putExtra("second", second);
		intent.putExtra("bought", bs);
		intent.setClass(this, actSaveRecordDialog.class);
		startActivityForResult(intent, 0);
	}

	/**
	 * Re-applies orientation-specific layout to the existing views: landscape shows the inverse
	 * and reverse columns and uses the "2" images, portrait hides those columns. The icons follow
	 * the three expanded flags, and any exception, such as a view missing from a layout, is
	 * swallowed.
	 */
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		try {
			super.onConfigurationChanged(newConfig);
			if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
				LinearLayout inverse = (LinearLayout) this.findViewById(R.id.llinverse);
				LinearLayout revr = (LinearLayout) this.findViewById(R.id.llreverse);
				LinearLayout iup = (LinearLayout) this.findViewById(R.id.llIup);
				LinearLayout idown = (LinearLayout) this.findViewById(R.id.llIdown);
				LinearLayout rup = (LinearLayout) this.findViewById(R.id.llRup);
				LinearLayout rdown = (LinearLayout) this.findViewById(R.id.llRdown);

				inverse.setVisibility(View.VISIBLE);
				revr.setVisibility(View.VISIBLE);
				iup.setVisibility(View.VISIBLE);
				rup.setVisibility(View.VISIBLE);
				idown.setVisibility(View.VISIBLE);
				rdown.setVisibility(View.VISIBLE);
				LinearLayout ll = (LinearLayout) this.findViewById(R.id.mainback);
				ll.setBackgroundDrawable(this.getResources().getDrawable(R.drawable.resbgland));
				ImageView ex1 = (ImageView) this.findViewById(R.id.expandicon1);
				ImageView ex2 = (ImageView) this.findViewById(R.id.expandicon2);
				ImageView ex3 = (ImageView) this.findViewById(R.id.expandicon3);
				if (timeExpanded) {
					ex1.setImageResource(R.drawable.opened2);
				} else {
					ex1.setImageResource(R.drawable.closed2);
				}
				if (noteExpanded) {
					ex2.setImageResource(R.drawable.opened2);
				} else {
					ex2.setImageResource(R.drawable.closed2);
				}
				if (reasonExpanded) {
					ex3.setImageResource(R.drawable.opened2);
				} else {
					ex3.setImageResource(R.drawable.closed2);
				}
				ImageView img = (ImageView) this.findViewById(R.id.addFavour);
				ImageView delimg = (ImageView) this.findViewById(R.id.delFavour);
				ImageView imgb = (ImageView) this.findViewById(R.id.goBack);
				// launchMode 3 marks an existing record, so its button keeps the modify image in
				// both orientations.
				if (launchMode != 3) {
					img.setImageResource(R.drawable.btnsave2);
				} else {
					img.setImageResource(R.drawable.btnmodify2);
				}
				delimg.setImageResource(R.drawable.btndelete2);
				imgb.setImageResource(R.drawable.btnback2);
			} else if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
				LinearLayout inverse = (LinearLayout) this.findViewById(R.id.llinverse);
				LinearLayout revr = (LinearLayout) this.findViewById(R.id.llreverse);
				LinearLayout iup = (LinearLayout) this.findViewById(R.id.llIup);
				LinearLayout idown = (LinearLayout) this.findViewById(R.id.llIdown);
				LinearLayout rup = (LinearLayout) this.findViewById(R.id.llRup);
				LinearLayout rdown = (LinearLayout) this.findViewById(R.id.llRdown);

				inverse.setVisibility(View.GONE);
				revr.setVisibility(View.GONE);
				iup.setVisibility(View.GONE);
				rup.setVisibility(View.GONE);
				idown.setVisibility(View.GONE);
				rdown.setVisibility(View.GONE);
				LinearLayout ll = (LinearLayout) this.findViewById(R.id.mainback);
				ll.setBackgroundDrawable(this.getResources().getDrawable(R.drawable.resbg));
				ImageView ex1 = (ImageView) this.findViewById(R.id.expandicon1);
				ImageView ex2 = (ImageView) this.findViewById(R.id.expandicon2);
				ImageView ex3 = (ImageView) this.findViewById(R.id.expandicon3);
				if (timeExpanded) {
					ex1.setImageResource(R.drawable.opened);
				} else {
					ex1.setImageResource(R.drawable.closed);
				}
				if (noteExpanded) {
					ex2.setImageResource(R.drawable.opened);
				} else {
					ex2.setImageResource(R.drawable.closed);
				}
				if (reasonExpanded) {
					ex3.setImageResource(R.drawable.opened);
				} else {
					ex3.setImageResource(R.drawable.closed);
				}
				ImageView img = (ImageView) this.findViewById(R.id.addFavour);
				ImageView delimg = (ImageView) this.findViewById(R.id.delFavour);
				ImageView imgb = (ImageView) this.findViewById(R.id.goBack);
				if (launchMode != 3) {
					img.setImageResource(R.drawable.btnsave1);
				} else {
					img.setImageResource(R.drawable.btnmodify1);
				}
				delimg.setImageResource(R.drawable.btndelete1);
				imgb.setImageResource(R.drawable.btnback1);
			}
		} catch (Exception e) {
		}
	}

	/**
	 * Casts the reading for launchMode, then fills every view from divination, so the cast has to
	 * come first. The date fields are normalised through Calendar, and the judgement, five
	 * explanation panels, line text, orientation layout and click listeners follow in that order.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		apiKey = this.getResources().getString(R.string.mykey);
		a_2.a(this).a("adswitch", new ResultAdListener(this));
		 this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		 this.setContentView(R.layout.result);
		 hostContext = this;
		 final PowerManager pm = (PowerManager) getSystemService(Context.POWER_SERVICE);
		 // Only created here; onResume, which runs after onCreate, does the first acquire.
		 wakeLock = pm.newWakeLock(PowerManager.SCREEN_DIM_WAKE_LOCK, "Cydavio Tag");
		 TextView myTextView = (TextView) findViewById(R.id.tvIwannaAD);
	     myTextView.setOnClickListener(new ResultAdClickListener(this));
		LocationManager locationmanager;
		Intent intent = getIntent();
		// Missing extra means 0, the current-time cast.
		launchMode = intent.getIntExtra("id", 0);
		ImageView img = (ImageView) this.findViewById(R.id.addFavour);
		ImageView delimg = (ImageView) this.findViewById(R.id.delFavour);
		ImageView imgb = (ImageView) this.findViewById(R.id.goBack);
		img.setVisibility(View.VISIBLE);
		delimg.setVisibility(View.GONE);
		// Mode 2 casts from two trigram numbers ("btu", "btd") and a changing line.
		if (launchMode == 2) {
			this.setResult(RESULT_OK);
			int nbu = intent.getIntExtra("btu", 0);
			int nbd = intent.getIntExtra("btd", 0);
			// "cline" arrives 0-based and cast is given it 1-based. Mode 3 applies the
			// same +1.
			int nc = intent.getIntExtra("cline", 0) + 1;
			divination.cast(nbu, nbd, nc);
		} else if (launchMode == 1) {
			this.setResult(RESULT_OK);
			// Mode 1 splits a long number into digits: 4712 becomes [4, 7, 1, 2] for
			// castByNumbers.
			long irra = intent.getLongExtra("num", 0);
			int[] ii = toDigits(irra);
			divination.castByNumbers(ii);
		} else if (launchMode == 0) {
			// Mode 0 tries the last GPS fix, then the last network fix; with either, the cast uses
			// its longitude, otherwise castByTime runs with no location.
			locationmanager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
			Location location = locationmanager.getLastKnownLocation("gps");
			if (location == null) {
				location = locationmanager.getLastKnownLocation("network");
			}
			if (location != null) {
				double longitudemanager = location.getLongitude();
				divination.castByTimeAt(longitudemanager, "");
			} else {
				divination.castByTime();
			}
			timeSet = true;
		} else if (launchMode == -1) { // 年月日时分 经度 TZ
			this.setResult(RESULT_OK);
			int ryear = intent.getIntExtra("YEA", 0);
			int rmonth = intent.getIntExtra("MON", 0);
			int rday = intent.getIntExtra("DAY", 0);
			int rhour = intent.getIntExtra("HOU", 0);
			int rminute = intent.getIntExtra("MIN", 0);
			int rsecond = 0;
			year = ryear;
			month = rmonth;
			day = rday;
			hour = rhour;
			minute = rminute;
			second = rsecond;

			String rtz = intent.getStringExtra("TZ");
			Double rlg = intent.getDoubleExtra("LG", 0);
			divination.castByDateTime(ryear, rmonth, rday, rhour, rminute, rsecond, rlg, rtz);
			timeSet = true;
			// Each mode -1 cast increments the "CHEE" counter in the "PFIF" preferences, starting
			// from 0 when the key is absent.
			SharedPreferences mySharedPreferences = hostContext.getSharedPreferences("PFIF", Context.MODE_PRIVATE);
			int ch = mySharedPreferences.getInt("CHEE", 0);
			++ch;
			SharedPreferences.Editor editor = mySharedPreferences.edit();
			editor.putInt("CHEE", ch);
			editor.commit();
		}else if (launchMode == -2) {
			// Mode -2 expects numbers joined by " - ": "3 - 8 - 12" becomes [3, 8, 12]; a part
			// that is not an integer throws NumberFormatException.
			this.setResult(RESULT_OK);
			String n = intent.getStringExtra("num");
			String[] ns = n.split(" - ");
			int[] nnum = new int[ns.length]; 
			for(int i=0;i<ns.length;i++){
				nnum[i] = Integer.parseInt(ns[i]);
			}
			divination.castByNumbers(nnum);
		}else if (launchMode == 3) {
			// Mode 3 rebuilds a saved reading: stored earlier-heaven numbers, 0-based changing
			// line and the saved time fields.
			recordId = intent.getIntExtra("DID", 0);
			int u = intent.getIntExtra("upnum", 0);
			int d = intent.getIntExtra("downnum", 0);
			int l = intent.getIntExtra("cline", 0);
			year = intent.getIntExtra("year", 0);
			month = intent.getIntExtra("month", 0);
			day = intent.getIntExtra("day", 0);
			hour = intent.getIntExtra("hour", 0);
			minute = intent.getIntExtra("minute", 0);
			second = intent.getIntExtra("second", 0);
			divination.cast(u, d, l + 1);
			if (recordId > 0) {
				SQLiteDatabase database = openOrCreateDatabase("PlumFlowerIChingDivineRecords.db3", MODE_PRIVATE, null);
				// Older record tables lack these columns; when the stored CREATE statement does
				// not mention REASON, both REASON and VERIFY are added in one transaction, so a
				// failure rolls back both.
				Cursor cc = database.rawQuery("select * from sqlite_master where type='table' and name='divineRecord'" + " and (sql like '%REASON%')", new String[] {});
				if (cc.getCount() <= 0) {
					database.beginTransaction();
					try {
						database.execSQL("ALTER TABLE divineRecord ADD COLUMN REASON TEXT");
						database.execSQL("ALTER TABLE divineRecord ADD COLUMN VERIFY TEXT");
						database.setTransactionSuccessful();
					} catch (Exception ee) {
						System.out.println(ee);
					} finally {
						database.endTransaction();
					}
				}
				cc.close();
				// BOUGHT is checked and added on its own, so a table that already has REASON still
				// gains it.
				cc = database.rawQuery("select * from sqlite_master where type='table' and name='divineRecord'" + " and (sql like '%BOUGHT%')", new String[] {});
				if (cc.getCount() <= 0) {
					database.beginTransaction();
					try {
						database.execSQL("ALTER TABLE divineRecord ADD COLUMN BOUGHT INTEGER");
						database.setTransactionSuccessful();
					} catch (Exception ee) {
						System.out.println(ee);
					} finally {
						database.endTransaction();
					}
				}
				cc.close();
				Cursor cursor = database.rawQuery("select NAME,REASON,VERIFY,BOUGHT from divineRecord" + " where ID='" + recordId + "'", new String[] {});
				if (cursor.getCount() > 0) {
					TextView tvnote = (TextView) this.findViewById(R.id.tvReason);
					TextView tvverify = (TextView) this.findViewById(R.id.tvVerify);
					cursor.moveToFirst();
					tvnote.setText(cursor.getString(cursor.getColumnIndex("REASON")));
					tvverify.setText(cursor.getString(cursor.getColumnIndex("VERIFY")));
					// Each set bit turns its flag on; a clear bit never turns a flag off, so
					// entries 1 to 4, which start true, stay true.
					if((cursor.getInt(cursor.getColumnIndex("BOUGHT"))&0x01)>0)boughtFlags[0] = true;
					if((cursor.getInt(cursor.getColumnIndex("BOUGHT"))&0x02)>0)boughtFlags[1] = true;
					if((cursor.getInt(cursor.getColumnIndex("BOUGHT"))&0x04)>0)boughtFlags[2] = true;
					if((cursor.getInt(cursor.getColumnIndex("BOUGHT"))&0x08)>0)boughtFlags[3] = true;
					if((cursor.getInt(cursor.getColumnIndex("BOUGHT"))&0x10)>0)boughtFlags[4] = true;
				}
				cursor.close();
				database.close();
			}
			if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
				img.setImageResource(R.drawable.btnmodify1);
			} else {
				img.setImageResource(R.drawable.btnmodify2);
			}
			delimg.setVisibility(View.VISIBLE);
		}
		// Loaded once and shared by the five glyph views below.
		symbolFont = Typeface.createFromAsset(getAssets(), "fonts/YJSymbols.ttf");
		String[] hexaName = getResources().getStringArray(R.array.hexagram);

		TextView tvbase = (TextView) this.findViewById(R.id.tvBase);
		TextView tvmutual = (TextView) this.findViewById(R.id.tvMutual);
		TextView tvchange = (TextView) this.findViewById(R.id.tvChange);
		TextView tvinverse = (TextView) this.findViewById(R.id.tvInverse);
		TextView tvreverse = (TextView) this.findViewById(R.id.tvReverse);

		tvbase.setText(divination.getBaseHexagram().getName());
		tvmutual.setText(divination.getMutualHexagram().getName());
		tvchange.setText(divination.getChangedHexagram().getName());
		tvinverse.setText(divination.getOppositeHexagram().getName());
		tvreverse.setText(divination.getReversedHexagram().getName());

		TextView tvBHexa = (TextView) this.findViewById(R.id.tvBaseHexa);
		TextView tvMHexa = (TextView) this.findViewById(R.id.tvMutualHexa);
		TextView tvCHexa = (TextView) this.findViewById(R.id.tvChangeHexa);
		TextView tvIHexa = (TextView) this.findViewById(R.id.tvInverseHexa);
		TextView tvRHexa = (TextView) this.findViewById(R.id.tvReverseHexa);

		tvBHexa.setTypeface(symbolFont);
		tvMHexa.setTypeface(symbolFont);
		tvCHexa.setTypeface(symbolFont);
		tvIHexa.setTypeface(symbolFont);
		tvRHexa.setTypeface(symbolFont);

		// The glyph string index is upper index * 8 + lower index: upper 2 and lower 5 give entry
		// 21, so indexes 0 to 7 cover all 64 entries.
		tvBHexa.setText(hexaName[divination.getBaseHexagram().getUpper().getIndex() * 8 + divination.getBaseHexagram().getLower().getIndex()]);
		tvMHexa.setText(hexaName[divination.getMutualHexagram().getUpper().getIndex() * 8 + divination.getMutualHexagram().getLower().getIndex()]);
		tvCHexa.setText(hexaName[divination.getChangedHexagram().getUpper().getIndex() * 8 + divination.getChangedHexagram().getLower().getIndex()]);
		tvIHexa.setText(hexaName[divination.getOppositeHexagram().getUpper().getIndex() * 8 + divination.getOppositeHexagram().getLower().getIndex()]);
		tvRHexa.setText(hexaName[divination.getReversedHexagram().getUpper().getIndex() * 8 + divination.getReversedHexagram().getLower().getIndex()]);

		TextView tvup = (TextView) this.findViewById(R.id.upUser);
		TextView tvdown = (TextView) this.findViewById(R.id.downUser);
		int[] flgs = divination.getChangingLines();
		// the first changing line decides which trigram is substance and which is function
		for (int i = 0; i < 6; i++) {
			// With no changing line, selectedLine stays -1, reversedOrder stays false and both
			// labels keep their layout text.
			if (flgs[i] > 0) {
				if (i < 3) { // up
					selectedLine = i;
					tvup.setText(R.string.substance);
					tvdown.setText(R.string.function);
					reversedOrder = false;
					break;
				} else {
					selectedLine = i;
					tvup.setText(R.string.function);
					tvdown.setText(getResources().getString(R.string.substance));
					reversedOrder = true;
					break;
				}
			}
		}
		// Starts at the current time; mode 3 and mode -1 overwrite it with their stored time.
		Calendar cal = Calendar.getInstance();
		if (launchMode == 3) {
			cal.set(year, month, day, hour, minute, second);
		}
		SolarUtil fpc = null;
		if (launchMode == -1) {
			// MON is treated as 1-based here, so MON 3 becomes Calendar month 2 (March); SolarUtil
			// also receives the longitude and time zone.
			cal.set(year, month - 1, day, hour, minute, second);
			double longitude = intent.getDoubleExtra("LG", 0);
			String timeZone = intent.getStringExtra("TZ");
			fpc = new SolarUtil(cal, longitude, timeZone, true);
		} else {
			fpc = new SolarUtil(cal, true);
		}
		// Reading back from Calendar leaves month 0-based in every mode and lets lenient Calendar
		// roll overflowing values, for example minute 60 becoming the next hour.
		year = cal.get(Calendar.YEAR);
		month = cal.get(Calendar.MONTH);
		day = cal.get(Calendar.DAY_OF_MONTH);
		hour = cal.get(Calendar.HOUR_OF_DAY);
		minute = cal.get(Calendar.MINUTE);
		second = cal.get(Calendar.SECOND);

		TextView tvat = (TextView) this.findViewById(R.id.tvAtTime);
		TextView four = (TextView) this.findViewById(R.id.tvSeasonal);
		tvat.setText(cal.get(Calendar.YEAR) + "-" + (cal.get(Calendar.MONTH) + 1) + "-" + cal.get(Calendar.DAY_OF_MONTH) + " " + cal.get(Calendar.HOUR_OF_DAY) + ":" + cal.get(Calendar.MINUTE));
		fourPillarsText = fpc.getSolarYearCol() + fpc.getSolarMonthCol() + fpc.getSolarDayCol() + fpc.getSolarTimeCol();
		// The two void branches for the pillar day are appended in parentheses after the four
		// pillars.
		DayVoid empty = new DayVoid(fpc.getSolarDay());
		four.setText(fpc.getSolarYearCol() + getResources().getString(R.string.year) + getResources().getString(R.string.spacer) + fpc.getSolarMonthCol() + getResources().getString(R.string.month) + getResources().getString(R.string.spacer) + fpc.getSolarDayCol() + getResources().getString(R.string.day) + getResources().getString(R.string.spacer)
				+ fpc.getSolarTimeCol() + getResources().getString(R.string.time) + getResources().getString(R.string.spacer) + "(日空"+empty.getVoidBranches()[0].getName()+empty.getVoidBranches()[1].getName()+")");
		FiveElements upFE = divination.getBaseHexagram().getUpper().getElement();
		FiveElements downFE = divination.getBaseHexagram().getLower().getElement();
		FiveElements fpcFE = new FiveElements(fpc.getSolarMonthCol().substring(1));
		TextView tvs = (TextView) this.findViewById(R.id.tvSuccess);
		int funs = 0;
		int months = 0;
		if (reversedOrder) {
			funs = downFE.relationTo(upFE);
			months = downFE.relationTo(fpcFE);
		} else {
			funs = upFE.relationTo(downFE);
			months = upFE.relationTo(fpcFE);
		}
		String s = getResources().getStringArray(R.array.subfunfp)[funs];
		String m = getResources().getStringArray(R.array.submonthfp)[months];
		tvs.setText(s + getResources().getString(R.string.spacer) + m);
		TextView judge = (TextView) this.findViewById(R.id.tvJudge);
		String jrs = "";
		byte id = 0;
		String jrstr = getResources().getString(R.string.labels27);
		int[] s0 = { R.string.jt00, R.string.jt10, R.string.jt20, R.string.jt30, R.string.jt40 };
		int[] s1 = { R.string.jt01, R.string.jt11, R.string.jt21, R.string.jt31, R.string.jt41 };
		// Same verdict choice as in showDateInfo; the extra id is 10 + funs + 1 for the first set
		// and 20 + funs + 1 for the second, for example funs 3 with months 1 gives 24.
		// JudgeTipsClickListener receives it.
		if((months == 0)||(months == 4)){
			jrs = jrstr+getResources().getString(s0[funs]);
			id = (byte)(funs+10+1);
		}else{
			jrs = jrstr+getResources().getString(s1[funs]);
			id = (byte)(funs+20+1);
		}
		judge.setText(jrs);
		TextView Bu1 = (TextView) this.findViewById(R.id.tvBU1);
		TextView Bu2 = (TextView) this.findViewById(R.id.tvBU2);
		TextView Bu3 = (TextView) this.findViewById(R.id.tvBU3);
		TextView Bu4 = (TextView) this.findViewById(R.id.tvBU4);
		TextView Bd1 = (TextView) this.findViewById(R.id.tvBD1);
		TextView Bd2 = (TextView) this.findViewById(R.id.tvBD2);
		TextView Bd3 = (TextView) this.findViewById(R.id.tvBD3);
		TextView Bd4 = (TextView) this.findViewById(R.id.tvBD4);

		TextView Mu1 = (TextView) this.findViewById(R.id.tvMU1);
		TextView Mu2 = (TextView) this.findViewById(R.id.tvMU2);
		TextView Mu3 = (TextView) this.findViewById(R.id.tvMU3);
		TextView Mu4 = (TextView) this.findViewById(R.id.tvMU4);
		TextView Md1 = (TextView) this.findViewById(R.id.tvMD1);
		TextView Md2 = (TextView) this.findViewById(R.id.tvMD2);
		TextView Md3 = (TextView) this.findViewById(R.id.tvMD3);
		TextView Md4 = (TextView) this.findViewById(R.id.tvMD4);

		TextView Cu1 = (TextView) this.findViewById(R.id.tvCU1);
		TextView Cu2 = (TextView) this.findViewById(R.id.tvCU2);
		TextView Cu3 = (TextView) this.findViewById(R.id.tvCU3);
		TextView Cu4 = (TextView) this.findViewById(R.id.tvCU4);
		TextView Cd1 = (TextView) this.findViewById(R.id.tvCD1);
		TextView Cd2 = (TextView) this.findViewById(R.id.tvCD2);
		TextView Cd3 = (TextView) this.findViewById(R.id.tvCD3);
		TextView Cd4 = (TextView) this.findViewById(R.id.tvCD4);

		TextView Iu1 = (TextView) this.findViewById(R.id.tvIU1);
		TextView Iu2 = (TextView) this.findViewById(R.id.tvIU2);
		TextView Iu3 = (TextView) this.findViewById(R.id.tvIU3);
		TextView Iu4 = (TextView) this.findViewById(R.id.tvIU4);
		TextView Id1 = (TextView) this.findViewById(R.id.tvID1);
		TextView Id2 = (TextView) this.findViewById(R.id.tvID2);
		TextView Id3 = (TextView) this.findViewById(R.id.tvID3);
		TextView Id4 = (TextView) this.findViewById(R.id.tvID4);

		TextView Ru1 = (TextView) this.findViewById(R.id.tvRU1);
		TextView Ru2 = (TextView) this.findViewById(R.id.tvRU2);
		TextView Ru3 = (TextView) this.findViewById(R.id.tvRU3);
		TextView Ru4 = (TextView) this.findViewById(R.id.tvRU4);
		TextView Rd1 = (TextView) this.findViewById(R.id.tvRD1);
		TextView Rd2 = (TextView) this.findViewById(R.id.tvRD2);
		TextView Rd3 = (TextView) this.findViewById(R.id.tvRD3);
		TextView Rd4 = (TextView) this.findViewById(R.id.tvRD4);

		// Each trigram row shows name, element, "earlier,later" numbers and image; element names
		// outside the five checked strings keep the default text colour.
		Bu1.setText(divination.getBaseHexagram().getUpper().getName());
		String s_Bu2 = divination.getBaseHexagram().getUpper().getElement().getChineseName();
		Bu2.setText(s_Bu2);
		if (s_Bu2.equals("木")) {
			Bu2.setTextColor(Color.parseColor("#536e58"));
		} else if (s_Bu2.equals("火")) {
			Bu2.setTextColor(Color.parseColor("#795a5a"));
		} else if (s_Bu2.equals("土")) {
			Bu2.setTextColor(Color.parseColor("#705e3c"));
		} else if (s_Bu2.equals("金")) {
			Bu2.setTextColor(Color.parseColor("#635f45"));
		} else if (s_Bu2.equals("水")) {
			Bu2.setTextColor(Color.parseColor("#090923"));
		}
		// Joined with a comma: earlier number 3 and later number 9 show as "3,9".
		Bu3.setText(divination.getBaseHexagram().getUpper().getEarlierNumber() + "," + divination.getBaseHexagram().getUpper().getLaterNumber());
		Bu4.setText(divination.getBaseHexagram().getUpper().getImage());
		Bd1.setText(divination.getBaseHexagram().getLower().getName());
		String s_Bd2 = divination.getBaseHexagram().getLower().getElement().getChineseName();
		Bd2.setText(s_Bd2);
		if (s_Bd2.equals("木")) {
			Bd2.setTextColor(Color.parseColor("#536e58"));
		} else if (s_Bd2.equals("火")) {
			Bd2.setTextColor(Color.parseColor("#795a5a"));
		} else if (s_Bd2.equals("土")) {
			Bd2.setTextColor(Color.parseColor("#705e3c"));
		} else if (s_Bd2.equals("金")) {
			Bd2.setTextColor(Color.parseColor("#635f45"));
		} else if (s_Bd2.equals("水")) {
			Bd2.setTextColor(Color.parseColor("#090923"));
		}
		Bd3.setText(divination.getBaseHexagram().getLower().getEarlierNumber() + "," + divination.getBaseHexagram().getLower().getLaterNumber());
		Bd4.setText(divination.getBaseHexagram().getLower().getImage());
		Mu1.setText(divination.getMutualHexagram().getUpper().getName());
		String s_Mu2 = divination.getMutualHexagram().getUpper().getElement().getChineseName();
		Mu2.setText(s_Mu2);
		if (s_Mu2.equals("木")) {
			Mu2.setTextColor(Color.parseColor("#536e58"));
		} else if (s_Mu2.equals("火")) {
			Mu2.setTextColor(Color.parseColor("#795a5a"));
		} else if (s_Mu2.equals("土")) {
			Mu2.setTextColor(Color.parseColor("#705e3c"));
		} else if (s_Mu2.equals("金")) {
			Mu2.setTextColor(Color.parseColor("#635f45"));
		} else if (s_Mu2.equals("水")) {
			Mu2.setTextColor(Color.parseColor("#090923"));
		}
		Mu3.setText(divination.getMutualHexagram().getUpper().getEarlierNumber() + "," + divination.getMutualHexagram().getUpper().getLaterNumber());
		Mu4.setText(divination.getMutualHexagram().getUpper().getImage());
		Md1.setText(divination.getMutualHexagram().getLower().getName());
		String s_Md2 = divination.getMutualHexagram().getLower().getElement().getChineseName();
		Md2.setText(s_Md2);
		if (s_Md2.equals("木")) {
			Md2.setTextColor(Color.parseColor("#536e58"));
		} else if (s_Md2.equals("火")) {
			Md2.setTextColor(Color.parseColor("#795a5a"));
		} else if (s_Md2.equals("土")) {
			Md2.setTextColor(Color.parseColor("#705e3c"));
		} else if (s_Md2.equals("金")) {
			Md2.setTextColor(Color.parseColor("#635f45"));
		} else if (s_Md2.equals("水")) {
			Md2.setTextColor(Color.parseColor("#090923"));
		}
		Md3.setText(divination.getMutualHexagram().getLower().getEarlierNumber() + "," + divination.getMutualHexagram().getLower().getLaterNumber());
		Md4.setText(divination.getMutualHexagram().getLower().getImage());
		Cu1.setText(divination.getChangedHexagram().getUpper().getName());
		String s_Cu2 = divination.getChangedHexagram().getUpper().getElement().getChineseName();
		Cu2.setText(s_Cu2);
		if (s_Cu2.equals("木")) {
			Cu2.setTextColor(Color.parseColor("#536e58"));
		} else if (s_Cu2.equals("火")) {
			Cu2.setTextColor(Color.parseColor("#795a5a"));
		} else if (s_Cu2.equals("土")) {
			Cu2.setTextColor(Color.parseColor("#705e3c"));
		} else if (s_Cu2.equals("金")) {
			Cu2.setTextColor(Color.parseColor("#635f45"));
		} else if (s_Cu2.equals("水")) {
			Cu2.setTextColor(Color.parseColor("#090923"));
		}
		Cu3.setText(divination.getChangedHexagram().getUpper().getEarlierNumber() + "," + divination.getChangedHexagram().getUpper().getLaterNumber());
		Cu4.setText(divination.getChangedHexagram().getUpper().getImage());
		Cd1.setText(divination.getChangedHexagram().getLower().getName());
		String s_Cd2 = divination.getChangedHexagram().getLower().getElement().getChineseName();
		Cd2.setText(s_Cd2);
		if (s_Cd2.equals("木")) {
			Cd2.setTextColor(Color.parseColor("#536e58"));
		} else if (s_Cd2.equals("火")) {
			Cd2.setTextColor(Color.parseColor("#795a5a"));
		} else if (s_Cd2.equals("土")) {
			Cd2.setTextColor(Color.parseColor("#705e3c"));
		} else if (s_Cd2.equals("金")) {
			Cd2.setTextColor(Color.parseColor("#635f45"));
		} else if (s_Cd2.equals("水")) {
			Cd2.setTextColor(Color.parseColor("#090923"));
		}
		Cd3.setText(divination.getChangedHexagram().getLower().getEarlierNumber() + "," + divination.getChangedHexagram().getLower().getLaterNumber());
		Cd4.setText(divination.getChangedHexagram().getLower().getImage());
		Iu1.setText(divination.getOppositeHexagram().getUpper().getName());
		String s_Iu2 = divination.getOppositeHexagram().getUpper().getElement().getChineseName();
		Iu2.setText(s_Iu2);
		if (s_Iu2.equals("木")) {
			Iu2.setTextColor(Color.parseColor("#536e58"));
		} else if (s_Iu2.equals("火")) {
			Iu2.setTextColor(Color.parseColor("#795a5a"));
		} else if (s_Iu2.equals("土")) {
			Iu2.setTextColor(Color.parseColor("#705e3c"));
		} else if (s_Iu2.equals("金")) {
			Iu2.setTextColor(Color.parseColor("#635f45"));
		} else if (s_Iu2.equals("水")) {
			Iu2.setTextColor(Color.parseColor("#090923"));
		}
		Iu3.setText(divination.getOppositeHexagram().getUpper().getEarlierNumber() + "," + divination.getOppositeHexagram().getUpper().getLaterNumber());
		Iu4.setText(divination.getOppositeHexagram().getUpper().getImage());
		Id1.setText(divination.getOppositeHexagram().getLower().getName());
		String s_Id2 = divination.getOppositeHexagram().getLower().getElement().getChineseName();
		Id2.setText(s_Id2);
		if (s_Id2.equals("木")) {
			Id2.setTextColor(Color.parseColor("#536e58"));
		} else if (s_Id2.equals("火")) {
			Id2.setTextColor(Color.parseColor("#795a5a"));
		} else if (s_Id2.equals("土")) {
			Id2.setTextColor(Color.parseColor("#705e3c"));
		} else if (s_Id2.equals("金")) {
			Id2.setTextColor(Color.parseColor("#635f45"));
		} else if (s_Id2.equals("水")) {
			Id2.setTextColor(Color.parseColor("#090923"));
		}
		Id3.setText(divination.getOppositeHexagram().getLower().getEarlierNumber() + "," + divination.getOppositeHexagram().getLower().getLaterNumber());
		Id4.setText(divination.getOppositeHexagram().getLower().getImage());
		Ru1.setText(divination.getReversedHexagram().getUpper().getName());
		String s_Ru2 = divination.getReversedHexagram().getUpper().getElement().getChineseName();
		Ru2.setText(s_Ru2);
		if (s_Ru2.equals("木")) {
			Ru2.setTextColor(Color.parseColor("#536e58"));
		} else if (s_Ru2.equals("火")) {
			Ru2.setTextColor(Color.parseColor("#795a5a"));
		} else if (s_Ru2.equals("土")) {
			Ru2.setTextColor(Color.parseColor("#705e3c"));
		} else if (s_Ru2.equals("金")) {
			Ru2.setTextColor(Color.parseColor("#635f45"));
		} else if (s_Ru2.equals("水")) {
			Ru2.setTextColor(Color.parseColor("#090923"));
		}
		Ru3.setText(divination.getReversedHexagram().getUpper().getEarlierNumber() + "," + divination.getReversedHexagram().getUpper().getLaterNumber());
		Ru4.setText(divination.getReversedHexagram().getUpper().getImage());
		Rd1.setText(divination.getReversedHexagram().getLower().getName());
		String s_Rd2 = divination.getReversedHexagram().getLower().getElement().getChineseName();
		Rd2.setText(s_Rd2);
		if (s_Rd2.equals("木")) {
			Rd2.setTextColor(Color.parseColor("#536e58"));
		} else if (s_Rd2.equals("火")) {
			Rd2.setTextColor(Color.parseColor("#795a5a"));
		} else if (s_Rd2.equals("土")) {
			Rd2.setTextColor(Color.parseColor("#705e3c"));
		} else if (s_Rd2.equals("金")) {
			Rd2.setTextColor(Color.parseColor("#635f45"));
		} else if (s_Rd2.equals("水")) {
			Rd2.setTextColor(Color.parseColor("#090923"));
		}
		Rd3.setText(divination.getReversedHexagram().getLower().getEarlierNumber() + "," + divination.getReversedHexagram().getLower().getLaterNumber());
		Rd4.setText(divination.getReversedHexagram().getLower().getImage());
		TextView shbase = (TextView) this.findViewById(R.id.tvBaseShortName);
		TextView shmutual = (TextView) this.findViewById(R.id.tvMutualShortName);
		TextView shchange = (TextView) this.findViewById(R.id.tvChangeShortName);
		TextView shinverse = (TextView) this.findViewById(R.id.tvInverseShortName);
		TextView shreverse = (TextView) this.findViewById(R.id.tvReverseShortName);
		TextView tvbn = (TextView) this.findViewById(R.id.tvBaseNote);
		TextView tvmn = (TextView) this.findViewById(R.id.tvMutualNote);
		TextView tvcn = (TextView) this.findViewById(R.id.tvChangeNote);
		TextView tvin = (TextView) this.findViewById(R.id.tvInverseNote);
		TextView tvrn = (TextView) this.findViewById(R.id.tvReverseNote);

		shbase.setText(divination.getBaseHexagram().getShortName());
		shmutual.setText(divination.getMutualHexagram().getShortName());
		shchange.setText(divination.getChangedHexagram().getShortName());
		shinverse.setText(divination.getOppositeHexagram().getShortName());
		shreverse.setText(divination.getReversedHexagram().getShortName());
		// English locales use the English note; other locales use getNote, with true only for
		// zh-CN.
		if (Locale.getDefault().getLanguage().equals("en")) {
			tvbn.setText(divination.getBaseHexagram().getLanguageNote("en", false));
			tvmn.setText(divination.getMutualHexagram().getLanguageNote("en", false));
			tvcn.setText(divination.getChangedHexagram().getLanguageNote("en", false));
			tvin.setText(divination.getOppositeHexagram().getLanguageNote("en", false));
			tvrn.setText(divination.getReversedHexagram().getLanguageNote("en", false));
		} else {
			tvbn.setText(divination.getBaseHexagram().getNote(this.getLocaleTag().equals("zh-CN")));
			tvmn.setText(divination.getMutualHexagram().getNote(this.getLocaleTag().equals("zh-CN")));
			tvcn.setText(divination.getChangedHexagram().getNote(this.getLocaleTag().equals("zh-CN")));
			tvin.setText(divination.getOppositeHexagram().getNote(this.getLocaleTag().equals("zh-CN")));
			tvrn.setText(divination.getReversedHexagram().getNote(this.getLocaleTag().equals("zh-CN")));
		}
		// One call per panel; each opens the database, runs its four queries and closes it again.
		showHexagramExplan(R.id.tvBaseHexa);
		showHexagramExplan(R.id.tvMutualHexa);
		showHexagramExplan(R.id.tvChangeHexa);
		showHexagramExplan(R.id.tvInverseHexa);
		showHexagramExplan(R.id.tvReverseHexa);

		String linestable = "lines";
		if (this.getLocaleTag().equals("zh-CN")) {			
			linestable = "lines_SIM";
		}

		// Looks up the base hexagram's text for the first changing line (selectedLine + 1); when
		// no row matches, both text views keep their layout text.
		SQLiteDatabase db = openDatabase();
		Cursor c = db.rawQuery("select SIU,FU from " + linestable + " where UPLATERNUM=? AND DOWNLATERNUM=? and LINE=?", new String[] { Integer.toString(divination.getBaseHexagram().getUpper().getLaterNumber()),
				Integer.toString(divination.getBaseHexagram().getLower().getLaterNumber()), Integer.toString(selectedLine + 1) });
		if (c.getCount() > 0) {
			c.moveToFirst();
			TextView tv1 = (TextView) this.findViewById(R.id.tvLineNote);
			TextView tv2 = (TextView) this.findViewById(R.id.tvVariableLine);
			tv1.setText(c.getString(c.getColumnIndex("SIU")).replace("<br>", "\n"));
			// As in the chang text, each paragraph of FU is indented with a full-width space.
			tv2.setText("　"+c.getString(c.getColumnIndex("FU")).replace("<br>", "\n　"));
		}
		c.close();
		db.close();
		LinearLayout inverse = (LinearLayout) this.findViewById(R.id.llinverse);
		LinearLayout revr = (LinearLayout) this.findViewById(R.id.llreverse);
		LinearLayout iup = (LinearLayout) this.findViewById(R.id.llIup);
		LinearLayout idown = (LinearLayout) this.findViewById(R.id.llIdown);
		LinearLayout rup = (LinearLayout) this.findViewById(R.id.llRup);
		LinearLayout rdown = (LinearLayout) this.findViewById(R.id.llRdown);
		LinearLayout ll = (LinearLayout) this.findViewById(R.id.mainback);
		ImageView ex1 = (ImageView) this.findViewById(R.id.expandicon1);
		ImageView ex2 = (ImageView) this.findViewById(R.id.expandicon2);
		ImageView ex3 = (ImageView) this.findViewById(R.id.expandicon3);
		// Initial orientation layout, as in onConfigurationChanged; mode 3 already set the modify
		// image, so only other modes set the save image.
		if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
			inverse.setVisibility(View.GONE);
			revr.setVisibility(View.GONE);
			iup.setVisibility(View.GONE);
			rup.setVisibility(View.GONE);
			idown.setVisibility(View.GONE);
			rdown.setVisibility(View.GONE);
			ll.setBackgroundDrawable(this.getResources().getDrawable(R.drawable.resbg));
			ex1.setImageResource(R.drawable.opened);
			ex2.setImageResource(R.drawable.opened);
			ex3.setImageResource(R.drawable.opened);
			if (launchMode != 3) {
				img.setImageResource(R.drawable.btnsave1);
			}
			delimg.setImageResource(R.drawable.btndelete1);
			imgb.setImageResource(R.drawable.btnback1);
		} else {
			inverse.setVisibility(View.VISIBLE);
			revr.setVisibility(View.VISIBLE);
			iup.setVisibility(View.VISIBLE);
			rup.setVisibility(View.VISIBLE);
			idown.setVisibility(View.VISIBLE);
			rdown.setVisibility(View.VISIBLE);
			ll.setBackgroundDrawable(this.getResources().getDrawable(R.drawable.resbgland));
			ex1.setImageResource(R.drawable.opened2);
			ex2.setImageResource(R.drawable.opened2);
			ex3.setImageResource(R.drawable.opened2);
			if (launchMode != 3) {
				img.setImageResource(R.drawable.btnsave2);
			}
			delimg.setImageResource(R.drawable.btndelete2);
			imgb.setImageResource(R.drawable.btnback2);
		}
		
		// Tapping the success text opens tips keyed by the id computed above; long-pressing either
		// date view is handled by DateTimeLongClickListener.
		tvs.setOnClickListener(new JudgeTipsClickListener(this,id));
		tvat.setOnLongClickListener(new DateTimeLongClickListener(this));
		four.setOnLongClickListener(new DateTimeLongClickListener(this));
		
		// One listener instance serves all five "show all" rows.
		ExpandToggleClickListener eclick=new ExpandToggleClickListener(this);
		LinearLayout lb=(LinearLayout)this.findViewById(R.id.llBaseShowAll);
		LinearLayout lm=(LinearLayout)this.findViewById(R.id.llMutualShowAll);
		LinearLayout lc=(LinearLayout)this.findViewById(R.id.llChangeShowAll);
		LinearLayout li=(LinearLayout)this.findViewById(R.id.llInverseShowAll);
		LinearLayout lr=(LinearLayout)this.findViewById(R.id.llReverseShowAll);
		lb.setOnClickListener(eclick);
		lm.setOnClickListener(eclick);
		lc.setOnClickListener(eclick);
		li.setOnClickListener(eclick);
		lr.setOnClickListener(eclick);
		LinearLayout ls=(LinearLayout)this.findViewById(R.id.llLineShowAll);
		ls.setOnClickListener(new LineToggleListener(this));
	}

	/**
	 * Asks for confirmation; the positive button goes to ResultDialogListener, and cancel just
	 * closes the dialog.
	 */
	public void onDelRecord(View view) {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setMessage(R.string.labels16).setPositiveButton(R.string.confirm, new ResultDialogListener(this)).setNegativeButton(R.string.cancel, null).show();
	}

	public void onGoBack(View view) {
		this.finish();
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Matches the acquire in onResume.
		wakeLock.release();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Paired with onPause, so each acquire has one release.
		wakeLock.acquire();
	}

	/**
	 * Scrolls to the top, saves a JPEG of the screen at quality 90 in DCIM, then opens a share
	 * chooser with text built from a template. File errors are printed, and sharing still goes
	 * ahead.
	 */
	@SuppressLint("SdCardPath") public void onShare(View view) {
		((ScrollView) findViewById(R.id.srmain)).scrollTo(0, 0);
		FileOutputStream fos;
		try {
			fos = new FileOutputStream("sdcard/DCIM/cydavio.plumflowerI.share.screenshot.jpg");
			if (null != fos) {
				Bitmap bitmap = captureScreen();
				bitmap.compress(Bitmap.CompressFormat.JPEG, 90, fos);
				fos.flush();
				fos.close();
			}
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		final String SHARE_CONTENT_TEMPLATE = this.getResources().getString(R.string.labels30);
		// The template's "DD" placeholder becomes the base hexagram's title and "EE" the changed
		// hexagram's title, both localised by the zh-CN flag.
		String sharestring = SHARE_CONTENT_TEMPLATE.replace("DD", divination.getBaseHexagram().getTitle(this.getLocaleTag().equals("zh-CN")));
		sharestring = sharestring.replace("EE", divination.getChangedHexagram().getTitle(this.getLocaleTag().equals("zh-CN")));
		Intent intent = new Intent(Intent.ACTION_SEND);
		intent.setType("image/*");
		intent.putExtra(Intent.EXTRA_SUBJECT, this.getResources().getString(R.string.version));
		intent.putExtra(Intent.EXTRA_TEXT, sharestring);
		// Points the shared stream at the same file path that was written above.
		intent.putExtra(Intent.EXTRA_STREAM, Uri.parse("file:///sdcard/DCIM/cydavio.plumflowerI.share.screenshot.jpg"));
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		startActivity(Intent.createChooser(intent, this.getResources().getString(R.string.share)));
	}
}
