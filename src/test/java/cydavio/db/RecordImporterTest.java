/*
 * Round-trips divination records through XML. The test creates the records table, inserts two
 * rows, and exports the database with XmlExporter. It then imports that file twice with
 * RecordImporter. The first import runs while the rows are still present, so both count as
 * existing. The second runs after the table is emptied, so both count as new and are inserted
 * again. The rows are read back to check that text with XML special characters and integer columns
 * survive. A missing file makes the importer's constructor throw FileNotFoundException.
 */
package cydavio.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Application;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileNotFoundException;
import java.nio.file.Files;

import cydavio.PlumFlowerI.AppHost;
import cydavio.export.XmlExporter;

@RunWith(RobolectricTestRunner.class)
public class RecordImporterTest {
	private static final String DB = "PlumFlowerIChingDivineRecords.db3";
	/**
	 * Columns passed to the importer; ID, FOURCOLUMN, REASON, VERIFY and BOUGHT are left out.
	 */
	private static final String[] COLUMNS = { "DTIME", "UPEARLYNUM", "DOWNEARLYNUM", "CHANGELINE", "NAME",
			"BASICHEXA", "CHANGEHEXA", "YEAR", "MONTH", "DAY", "HOUR", "MINUTE", "SECOND" };
	private Application app;

	/** Points /data/data/cydavio.PlumFlowerI at this test's data folder, as on a device. */
	@Before
	public void setUp() throws Exception {
		AppHost.linkDataPath();
		app = RuntimeEnvironment.getApplication();
	}

	private RecordImporter importFile(File xml) throws FileNotFoundException {
		// The import runs in the constructor, so the counts can be read right after it returns.
		return new RecordImporter(xml.getPath(), DB, new String[] { "divineRecord" }, COLUMNS);
	}

	@Test
	public void exportedRecordsImportBackAsExistingOrNew() throws Exception {
		SQLiteDatabase db = app.openOrCreateDatabase(DB, Context.MODE_PRIVATE, null);
		db.execSQL("create table divineRecord(ID INTEGER PRIMARY KEY AUTOINCREMENT, DTIME DATETIME,"
				+ " UPEARLYNUM INTEGER, DOWNEARLYNUM INTEGER, CHANGELINE INTEGER, NAME VARCHAR (30),"
				+ " FOURCOLUMN VARCHAR (30), BASICHEXA VARCHAR (15), CHANGEHEXA VARCHAR (15), YEAR INTEGER,"
				+ " MONTH INTEGER, DAY INTEGER, HOUR INTEGER, MINUTE INTEGER, SECOND INTEGER, REASON TEXT,"
				+ " VERIFY TEXT, BOUGHT INTEGER DEFAULT 0)");
		String insert = "insert into divineRecord(DTIME,UPEARLYNUM,DOWNEARLYNUM,CHANGELINE,NAME,BASICHEXA,"
				+ "CHANGEHEXA,YEAR,MONTH,DAY,HOUR,MINUTE,SECOND,REASON) values(?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
		db.execSQL(insert, new Object[] { "2024-3-5 10:3:2", 1, 8, 3, "出行", "乾", "履", 2024, 3, 5, 10, 3, 2, null });
		// The name holds &, < and >, which XML has to escape.
		db.execSQL(insert, new Object[] { "2024-3-6 9:0:0", 2, 7, 6, "婚 & <事>", "兑", "困", 2024, 3, 6, 9, 0, 0, "问" });
		File xml = new File(app.getCacheDir(), "records.xml");
		new XmlExporter(db, xml.getPath()).export();
		db.close();
		String text = new String(Files.readAllBytes(xml.toPath()), "utf-8");
		// SQLite's and Android's bookkeeping tables are not exported.
		assertFalse(text.contains("sqlite_sequence") || text.contains("android_metadata"));

		RecordImporter same = importFile(xml);
		assertEquals(2, same.getCount());
		assertEquals(2, same.getExistsCount());
		assertEquals(0, same.getNoExistsCount());

		// Reopened because the handle was closed after export.
		db = app.openOrCreateDatabase(DB, Context.MODE_PRIVATE, null);
		db.execSQL("delete from divineRecord");
		RecordImporter empty = importFile(xml);
		assertEquals(2, empty.getCount());
		assertEquals(0, empty.getExistsCount());
		assertEquals(2, empty.getNoExistsCount());
		// Ordered by ID, so rows come back in insert order.
		Cursor c = db.rawQuery("select DTIME,UPEARLYNUM,CHANGELINE,NAME,CHANGEHEXA,YEAR,SECOND from divineRecord order by ID",
				new String[0]);
		c.moveToFirst();
		assertEquals("2024-3-5 10:3:2|1|3|出行|履|2024|2", row(c));
		c.moveToNext();
		assertEquals("2024-3-6 9:0:0|2|6|婚 & <事>|困|2024|0", row(c));
		// UPEARLYNUM is stored as an integer, not as text.
		assertEquals(Cursor.FIELD_TYPE_INTEGER, c.getType(1));
		c.close();
		db.close();
	}

	private static String row(Cursor c) {
		StringBuilder s = new StringBuilder(c.getString(0));
		for (int i = 1; i < c.getColumnCount(); i++)
			s.append('|').append(c.getString(i));
		return s.toString();
	}

	@Test(expected = FileNotFoundException.class)
	public void missingFileThrows() throws Exception {
		importFile(new File(app.getCacheDir(), "none.xml"));
	}
}
