package cc.alvavia.widget.chart.vo;

/**
 * 图表 报警值对象
 */
public class ChartWarningVO {
	private double warningValue;

	public double getWarningValue() {
		return warningValue;
	}

	public void setWarningValue(double warningValue) {
		this.warningValue = warningValue;
	}
}
