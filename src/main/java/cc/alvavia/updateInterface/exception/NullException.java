/*
 * Checked exception with only the standard constructors: empty, message only, and message with
 * cause.
 */
package cc.alvavia.updateInterface.exception;

public class NullException extends Exception {

	private static final long serialVersionUID = 10000L;

	public NullException() {
		super();
	}

	public NullException(String detailMessage, Throwable throwable) {
		super(detailMessage, throwable);
	}

	public NullException(String detailMessage) {
		super(detailMessage);
	}

}
