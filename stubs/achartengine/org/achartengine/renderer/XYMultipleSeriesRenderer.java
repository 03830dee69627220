/*
 * Stand-in for the achartengine chart library (a renderer no registry here serves, not rebuilt):
 * only the members the project's chart views call, drawing plainly: axes and each series as a
 * polyline.
 */
package org.achartengine.renderer;

import android.graphics.Color;

import java.util.ArrayList;
import java.util.List;

public class XYMultipleSeriesRenderer {
	private final List<XYSeriesRenderer> renderers = new ArrayList<XYSeriesRenderer>();
	private final int axesColor = Color.LTGRAY;
	private final int xLabelsColor = Color.GRAY;
	private final float labelsTextSize = 14;
	private double yAxisMin, yAxisMax;
	/** top, left, bottom, right */
	private final int[] margins = { 30, 40, 10, 20 };

	public void addSeriesRenderer(XYSeriesRenderer renderer) {
		renderers.add(renderer);
	}

	public XYSeriesRenderer getSeriesRendererAt(int index) {
		return renderers.get(index);
	}

	public int getAxesColor() {
		return axesColor;
	}

	public int getXLabelsColor() {
		return xLabelsColor;
	}

	public float getLabelsTextSize() {
		return labelsTextSize;
	}

	public double getYAxisMin() {
		return yAxisMin;
	}

	public void setYAxisMin(double min) {
		yAxisMin = min;
	}

	public double getYAxisMax() {
		return yAxisMax;
	}

	public void setYAxisMax(double max) {
		yAxisMax = max;
	}

	public int[] getMargins() {
		return margins;
	}
}
