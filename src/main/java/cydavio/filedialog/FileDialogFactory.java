/*
 * Builds a dialog whose only content is a ListView that browses the file system, starting at
 * external storage. Tapping a folder row rebuilds the same list for that folder. Tapping a file
 * dismisses the dialog through the activity's dismissDialog and hands the file's absolute path to
 * the callback in a Bundle, so id must be the one the activity shows the dialog under. The row
 * maps in items back both the adapter and the click lookup, so the two stay in step.
 */
package cydavio.filedialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Builds the open-file dialog: a folder list starting at external storage.
 */
public class FileDialogFactory {

	/**
	 * suffixes is a ";"-separated list such as ".xml;". images maps "/" (root), ".." (up), "."
	 * (folder), a file's extension, and "" (any other file) to icons.
	 */
	public static Dialog createDialog(int id, Activity activity, String title,
			FileSelectedCallback callback, String suffixes, Map<String, Integer> images) {
		// The list fills itself for the external storage folder while it is being constructed, so
		// the dialog opens already populated.
		FileListView fileList = new FileListView(activity, id, callback, suffixes, images);
		Dialog dialog = new AlertDialog.Builder(activity).setView(fileList).create();
		dialog.setTitle(title);
		return dialog;
	}

	static class FileListView extends ListView implements AdapterView.OnItemClickListener {
		private final Activity activity;
		private final int dialogId;
		private final FileSelectedCallback callback;
		private final String[] suffixes;
		private final Map<String, Integer> images;
		private final List<Map<String, Object>> items = new ArrayList<Map<String, Object>>();

		FileListView(Activity activity, int dialogId, FileSelectedCallback callback,
				String suffixes, Map<String, Integer> images) {
			super(activity);
			this.activity = activity;
			this.dialogId = dialogId;
			this.callback = callback;
			// The suffixes are lower-cased once so that the match in showFolder ignores case.
			// ".xml;" splits to the single entry ".xml", and empty entries are skipped there.
			this.suffixes = suffixes.toLowerCase().split(";");
			this.images = images;
			setOnItemClickListener(this);
			showFolder(Environment.getExternalStorageDirectory());
		}

		private void addItem(String name, String path, Integer image) {
			Map<String, Object> item = new HashMap<String, Object>();
			item.put("name", name);
			item.put("path", path);
			item.put("img", image);
			items.add(item);
		}

		// ".." first (at the root "/" itself), then the folders, then the files with a listed suffix.
		private void showFolder(File folder) {
			items.clear();
			File parent = folder.getParentFile();
			// A folder with no parent is the root. Its row points back at the root itself, so
			// tapping it just shows the root again.
			if (parent == null)
				addItem("/", folder.getAbsolutePath(), images.get("/"));
			else
				addItem("..", parent.getAbsolutePath(), images.get(".."));
			File[] files = folder.listFiles();
			// An unreadable folder lists nothing.
			if (files == null)
				files = new File[0];
			// File compares by path, so the folders and the files each come out in name order.
			Arrays.sort(files);
			for (File f : files) {
				if (f.isDirectory())
					addItem(f.getName(), f.getAbsolutePath(), images.get("."));
			}
			for (File f : files) {
				String name = f.getName().toLowerCase();
				for (String suffix : suffixes) {
					if (f.isFile() && suffix.length() > 0 && name.endsWith(suffix)) {
						// The icon key is the text after the last dot, e.g. Report.XML gives xml.
						// If there is no icon for that key, the "" icon is used.
						Integer image = images.get(name.substring(name.lastIndexOf('.') + 1));
						addItem(f.getName(), f.getAbsolutePath(), image != null ? image : images.get(""));
						// The break keeps a file listed only once when several suffixes match it.
						break;
					}
				}
			}
			setAdapter(new SimpleAdapter(getContext(), items, android.R.layout.activity_list_item,
					new String[] { "img", "name" }, new int[] { android.R.id.icon, android.R.id.text1 }));
		}

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			// position indexes items directly, which holds because the adapter was built on that
			// same list.
			File file = new File((String) items.get(position).get("path"));
			if (file.isDirectory()) {
				showFolder(file);
			} else {
				activity.dismissDialog(dialogId);
				Bundle bundle = new Bundle();
				bundle.putString("path", file.getAbsolutePath());
				callback.onFileSelected(bundle);
			}
		}
	}
}
