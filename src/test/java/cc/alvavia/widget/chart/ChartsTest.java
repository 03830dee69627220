package cc.alvavia.widget.chart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PointF;
import android.view.MotionEvent;
import android.view.View;

import cc.alvavia.widget.chart.vo.ChartItemVO;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import org.achartengine.ComGraphicalView;
import org.achartengine.WarningLine;
import org.achartengine.chart.TimeChart;
import org.achartengine.model.XYMultipleSeriesDataset;
import org.achartengine.model.XYSeries;
import org.achartengine.renderer.XYMultipleSeriesRenderer;
import org.achartengine.renderer.XYSeriesRenderer;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowCanvas;
import org.robolectric.shadows.ShadowLegacyCanvas;

/** The time charts and the threshold-line chart: what they draw, and their touch tips. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.LEGACY)
public class ChartsTest {
	public static final long HOUR = 3600000L;
	public static final long T0 = 1418000400000L; // 2014-12-08 09:00 China time

	/** A time chart of series whose values are given hour by hour from T0. */
	public static TimeChart chart(double min, double max, double[]... values) {
		XYMultipleSeriesDataset dataset = new XYMultipleSeriesDataset();
		XYMultipleSeriesRenderer renderer = new XYMultipleSeriesRenderer();
		renderer.setYAxisMin(min);
		renderer.setYAxisMax(max);
		int[] colors = { Color.rgb(30, 136, 229), Color.rgb(251, 140, 0) };
		for (int k = 0; k < values.length; k++) {
			XYSeries series = new XYSeries();
			for (int i = 0; i < values[k].length; i++) {
				ChartItemVO item = new ChartItemVO();
				item.setItemX(T0 + i * HOUR);
				item.setItemDateX(new Date(T0 + i * HOUR));
				item.setItemY(values[k][i]);
				item.setItemValueY(String.valueOf((int) values[k][i]));
				series.add(item);
			}
			dataset.addSeries(series);
			XYSeriesRenderer r = new XYSeriesRenderer();
			r.setColor(colors[k]);
			renderer.addSeriesRenderer(r);
		}
		return new TimeChart(dataset, renderer);
	}

	private static ShadowLegacyCanvas draw(View view) {
		view.layout(0, 0, 400, 300);
		Canvas canvas = new Canvas(Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888));
		view.draw(canvas);
		return Shadow.extract(canvas);
	}

	private static ShadowLegacyCanvas touchAndDraw(View view, float x) {
		draw(view);
		view.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, 100, 0));
		return draw(view);
	}

	private static List<String> texts(ShadowLegacyCanvas c) {
		List<String> out = new ArrayList<String>();
		for (int i = 0; i < c.getTextHistoryCount(); i++) {
			out.add(c.getDrawnTextEvent(i).text);
		}
		return out;
	}

	@Test
	public void theTimeChartsDrawTheFrameOrSayThereIsNoData() {
		ShadowLegacyCanvas empty = draw(new PM25GraphicalView(RuntimeEnvironment.getApplication(), chart(0, 100, new double[0])));
		assertEquals(Arrays.asList("无数据可显示"), texts(empty));
		assertEquals(1, empty.getRectPaintHistoryCount());
		ShadowLegacyCanvas pad = draw(new PM25PadGraphicalView(RuntimeEnvironment.getApplication(), chart(0, 100, new double[] { 10, 20 })));
		assertEquals(0, pad.getTextHistoryCount());
		assertEquals(1, pad.getRectPaintHistoryCount());
	}

	@Test
	public void aTouchSnapsToTheNearestPointAndShowsItsValueAndTime() {
		TimeChart chart = chart(0, 100, new double[] { 10, 80, 40 });
		PM25GraphicalView view = new PM25GraphicalView(RuntimeEnvironment.getApplication(), chart);
		view.setTipTimeFormat("HH:mm");
		draw(view);
		float second = (float) chart.toScreenX(T0 + HOUR);
		ShadowLegacyCanvas c = touchAndDraw(view, second + 5);
		assertEquals(Arrays.asList("80", "10:00"), texts(c));
		ShadowCanvas.CirclePaintHistoryEvent point = c.getDrawnCircle(0);
		assertEquals(second, point.centerX, 0.5);
		assertEquals(chart.toScreenY(80), point.centerY, 0.5);
		assertEquals(1, c.getRoundRectPaintHistoryCount());
		ShadowLegacyCanvas pad = touchAndDraw(new PM25PadGraphicalView(RuntimeEnvironment.getApplication(), chart), 0);
		assertEquals(Arrays.asList("10", "2014-12-08 09时"), texts(pad));
	}

	@Test
	public void aPointAddedAfterTheFirstDrawCanBeTouched() {
		TimeChart chart = chart(0, 100, new double[] { 10, 20 });
		PM25PadGraphicalView pad = new PM25PadGraphicalView(RuntimeEnvironment.getApplication(), chart);
		draw(pad);
		ChartItemVO item = new ChartItemVO();
		item.setItemX(T0 + 2 * HOUR);
		item.setItemDateX(new Date(T0 + 2 * HOUR));
		item.setItemY(90);
		item.setItemValueY("90");
		chart.getDataset().getSeries()[0].add(item);
		draw(pad);
		assertEquals(Arrays.asList("90", "2014-12-08 11时"), texts(touchAndDraw(pad, (float) chart.toScreenX(T0 + 2 * HOUR))));
	}

	private static WarningLine level(double y, boolean lower) {
		WarningLine line = new WarningLine();
		line.y = y;
		line.isLowerLine = lower;
		return line;
	}

	@Test
	public void thresholdLinesDrawAtTheirYAndPolylinesBreakAtInvalidPoints() {
		TimeChart chart = chart(0, 100, new double[] { 10, 80, 40, 60 });
		ComGraphicalView view = new ComGraphicalView(RuntimeEnvironment.getApplication(), chart);
		draw(view);
		WarningLine changing = new WarningLine();
		float invalid = (float) Double.MAX_VALUE;
		changing.itemList = new ArrayList<PointF>(Arrays.asList(new PointF(T0, 50), new PointF(T0 + HOUR, invalid),
				new PointF(T0 + 2 * HOUR, 70), new PointF(T0 + 3 * HOUR, 90)));
		view.setLines(new ArrayList<WarningLine>(Arrays.asList(level(75, false), level(20, true), changing)));
		view.setIsdrawLower(false);
		ShadowLegacyCanvas c = draw(view);
		List<String> labels = texts(c);
		assertEquals(Arrays.asList("0", "100", "75", "50", "70", "90"), labels);
		int own = 3 + 2; // the stand-in's two axes and the series' three segments
		assertEquals(own + 1 + 1, c.getLinePaintHistoryCount());
		ShadowCanvas.LinePaintHistoryEvent rule = c.getDrawnLine(own);
		assertEquals(chart.toScreenY(75), rule.startY, 0.5);
		assertEquals(chart.getScreenR().left, rule.startX, 0.5);
		assertEquals(chart.getScreenR().right, rule.stopX, 0.5);
		ShadowCanvas.LinePaintHistoryEvent segment = c.getDrawnLine(own + 1);
		assertEquals(chart.toScreenX((float) (T0 + 2 * HOUR)), segment.startX, 0.5); // PointF holds x as a float
		view.setIsdrawLower(true);
		assertTrue(texts(draw(view)).contains("20"));
		assertFalse(labels.contains("20"));
	}

	@Test
	public void aTouchTipsEverySeriesValueAtTheNearestX() {
		TimeChart chart = chart(0, 100, new double[] { 10, 80, 40 }, new double[] { 30, 50, 20 });
		ComGraphicalView view = new ComGraphicalView(RuntimeEnvironment.getApplication(), chart);
		draw(view);
		List<String> tip = texts(touchAndDraw(view, (float) chart.toScreenX(T0 + 2 * HOUR) - 3));
		assertTrue(tip.containsAll(Arrays.asList("40.0", "20.0", "12-08 11:00")));
		assertEquals(2, touchAndDraw(view, 0).getRoundRectPaintHistoryCount());
	}
}
