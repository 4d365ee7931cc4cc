/*
 * Defines a sealed set of network failures that callers can match exhaustively with when. Every
 * subclass except CustomException takes an optional message with a default, and a caller may
 * replace it or pass null.
 */
package com.lanteren.foundation.exception

public sealed class NetworkException(message: String? = null) : Exception(message) {

  public class NoNetwork(message: String? = "No Network Connection") :
    NetworkException(message)

  public class Unknown(message: String? = "Unknown Network Error") :
    NetworkException(message)

  public class InMaintenance(message: String? = "Maintenance in progress") :
    NetworkException(message)

  public class Unauthorized(message: String? = "Unauthorized") :
    NetworkException(message)

  public class NotFound(message: String? = "Not Found") :
    NetworkException(message)

  public class TooManyRequest(message: String? = "Too many request") :
    NetworkException(message)

  /**
   * Carries an arbitrary payload in customObject, and its message is always the fixed text Custom
   * exception.
   */
  public class CustomException(public val customObject: Any) :
    NetworkException("Custom exception")
}
