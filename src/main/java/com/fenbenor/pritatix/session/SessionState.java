package com.fenbenor.pritatix.session;

/**
 * Enum for session state.
 */
public enum SessionState {
	
	/**
	 * The state is unknown (default state) 
	 */
	UNKNOWN(0),
	
	/**
	 * Session is ok, no crash detected
	 */
	OK(1),
	
	/**
	 * Session is ok, no crash detected but with system message low memory
	 */
	OK_WITH_LOW_MEMORY(2),
	
	/**
	 * A crash has happened
	 */
	CRASHED(10),
	
	/**
	 * A crash has happened and detected as a low memory
	 */
	CRASHED_WITH_LOW_MEMORY(11);

	
	/**
	 * The numeric code of the state. Crash states sit at 10 and up, apart from the OK states.
	 */
	private final int value;
	
	/**
	 * Constructor.
	 * @param value the state value.
	 */
	SessionState(int value) {
		this.value = value;
	}
	
	/**
	 * Value getter.
	 * @return the value.
	 */
	public int getValue() {
		return value;
	}
		
	/**
	 * Return the SessionState matching the given value. 
	 * 
	 * @param value the SessionState value to search. 
	 * @return the SessionState matching the value, or UNKNOWN if not found.
	 */
	public static SessionState sessionStateFromValue(int value) {
		// Any value with no matching constant, such as 5, maps to UNKNOWN rather than throwing.
		SessionState sessionState = UNKNOWN; // default unknown
		
		for (SessionState session : SessionState.values()) {
			if (value == session.getValue()) {
				sessionState = session;
				break;
			}
		}
		
		return sessionState;
	}
}
