package cydavio.filedialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.os.Environment;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import static org.robolectric.Shadows.shadowOf;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class FileDialogFactoryTest {

	/**
	 * Builds the file dialog through the factory with the ".xml;" filter and an icon map keyed by
	 * "/", "..", ".", "xml" and ""; the lambda keeps the bundle handed back on pick.
	 */
	public static class Host extends Activity {
		Bundle picked;

		@Override
		protected Dialog onCreateDialog(int id) {
			Map<String, Integer> images = new HashMap<String, Integer>();
			images.put("/", 1);
			images.put("..", 2);
			images.put(".", 3);
			images.put("xml", 4);
			images.put("", 5);
			return FileDialogFactory.createDialog(id, this, "open", bundle -> picked = bundle, ".xml;", images);
		}
	}

	/**
	 * Joins each entry's "name" with a trailing space.
	 */
	private static String names(ListView list) {
		StringBuilder s = new StringBuilder();
		for (int i = 0; i < list.getAdapter().getCount(); i++)
			s.append(((Map<?, ?>) list.getAdapter().getItem(i)).get("name")).append(' ');
		return s.toString();
	}

	private static int position(ListView list, String name) {
		int i = 0;
		// Scans until the name matches and runs past the list's end if no entry has it.
		while (!name.equals(((Map<?, ?>) list.getAdapter().getItem(i)).get("name")))
			i++;
		return i;
	}

	/**
	 * Starts in the external storage root, where a.xml, b.txt and sub exist. The listing shows
	 * ".." first, then the folder, then only the .xml file; c.XML is listed too, so the extension
	 * match ignores case. Opening a folder relists it, and picking a file dismisses the dialog and
	 * passes its absolute path under "path".
	 */
	@Test
	public void listsFoldersAndXmlFilesAndHandsOnThePickedPath() throws Exception {
		File root = Environment.getExternalStorageDirectory();
		File sub = new File(root, "sub");
		sub.mkdirs();
		new File(root, "a.xml").createNewFile();
		new File(root, "b.txt").createNewFile();
		File picked = new File(sub, "c.XML");
		picked.createNewFile();
		Host host = Robolectric.buildActivity(Host.class).setup().get();
		host.showDialog(0);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		ListView list = (ListView) shadowOf(dialog).getView();
		assertEquals(".. sub a.xml ", names(list));

		// Only the position matters here; no row view is passed.
		list.performItemClick(null, position(list, "sub"), 0);
		assertEquals(".. c.XML ", names(list));
		list.performItemClick(null, position(list, "c.XML"), 0);
		assertFalse(dialog.isShowing());
		assertEquals(picked.getAbsolutePath(), host.picked.getString("path"));
	}
}
