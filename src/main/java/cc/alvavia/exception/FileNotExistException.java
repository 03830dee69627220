/*
 * Checked exception for a file that does not exist. The no-argument constructor supplies a fixed
 * default message. The other constructors pass a message or cause on to Exception.
 */
package cc.alvavia.exception;

public class FileNotExistException extends Exception {

	private static final long serialVersionUID = 1L;

	public FileNotExistException() {
		super("此文件不存在!");
	}

	public FileNotExistException(String message) {
		super(message);
	}

	public FileNotExistException(Throwable exception) {
		super(exception);
	}

	public FileNotExistException(String message, Throwable exception) {
		super(message, exception);
	}

}
