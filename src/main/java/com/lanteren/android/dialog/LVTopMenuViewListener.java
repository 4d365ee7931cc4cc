/*
 * Callbacks that a host activity implements to learn when LVTopMenuView is attached and when it is
 * destroyed.
 */
package com.lanteren.android.dialog;

public interface LVTopMenuViewListener {
	public void onOpenTopMenu();
	public void onCloseTopMenu();
}
