/*
 * Pairs a name with a string value, both set once by the constructor; only the name has a getter.
 */
package cc.alvavia.csairpub.vo;

/**
 * A name with its value, one entry of a list.
 */
public class NameAndValue {
	private String name;
	private String value;

	public NameAndValue(String name, String value) {
		this.name = name;
		this.value = value;
	}

	public String getName() {
		return name;
	}
}
