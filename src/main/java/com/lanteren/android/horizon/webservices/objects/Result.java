/*
 * Pairs an integer status with a Customer in public fields.
 */
package com.lanteren.android.horizon.webservices.objects;

import com.lanteren.android.horizon.model.entity.Customer;

public class Result {

    public int status;
    public Customer customer;
}
