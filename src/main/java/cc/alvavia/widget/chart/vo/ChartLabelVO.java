/*
 * Holds one axis label: its position and values in the same fields as a chart point, plus two
 * flags for whether a grid line is drawn and whether the label text is shown.
 */
package cc.alvavia.widget.chart.vo;

import java.util.Date;

/**
 * 图表 坐标label
 * 
 */
public class ChartLabelVO {
	private Date itemDateX;
	/**
	 * Coordinates default to Double.MIN_VALUE, the smallest positive double, until set.
	 */
	private double itemX = Double.MIN_VALUE;
	private double itemY = Double.MIN_VALUE;
	private String itemValueX;
	private String itemValueY;
	/**
	 * Both flags start false, so a new label neither draws a grid line nor shows text until
	 * enabled.
	 */
	private boolean isDrawGrid = false;//是否画坐标线 true画，false不画
	private boolean isShowLabel = false;//是否显示label true显示
	
	public boolean isDrawGrid() {
		return isDrawGrid;
	}

	public void setDrawGrid(boolean isDrawGrid) {
		this.isDrawGrid = isDrawGrid;
	}

	public boolean isShowLabel() {
		return isShowLabel;
	}

	public void setShowLabel(boolean isShowLabel) {
		this.isShowLabel = isShowLabel;
	}

	public Date getItemDateX() {
		return itemDateX;
	}

	public void setItemDateX(Date itemDateX) {
		this.itemDateX = itemDateX;
	}

	public double getItemX() {
		return itemX;
	}

	public void setItemX(double itemX) {
		this.itemX = itemX;
	}

	public double getItemY() {
		return itemY;
	}

	public void setItemY(double itemY) {
		this.itemY = itemY;
	}

	public String getItemValueX() {
		return itemValueX;
	}

	public void setItemValueX(String itemValueX) {
		this.itemValueX = itemValueX;
	}

	public String getItemValueY() {
		return itemValueY;
	}

	public void setItemValueY(String itemValueY) {
		this.itemValueY = itemValueY;
	}
}
