/*
 * Draws AQIMaxMinView onto a small bitmap with the legacy graphics shadow, which records each text
 * draw. The labels are compared in drawing order: max, min, then the middle value. The last test
 * measures and lays out a scroll frame that hosts two chart views, and checks that a scroll moves
 * it.
 */
package cc.alvavia.csairpub.view;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View.MeasureSpec;

import cc.alvavia.csairpub.vo.AqiChartItem;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLegacyCanvas;
import org.robolectric.shadow.api.Shadow;

/** The trend chart: its background scale (max, min and centre labels) and its scroll frame. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.LEGACY)
public class AQIMaxMinViewTest {

	/**
	 * Builds items that share the label "t" and carry the given values, draws the view, and joins
	 * every recorded text with spaces; if nothing is drawn the result is "".
	 */
	private static String labels(float... values) {
		ArrayList<AqiChartItem> items = new ArrayList<AqiChartItem>();
		for (float v : values) {
			items.add(new AqiChartItem("t", v));
		}
		AQIMaxMinView view = new AQIMaxMinView(RuntimeEnvironment.getApplication());
		view.setData(items);
		// The bitmap size doesn't matter, since only the shadow's text history is read.
		Canvas canvas = new Canvas(Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888));
		view.draw(canvas);
		ShadowLegacyCanvas shadow = Shadow.extract(canvas);
		StringBuilder out = new StringBuilder();
		for (int i = 0; i < shadow.getTextHistoryCount(); i++) {
			out.append(shadow.getDrawnTextEvent(i).text).append(' ');
		}
		return out.toString().trim();
	}

	@Test
	public void maxMinAndTheirRoundedMiddle() {
		// Worked case: 20, 87 and 55 give max 87, min 20 and middle (87 + 20) / 2 = 53.5. For 3.3
		// and 100 the middle 51.65 is shown rounded to one decimal, 51.7.
		assertEquals("87 20 53.5", labels(20, 87, 55));
		assertEquals("100 3.3 51.7", labels(3.3f, 100));
	}

	@Test
	public void nothingIsDrawnWithoutAValueAboveZero() {
		// Values that are all zero, or no values at all, draw no text.
		assertEquals("", labels(0, 0));
		assertEquals("", labels());
	}

	@Test
	public void aDragBeforeTheFirstScrollToLastMovesTheFrame() {
		ArrayList<AqiChartItem> items = new ArrayList<AqiChartItem>();
		// The 24 items must make the content wide enough that a scroll to 50 inside a 100-pixel
		// frame isn't clamped.
		for (int i = 0; i < 24; i++) {
			items.add(new AqiChartItem("t", i));
		}
		AQIChartView chart = new AQIChartView(RuntimeEnvironment.getApplication());
		chart.setData(items);
		AQIValueChartView values = new AQIValueChartView(RuntimeEnvironment.getApplication());
		values.setData(items);
		AqiHorizontalScrollView frame = new AqiHorizontalScrollView(RuntimeEnvironment.getApplication());
		frame.addFrameChartView(chart, values);
		int size = MeasureSpec.makeMeasureSpec(100, MeasureSpec.EXACTLY);
		// The exact 100-pixel measure and the layout come before the scroll, so the frame has
		// sizes to scroll within.
		frame.measure(size, size);
		frame.layout(0, 0, 100, 100);
		frame.scrollTo(50, 0);
		assertEquals(50, frame.getScrollX());
	}
}
