/*
 * One point of a temperature chart: a time label, a float reading and a flag, all set together by
 * the constructor and changeable later through the setters.
 */
package cc.alvavia.csairpub.vo;

public class TemperChartItem {
	private String time;
	private float temper;
	private boolean isenable;

	public TemperChartItem(String time, float temper, boolean isenable) {
		this.time = time;
		this.temper = temper;
		this.isenable = isenable;
	}

	public String getTime() {
		return time;
	}

	public void setTime(String time) {
		this.time = time;
	}

	public float getTemper() {
		return temper;
	}

	public void setTemper(float temper) {
		this.temper = temper;
	}

	/**
	 * Named isIsenable because the boolean getter prefix is joined to the field name isenable.
	 */
	public boolean isIsenable() {
		return isenable;
	}

	public void setIsenable(boolean isenable) {
		this.isenable = isenable;
	}

	
}
