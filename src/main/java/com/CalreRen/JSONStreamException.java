package com.CalreRen;

/**
 * An exception thrown when the format was incorrect.
 * 
 */
public class JSONStreamException extends Exception
{
	/**
	 * Fixed so serialized forms stay compatible as long as the class's fields do not change.
	 */
	private static final long serialVersionUID = 63080950369617319L;

	/**
	 * Initializes a new instance of this exception.
	 * 
	 * @param message	an error message.
	 */
	public JSONStreamException(String message)
    {
        super(message);
    }
	
	/**
	 * Initializes a new instance of this exception.
	 * 
	 * @param message an error message 
	 * @param inner   an inner exception
	 */
	public JSONStreamException(String message, Throwable inner)
    {
        // Keeps the underlying cause attached so the original stack trace is not lost.
        super(message, inner);
    }
}
