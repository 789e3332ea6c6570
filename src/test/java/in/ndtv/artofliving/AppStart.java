/*
 * Boots the app through AppHost, prints the texts visible on screen, and saves a PNG of the whole
 * window for inspection.
 */
package in.ndtv.artofliving;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** The start: runs the app in its host until the home screen shows, prints it and writes target/start.png. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {
	@Test
	public void start() throws Exception {
		AppHost.prepare();
		MainActivity main = AppHost.start();
		View decor = main.getWindow().getDecorView();
		System.out.println("---- on screen ----");
		// onScreen is true, so texts on pager pages beside the current one are left out.
		for (String text : AppHost.shownTexts(decor, true)) {
			System.out.println(text);
		}
		// The bitmap takes the decor's laid-out size, which is set because start waits until the
		// home screen shows.
		Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
		decor.draw(new Canvas(bitmap));
		// FileOutputStream fails if the target directory does not exist under the working
		// directory.
		try (FileOutputStream out = new FileOutputStream("target/start.png")) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("---- screenshot: target/start.png ----");
	}
}
