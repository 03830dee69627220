/*
 * Checked exception for a folder that does not exist. The no-argument constructor supplies a fixed
 * default message. The other constructors pass a message or cause straight on to Exception.
 */
package cc.alvavia.exception;

public class FolderNotExistException extends Exception {

	private static final long serialVersionUID = 1L;

	public FolderNotExistException() {
		super("此文件夾不存在!");
	}

	public FolderNotExistException(String message) {
		super(message);
	}

	public FolderNotExistException(Throwable exception) {
		super(exception);
	}

	public FolderNotExistException(String message, Throwable exception) {
		super(message, exception);
	}

}
