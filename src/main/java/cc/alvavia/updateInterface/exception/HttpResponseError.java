/*
 * Checked exception that carries an integer error code beside its message; the code defaults to 0
 * and can be changed after construction.
 */
package cc.alvavia.updateInterface.exception;

public class HttpResponseError extends Exception {

	private static final long serialVersionUID = 10001L;

	public HttpResponseError(String detailMessage, int errorCode) {
		super(detailMessage);
		m_errorCode = errorCode;
	}

	public int getErrorCode() {
		return m_errorCode;
	}

	public void setErrorCode(int mErrorCode) {
		m_errorCode = mErrorCode;
	}

	private int m_errorCode = 0;

}
