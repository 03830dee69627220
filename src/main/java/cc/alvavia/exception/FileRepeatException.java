/*
 * Checked exception for a file that already exists. The no-argument constructor supplies a fixed
 * default message. The other constructors pass a message or cause on to Exception.
 */
package cc.alvavia.exception;

public class FileRepeatException extends Exception {

	private static final long serialVersionUID = 1L;

	public FileRepeatException() {
		super("此文件已存在!");
	}

	public FileRepeatException(String message) {
		super(message);
	}

	public FileRepeatException(Throwable exception) {
		super(exception);
	}

	public FileRepeatException(String message, Throwable exception) {
		super(message, exception);
	}

}
