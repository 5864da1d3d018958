/*
 * Dumps the database's user tables into one UTF-8 XML file at the given path through a single
 * XmlSerializer. export() lists table names from sqlite_master, then runs a select * on each table
 * and writes its rows column by column, so the document nests in the order the two cursors are
 * walked. An IOException is printed, not thrown, and export() returns normally.
 */
package cydavio.export;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Xml;

import org.xmlpull.v1.XmlSerializer;

import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Writes the database's own tables to an XML file:
 * &lt;database&gt;&lt;table name&gt;&lt;row&gt;&lt;col name&gt;value&lt;/col&gt;... A NULL value has no col element.
 */
public class XmlExporter {
	private final SQLiteDatabase db;
	private final String filePath;

	public XmlExporter(SQLiteDatabase db, String filePath) {
		this.db = db;
		this.filePath = filePath;
	}

	public void export() {
		try {
			FileOutputStream out = new FileOutputStream(filePath);
			XmlSerializer serializer = Xml.newSerializer();
			serializer.setOutput(out, "utf-8");
			serializer.startDocument("utf-8", true);
			serializer.startTag(null, "database");
			// 跳过系统表
			Cursor tables = db.rawQuery("select name from sqlite_master where type=? and name<>? and name<>?",
					new String[] { "table", "sqlite_sequence", "android_metadata" });
			while (tables.moveToNext()) {
				String table = tables.getString(0);
				serializer.startTag(null, "table");
				serializer.attribute(null, "name", table);
				// The name is wrapped in double quotes so that a table named like a keyword, or
				// with spaces in its name, still parses as an identifier.
				Cursor rows = db.rawQuery("select * from \"" + table + "\"", new String[0]);
				while (rows.moveToNext()) {
					serializer.startTag(null, "row");
					for (int i = 0; i < rows.getColumnCount(); i++) {
						if (rows.isNull(i))
							continue;
						serializer.startTag(null, "col");
						serializer.attribute(null, "name", rows.getColumnName(i));
						// getString gives the text form of a numeric column, e.g. an INTEGER 4 is
						// written as 4.
						serializer.text(rows.getString(i));
						serializer.endTag(null, "col");
					}
					serializer.endTag(null, "row");
				}
				rows.close();
				serializer.endTag(null, "table");
			}
			tables.close();
			serializer.endTag(null, "database");
			serializer.endDocument();
			out.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
}
