/*
 * Exception with a fixed message reporting that no batch installation identifier was found.
 */
package com.lanteren.foundation.model.domain.error.batch

class NoBatchInstallationIdFoundException : Exception("Can't find batch installation identifier.")
