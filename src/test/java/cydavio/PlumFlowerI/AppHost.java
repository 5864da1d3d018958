package cydavio.PlumFlowerI;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

import org.robolectric.RuntimeEnvironment;

/** The host's part: the device's app data path leads to this run's data folder, as on a device. */
public final class AppHost {
	public static void linkDataPath() throws IOException {
		Path link = Paths.get("/data/data/cydavio.PlumFlowerI");
		Files.createDirectories(link.getParent());
		Files.deleteIfExists(link);
		Files.createSymbolicLink(link, Paths.get(RuntimeEnvironment.getApplication().getApplicationInfo().dataDir));
	}
}
