/*
 * Gives the `softwareType` string sent for full and instant apps.
 */
package com.lanmezo.session.datasource.reference.v3

internal sealed class SoftwareType(val value: String) {
    object FullApp : SoftwareType("app")
    object InstantApp : SoftwareType("noapp")
}
