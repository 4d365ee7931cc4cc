/*
 * Package-private wrapper around one Result, usable only inside the dto package.
 */
package com.lanteren.android.horizon.webservices.dto;

import com.lanteren.android.horizon.webservices.objects.Result;

class GetV1LuggagesDTO {
    public Result result;
}
