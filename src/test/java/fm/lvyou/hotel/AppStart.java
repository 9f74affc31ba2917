package fm.lvyou.hotel;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;

import fm.lvyou.yhahotel.R;

import java.io.FileOutputStream;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start (not a test of the default run): launches the app through its launcher intent against
 * the stub server, lets the splash pass, prints the screen now shown and writes a picture of it to
 * target/app-start.png. Run: mvn test -Dtest=AppStart -Dsurefire.failIfNoSpecifiedTests=false
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart extends AppTestCase {

	@Test
	public void start() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		// Follows the manifest's launcher entry instead of naming an activity.
		Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		Activity splash = start(Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class),
				launch);
		// Two seconds of looper time let the splash ask for the next screen.
		idleFor(2000);
		Activity screen = startNext(splash);
		final ListView list = (ListView) screen.findViewById(R.id.list);
		waitFor("the hotel list", () -> list.getChildCount() > 0);
		waitFor("the rows' pictures", () -> {
			for (int i = 0; i < list.getChildCount(); i++) {
				// Child 2 of each row's miv_coupon holds the picture; waits until every one has a
				// drawable and is shown.
				ImageView picture = (ImageView) ((ViewGroup) list.getChildAt(i).findViewById(R.id.miv_coupon)).getChildAt(2);
				if (picture.getDrawable() == null || !picture.isShown()) {
					return false;
				}
			}
			return true;
		});
		System.out.println("Server: " + server.getUrl());
		System.out.println("Screen: " + screen.getClass().getName());
		for (String text : texts(screen.getWindow().getDecorView())) {
			System.out.println("  " + text);
		}
		View root = screen.getWindow().getDecorView();
		// Drawing the decor view into a real bitmap needs the native graphics mode set on the
		// class.
		Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(bitmap));
		// The path is relative to the working directory, which under Maven is the project root.
		try (FileOutputStream out = new FileOutputStream("target/app-start.png")) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("Picture: target/app-start.png");
	}
}
