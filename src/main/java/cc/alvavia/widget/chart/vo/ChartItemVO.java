/*
 * Holds one chart point: numeric X and Y coordinates, an optional Date for X, text forms of both
 * values and a point colour, with plain accessors and a toString that prints every field.
 */
package cc.alvavia.widget.chart.vo;

import java.util.Date;

/**
 * 图表 点数据缓存
 * 
 */
public class ChartItemVO {
	private Date itemDateX;
	/**
	 * Unset coordinates default to Double.MIN_VALUE, the smallest positive double, so an untouched
	 * point reads as a tiny positive number rather than a negative one.
	 */
	private double itemX = Double.MIN_VALUE;
	private double itemY = Double.MIN_VALUE;
	private String itemValueX;
	private String itemValueY;
	/**
	 * Integer.MIN_VALUE is the value until a colour is set.
	 */
	private int pointColor = Integer.MIN_VALUE;

	public int getPointColor() {
		return pointColor;
	}

	public void setPointColor(int pointColor) {
		this.pointColor = pointColor;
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

	@Override
	public String toString() {
		return "ChartItemVO [itemX=" + itemX + ", itemY=" + itemY + ", itemValueX=" + itemValueX + ", itemValueY=" + itemValueY + ", itemDateX=" + itemDateX + ", pointColor=" + pointColor + "]";
	}

}
