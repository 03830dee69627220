/*
 * Checked exception for a folder that already exists. The no-argument constructor supplies a fixed
 * default message. The other constructors pass a message or cause on to Exception.
 */
package cc.alvavia.exception;

public class FolderRepeatException extends Exception {

	private static final long serialVersionUID = 1L;

	public FolderRepeatException() {
		super("此文件夾已存在!");
	}

	public FolderRepeatException(String message) {
		super(message);
	}

	public FolderRepeatException(Throwable exception) {
		super(exception);
	}

	public FolderRepeatException(String message, Throwable exception) {
		super(message, exception);
	}

}
