/*
 * Declares the play and pause commands that LVMasterMusicView implements for its host.
 */
package com.lanteren.android.master;

public interface LVMasterMusicControl
{
	public void playMusic();
	public void pauseMusic();
}
