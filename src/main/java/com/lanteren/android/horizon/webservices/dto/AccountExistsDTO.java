/*
 * Response for an account-existence check that exposes the user id it found. Nested types carry an
 * error flag and a list of errors, each with a code and a localized message.
 */
package com.lanteren.android.horizon.webservices.dto;

import java.util.List;

public class AccountExistsDTO
{

    private String user_id;

    public String getUserId()
    {
        return user_id;
    }

    public static class ErrorListDTO
    {
        private boolean error;
        private List<ErrorDTO> errorList;

        public List<ErrorDTO> getErrorList()
        {
            return errorList;
        }

        public boolean isError()
        {
            return error;
        }
    }

    public static class ErrorDTO
    {
        private String errorCode;
        private String localizedMessage;

        public String getErrorCode()
        {
            return errorCode;
        }

        public String getLocalizedMessage()
        {
            return localizedMessage;
        }
    }
}
