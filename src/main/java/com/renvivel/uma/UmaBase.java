/*
 * Empty public abstract class with no members.
 */
package com.renvivel.uma;

public abstract class UmaBase {
}
