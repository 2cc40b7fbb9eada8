/*
 * Runs the free edition's main activity through Robolectric's full lifecycle. It then draws its
 * window into a bitmap at a fixed size, writes it out as a PNG and prints the label of every cell
 * in the game grid. The NATIVE graphics mode makes Robolectric draw real pixels rather than blank
 * ones.
 */
package at.startApp.gamecollectionfree;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import at.startApp.gameCollection.IdResources;

/**
 * The app's start here: launches the main screen as the Android launcher would, saves a picture
 * of its window as target/main-screen.png and prints the labels of the grid.
 * Run with: mvn -q test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
	@Test
	public void start() throws Exception {
		FreeGameCollectionMainActivity activity = Robolectric.buildActivity(FreeGameCollectionMainActivity.class).setup().get();
		View window = activity.getWindow().getDecorView();
		// EXACTLY specs fix the window at 480 by 1200 whatever the emulated device is; measure and
		// layout must both run before draw gives anything.
		window.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(1200, View.MeasureSpec.EXACTLY));
		window.layout(0, 0, 480, 1200);
		// The bitmap matches the laid-out size, so the whole window fits with nothing cut off.
		Bitmap bitmap = Bitmap.createBitmap(480, 1200, Bitmap.Config.ARGB_8888);
		window.draw(new Canvas(bitmap));
		// FileOutputStream throws if the target folder is missing, and try-with-resources closes
		// the file even when compress fails.
		try (FileOutputStream out = new FileOutputStream("target/main-screen.png")) {
			// PNG is lossless, so Android ignores the quality value of 100.
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		GridView grid = (GridView) activity.findViewById(IdResources.gamegridview);
		for (int i = 0; i < grid.getAdapter().getCount(); i++) {
			// Passing null as the convertView makes the adapter build a new cell for each index
			// instead of reusing one.
			View cell = grid.getAdapter().getView(i, null, grid);
			System.out.println(((TextView) cell.findViewById(IdResources.grid_icon_text)).getText());
		}
		System.out.println("Saved target/main-screen.png");
	}
}
