/*
 * Reports template parse errors, carrying the file name and the 1-based line and column of the
 * offending tag, and builds its message from them.
 */
package com.quatano.template;

/* ====================================================================
 * Name:         TemplateException.java
 * Description:  The TemplateException is the most general exception
 *               which can be thrown by methods of this package.
 * ====================================================================
 */

public class TemplateException extends Exception {

	private String _message;
	private String _filename;
	private int    _lineNumber;
	private int    _charNumber;

	public TemplateException(String message, String filename, int lineNumber, int charNumber) {
		_message = message;
		_filename = filename;
		_lineNumber = lineNumber;
		_charNumber = charNumber;

	}

	public String getFilename() { return _filename; }
	public int    getLineNumber() { return _lineNumber; }
	public int    getCharacterNumber() { return _charNumber; }

	public String getMessage() {
		StringBuffer message = new StringBuffer(_message);
		if (_lineNumber > 0)
			message.append(_filename == null
				       ? " at text:"
				       : " at " + _filename + ":")
			.append(_lineNumber);
		if (_charNumber > 0) message.append("," + _charNumber);
		return message.toString();
	}

}
