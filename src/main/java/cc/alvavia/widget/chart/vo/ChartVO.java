/*
 * Gathers everything one chart needs: a Y-axis upper bound, the list of points, optional level
 * lines, X and Y axis labels and warning values. Each setter stores the caller's list reference
 * itself and each getter hands back that same list, so changes made through either side are
 * shared.
 */
package cc.alvavia.widget.chart.vo;

import java.util.ArrayList;

public class ChartVO {

	/**
	 * Defaults to Double.MIN_VALUE, the smallest positive double, not a negative value.
	 */
	private double YAxisMax = Double.MIN_VALUE;// y轴上限
	/**
	 * All lists stay null until their setter is called.
	 */
	private ArrayList<ChartItemVO> items;// 点数据对象集合
	private ArrayList<ChartLevelVO> chartLevelVOs;// 水平线 视实际情况(可为空)
	private ArrayList<ChartLabelVO> chartXLabelVOs;// X轴Label
	private ArrayList<ChartLabelVO> chartYLabelVOs;// Y轴Label
	private ArrayList<ChartWarningVO> chartWarningVOs;//报警值对象

	
	public ArrayList<ChartWarningVO> getChartWarningVOs() {
		return chartWarningVOs;
	}

	public void setChartWarningVOs(ArrayList<ChartWarningVO> chartWarningVOs) {
		this.chartWarningVOs = chartWarningVOs;
	}

	public ArrayList<ChartLabelVO> getChartXLabelVOs() {
		return chartXLabelVOs;
	}

	public void setChartXLabelVOs(ArrayList<ChartLabelVO> chartXLabelVOs) {
		this.chartXLabelVOs = chartXLabelVOs;
	}

	public ArrayList<ChartLabelVO> getChartYLabelVOs() {
		return chartYLabelVOs;
	}

	public void setChartYLabelVOs(ArrayList<ChartLabelVO> chartYLabelVOs) {
		this.chartYLabelVOs = chartYLabelVOs;
	}

	public ArrayList<ChartLevelVO> getChartLevelVOs() {
		return chartLevelVOs;
	}

	public void setChartLevelVOs(ArrayList<ChartLevelVO> chartLevelVOs) {
		this.chartLevelVOs = chartLevelVOs;
	}

	public double getYAxisMax() {
		return YAxisMax;
	}

	public void setYAxisMax(double yAxisMax) {
		YAxisMax = yAxisMax;
	}

	public ArrayList<ChartItemVO> getItems() {
		return items;
	}

	public void setItems(ArrayList<ChartItemVO> items) {
		this.items = items;
	}

	
}
