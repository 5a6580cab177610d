/*
 * Checks that a TabIcon returns its source bitmap itself while enabled and a grey version when
 * disabled. Native graphics mode makes the pixels real, so channel values can be compared.
 */
package com.ixneren.common.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.ixneren.tip.TabBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TabIconTest {
	@Test
	public void enabledIconKeepsItsColoursAndDisabledIconIsGrey() {
		TabIcon icon = new TabIcon(new TabBar(RuntimeEnvironment.getApplication(), null), "Tip", 0);
		// A uniform 2x2 red source means one pixel speaks for the whole bitmap.
		icon.sourceBitmap = Bitmap.createBitmap(2, 2, Bitmap.Config.ARGB_8888);
		icon.sourceBitmap.eraseColor(Color.RED);
		// While enabled, the very same object is returned rather than a copy.
		assertSame(icon.sourceBitmap, icon.getBitmap());

		icon.disabled = true;
		// Setting disabled switches getBitmap to the grey version.
		int pixel = icon.getBitmap().getPixel(0, 0);
		// red loses its colour: the same level, about 27, on each channel
		assertEquals(Color.red(pixel), Color.green(pixel));
		assertEquals(Color.green(pixel), Color.blue(pixel));
	}
}
