package cc.alvavia.widget.chart.vo;

/**
 * 图表 水平线：所在的Y值
 */
public class ChartLevelVO {
	private double itemY;

	public double getItemY() {
		return itemY;
	}

	public void setItemY(double itemY) {
		this.itemY = itemY;
	}
}
