/*
 * Mutable holder for one chart point: an optional date, numeric X/Y coordinates, their text forms
 * and a point colour, exposed through plain getters and setters with no checks.
 */
package cc.alvavia.vo;

import java.util.Date;

public class ExpandableListVO {

	private Date itemDateX;
	/**
	 * Unset coordinates stay at Double.MIN_VALUE, the smallest positive double, not a negative
	 * number.
	 */
	private double itemX = Double.MIN_VALUE, itemY = Double.MIN_VALUE;
	private String itemValueX, itemValueY;
	/**
	 * Stays Integer.MIN_VALUE until setPointColor is called.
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
		// Prints all six fields under the ChartItemVO label.
		return "ChartItemVO [itemX=" + itemX + ", itemY=" + itemY + ", itemValueX=" + itemValueX + ", itemValueY="
				+ itemValueY + ", itemDateX=" + itemDateX + ", pointColor=" + pointColor + "]";
	}

}
