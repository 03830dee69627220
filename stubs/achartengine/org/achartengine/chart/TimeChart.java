/*
 * Stand-in for the achartengine chart library (a renderer no registry here serves, not rebuilt):
 * only the members the project's chart views call, drawing plainly: axes and each series as a
 * polyline.
 */
package org.achartengine.chart;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

import org.achartengine.model.XYMultipleSeriesDataset;
import org.achartengine.model.XYSeries;
import org.achartengine.renderer.XYMultipleSeriesRenderer;

/** X values are epoch milliseconds; the Y axis min is at the plot's bottom, its max at the top. */
public class TimeChart {
	private final XYMultipleSeriesDataset dataset;
	private final XYMultipleSeriesRenderer renderer;
	private String dateFormat = "MM-dd HH:mm";
	private final Rect screenR = new Rect();
	private double minX, maxX;

	public TimeChart(XYMultipleSeriesDataset dataset, XYMultipleSeriesRenderer renderer) {
		this.dataset = dataset;
		this.renderer = renderer;
	}

	public XYMultipleSeriesDataset getDataset() {
		return dataset;
	}

	public XYMultipleSeriesRenderer getRenderer() {
		return renderer;
	}

	public String getDateFormat() {
		return dateFormat;
	}

	public void setDateFormat(String format) {
		dateFormat = format;
	}

	/** The plot area of the last draw. */
	public Rect getScreenR() {
		return screenR;
	}

	public double toScreenX(double x) {
		return maxX == minX ? screenR.centerX() : screenR.left + (x - minX) / (maxX - minX) * screenR.width();
	}

	public double toScreenY(double y) {
		double min = renderer.getYAxisMin(), max = renderer.getYAxisMax();
		return max == min ? screenR.centerY() : screenR.bottom - (y - min) / (max - min) * screenR.height();
	}

	public double[] toScreenPoint(double[] point) {
		return new double[] { toScreenX(point[0]), toScreenY(point[1]) };
	}

	/** Lays the plot area inside the margins (top, left, bottom, right), then draws. */
	public void draw(Canvas canvas, int width, int height) {
		int[] m = renderer.getMargins();
		screenR.set(m[1], m[0], width - m[3], height - m[2]);
		minX = Double.MAX_VALUE;
		maxX = -Double.MAX_VALUE;
		for (XYSeries s : dataset.getSeries()) {
			for (int i = 0; i < s.getItemCount(); i++) {
				minX = Math.min(minX, s.getX(i));
				maxX = Math.max(maxX, s.getX(i));
			}
		}
		Paint paint = new Paint();
		paint.setAntiAlias(true);
		paint.setColor(renderer.getAxesColor());
		canvas.drawLine(screenR.left, screenR.top, screenR.left, screenR.bottom, paint);
		canvas.drawLine(screenR.left, screenR.bottom, screenR.right, screenR.bottom, paint);
		paint.setStrokeWidth(2);
		XYSeries[] series = dataset.getSeries();
		for (int k = 0; k < series.length; k++) {
			paint.setColor(renderer.getSeriesRendererAt(k).getColor());
			for (int i = 1; i < series[k].getItemCount(); i++) {
				canvas.drawLine((float) toScreenX(series[k].getX(i - 1)), (float) toScreenY(series[k].getY(i - 1)),
						(float) toScreenX(series[k].getX(i)), (float) toScreenY(series[k].getY(i)), paint);
			}
		}
	}
}
