/*
 * Builds the main activity as a launch would, after linking the data path, then walks its view
 * tree depth-first. print stops at any view that is not VISIBLE, which also skips every child of a
 * hidden group.
 */
package cydavio.PlumFlowerI;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Starts the app as the launcher does and prints each text the main screen shows, in order. */
@RunWith(RobolectricTestRunner.class)
public class StartExample {
	@Test
	public void start() throws Exception {
		AppHost.linkDataPath();
		actMain main = Robolectric.buildActivity(actMain.class).setup().get();
		print(main.getWindow().getDecorView());
	}

	private static void print(View view) {
		if (view.getVisibility() != View.VISIBLE)
			return;
		if (view instanceof TextView && ((TextView) view).getText().length() > 0)
			System.out.println(((TextView) view).getText());
		if (view instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
				print(((ViewGroup) view).getChildAt(i));
	}
}
