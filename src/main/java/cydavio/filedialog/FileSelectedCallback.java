package cydavio.filedialog;

import android.os.Bundle;

/**
 * Gets the picked file; the bundle's "path" is its absolute path.
 */
public interface FileSelectedCallback {
	void onFileSelected(Bundle bundle);
}
