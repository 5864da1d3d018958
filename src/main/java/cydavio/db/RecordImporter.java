/*
 * Imports records from an XML export, doing the whole job in the constructor. It opens the
 * database file by name, makes sure divineRecord exists, then pulls through the file. A table tag
 * sets the current table, a row tag starts a map, and each col tag puts its name and text into
 * that map. A row's end tag hands the map to importRow when the current table is in the given
 * list. importRow matches the row against the stored rows on the given columns and either counts
 * it as present or inserts it. The three getters read those counts afterwards.
 */
package cydavio.db;

import android.annotation.SuppressLint;
import android.content.ContentValues;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.util.Xml;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Reads a file written by XmlExporter into the app's database databaseName. A row of one of the
 * tables whose columns all equal those of a stored row exists already; any other row is inserted
 * with those columns.
 */
public class RecordImporter {
	private final String[] columns;
	private final SQLiteDatabase db;
	/**
	 * count equals existsCount plus noExistsCount once importRow returns; rows of tables not in
	 * the list are not counted.
	 */
	private int count = 0;
	private int existsCount = 0;
	private int noExistsCount = 0;

	@SuppressLint("SdCardPath")
	public RecordImporter(String xmlPath, String databaseName, String[] tables, String[] columns)
			throws FileNotFoundException {
		this.columns = columns;
		FileInputStream in = new FileInputStream(xmlPath);
		db = SQLiteDatabase.openOrCreateDatabase("/data/data/cydavio.PlumFlowerI/databases/" + databaseName, null);
		// On a new install the records table does not exist before the first save: create it as that save does.
		db.execSQL("create table if not exists divineRecord(ID INTEGER PRIMARY KEY AUTOINCREMENT,DTIME DATETIME,"
				+ "UPEARLYNUM INTEGER,DOWNEARLYNUM INTEGER,CHANGELINE INTEGER,NAME VARCHAR (30),FOURCOLUMN VARCHAR (30),"
				+ "BASICHEXA VARCHAR (15),CHANGEHEXA VARCHAR (15),YEAR INTEGER,MONTH INTEGER,DAY INTEGER,HOUR INTEGER,"
				+ "MINUTE INTEGER,SECOND INTEGER,REASON TEXT,VERIFY TEXT,BOUGHT INTEGER DEFAULT 0)");
		try {
			XmlPullParser parser = Xml.newPullParser();
			parser.setInput(in, "utf-8");
			List<String> tableList = Arrays.asList(tables);
			String table = null;
			Map<String, String> row = null;
			for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
				if (event == XmlPullParser.START_TAG) {
					if (parser.getName().equals("table"))
						table = parser.getAttributeValue(null, "name");
					else if (parser.getName().equals("row"))
						row = new HashMap<String, String>();
					else if (parser.getName().equals("col"))
						row.put(parser.getAttributeValue(null, "name"), parser.nextText());
				} else if (event == XmlPullParser.END_TAG && parser.getName().equals("row")
						&& tableList.contains(table)) {
					importRow(table, row);
				}
			}
			in.close();
		} catch (XmlPullParserException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		db.close();
	}

	private void importRow(String table, Map<String, String> row) {
		count++;
		StringBuilder where = new StringBuilder();
		List<String> args = new ArrayList<String>();
		ContentValues values = new ContentValues();
		for (String column : columns) {
			if (where.length() > 0)
				where.append(" and ");
			String value = row.get(column);
			// A column absent from the row is matched with "is null" and left out of the insert.
			// For columns {A, B} and a row with only A = 1, the query is "A=? and B is null" with
			// args ["1"].
			if (value == null) {
				where.append(column).append(" is null");
			} else {
				where.append(column).append("=?");
				args.add(value);
				values.put(column, value);
			}
		}
		// A row repeated in the file is inserted once; its later copy finds the first one and
		// counts as existing.
		if (DatabaseUtils.longForQuery(db, "select count(*) from " + table + " where " + where,
				args.toArray(new String[0])) > 0) {
			existsCount++;
		} else {
			db.insert(table, null, values);
			noExistsCount++;
		}
	}

	public int getCount() {
		return count;
	}

	public int getExistsCount() {
		return existsCount;
	}

	public int getNoExistsCount() {
		return noExistsCount;
	}
}
