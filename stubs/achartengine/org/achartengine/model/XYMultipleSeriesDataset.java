/*
 * Stand-in for the achartengine chart library (a renderer no registry here serves, not rebuilt):
 * only the members the project's chart views call, drawing plainly: axes and each series as a
 * polyline.
 */
package org.achartengine.model;

import java.util.ArrayList;
import java.util.List;

public class XYMultipleSeriesDataset {
	private final List<XYSeries> series = new ArrayList<XYSeries>();

	public void addSeries(XYSeries s) {
		series.add(s);
	}

	public XYSeries[] getSeries() {
		return series.toArray(new XYSeries[0]);
	}
}
