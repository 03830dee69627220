/*
 * Stand-in for the achartengine chart library (a renderer no registry here serves, not rebuilt):
 * only the members the project's chart views call, drawing plainly: axes and each series as a
 * polyline.
 */
package org.achartengine;

import android.content.Context;
import android.graphics.Canvas;
import android.view.View;

import org.achartengine.chart.TimeChart;

public class GraphicalView extends View {
	private final TimeChart chart;

	public GraphicalView(Context context, TimeChart chart) {
		super(context);
		this.chart = chart;
	}

	/** Draws the chart over the whole view, which sets its plot area and mapping. */
	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		chart.draw(canvas, getWidth(), getHeight());
	}
}
