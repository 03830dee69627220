/*
 * Holds one chart point, a time label and a float value; the value can be replaced later, but the
 * label is only set by the constructor.
 */
package cc.alvavia.csairpub.vo;

/**
 * One AQI chart point: a time label with its value.
 */
public class AqiChartItem {
	private String time;
	private float value;

	public AqiChartItem() {
	}

	public AqiChartItem(String time, float value) {
		this.time = time;
		this.value = value;
	}

	public String getTime() {
		return time;
	}

	public float getValue() {
		return value;
	}

	public void setValue(float value) {
		this.value = value;
	}
}
