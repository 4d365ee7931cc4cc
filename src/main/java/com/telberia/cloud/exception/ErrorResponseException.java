/*
 * Checked exception for an error response; the ErrorResponse argument is not kept, so it carries
 * no message or cause.
 */
package com.telberia.cloud.exception;

import com.telberia.cloud.model.error.ErrorResponse;

public class ErrorResponseException extends Exception{

    public ErrorResponseException(ErrorResponse errorResponse){
        super();
    }

}
