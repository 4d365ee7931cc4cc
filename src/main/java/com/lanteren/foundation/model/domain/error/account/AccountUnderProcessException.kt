/*
 * Exception with a fixed message saying an account is still under process.
 */
package com.lanteren.foundation.model.domain.error.account

class AccountUnderProcessException : Exception("Account still under process")
