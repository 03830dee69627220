/*
 * Stand-in for the achartengine chart library (a renderer no registry here serves, not rebuilt):
 * only the members the project's chart views call, drawing plainly: axes and each series as a
 * polyline.
 */
package org.achartengine.model;

import cc.alvavia.widget.chart.vo.ChartItemVO;

import java.util.ArrayList;
import java.util.Map;
import java.util.TreeMap;

/** The points of one series, kept in ascending X. */
public class XYSeries {
	private final TreeMap<Double, ChartItemVO> items = new TreeMap<Double, ChartItemVO>();

	/** Adds the point (item.getItemX(), item.getItemY()). */
	public void add(ChartItemVO item) {
		items.put(item.getItemX(), item);
	}

	public int getItemCount() {
		return items.size();
	}

	public double getX(int index) {
		return new ArrayList<Double>(items.keySet()).get(index);
	}

	public double getY(int index) {
		return items.get(getX(index)).getItemY();
	}

	public Map<Double, ChartItemVO> getXYMap() {
		return items;
	}
}
