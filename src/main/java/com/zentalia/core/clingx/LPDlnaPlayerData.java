/*
 * Singleton list of discovered DLNA renderer devices in an ArrayAdapter, guarded by a read-write
 * lock, plus a public current-renderer field. resetDlnaPlayerData must run before add, clear or
 * remove, because those use the adapter directly. Lookups by uuid compare the string form of each
 * device's UDN.
 */
package com.zentalia.core.clingx;

import android.app.Application;
import android.widget.ArrayAdapter;

import java.util.concurrent.locks.ReentrantReadWriteLock;

import org.teleal.cling.model.meta.Device;

public class LPDlnaPlayerData {

	private ArrayAdapter<Device> MediaRenderAdapter;
	private ReentrantReadWriteLock lock = new ReentrantReadWriteLock();
	/**
	 * Public and not covered by the lock; only resetDlnaPlayerData clears it.
	 */
	public Device CurrentMediaRender;
	private static LPDlnaPlayerData me = new LPDlnaPlayerData();
	private LPDlnaPlayerData()
	{
		
	}
	public static LPDlnaPlayerData me()
	{
		return me;
	}
	public void addMediaRenderer(Device dev) {

		lock.writeLock().lock();
		try {
			// Example: a renderer already at index 1 is replaced in place at index 1 rather than
			// appended at the end.
			int position = MediaRenderAdapter.getPosition(dev);
			if (0 <= position) {
				MediaRenderAdapter.remove(dev);
				MediaRenderAdapter.insert(dev, position);
			} else
				MediaRenderAdapter.add(dev);
			MediaRenderAdapter.notifyDataSetChanged();
		} finally {
			lock.writeLock().unlock();
		}
	}

	public void clearMediaRenderers() {

		lock.writeLock().lock();
		try {
			MediaRenderAdapter.clear();
		} finally {
			lock.writeLock().unlock();
		}
	}

	/**
	 * Returns null for an empty or missing list, or for a null uuid; entries without an identity
	 * are skipped.
	 */
	public Device getMediaRenderByuuid(String uuid) { 
		try {
			lock.readLock().lock(); 
			if (null == MediaRenderAdapter
					|| MediaRenderAdapter.getCount() == 0) {
				return null;
			}
			Device media = null;
			for (int i = 0; i < MediaRenderAdapter.getCount(); i++) {
				Device device = MediaRenderAdapter.getItem(i);
				if (device==null || device.getIdentity()==null) {
					continue;
				}
				String tmpuuid = device.getIdentity().getUdn().toString();
				if (tmpuuid != null && uuid != null) {
					if (tmpuuid.equals(uuid)) {
						media = device;
						break;
					}
				}
			}

			return media;
		} finally {
			lock.readLock().unlock();
		}
	}

	/**
	 * Hands out the live adapter, not a snapshot.
	 */
	public ArrayAdapter<Device> getMediaRenderers() {
		lock.readLock().lock();
		try {
			return MediaRenderAdapter;
		} finally {
			lock.readLock().unlock(); 
		}
	}

	/**
	 * A null uuid matches nothing, so the method returns null and leaves the list unchanged.
	 */
	public Device removeMediaRenderByuuid(String uuid) { 
		try {
			lock.writeLock().lock();
			Device media = null;
			for (int i = 0; i < MediaRenderAdapter.getCount(); i++) {
				Device device = MediaRenderAdapter.getItem(i);

				String tmpuuid = device.getIdentity().getUdn().toString();
				if (tmpuuid != null && tmpuuid.equals(uuid)) {
					media = device;
					break;
				}
			}
			if (null != media)
				MediaRenderAdapter.remove(media);

			return media;

		} finally {
			lock.writeLock().unlock();
		}
	} 
 

	public void resetDlnaPlayerData(Application application) { 
		lock.writeLock().lock();
		try {
			MediaRenderAdapter = new ArrayAdapter<Device> (
					application, android.R.layout.simple_list_item_1);  
			// Cleared together with the list under the write lock, so after a reset no renderer is
			// left selected.
			CurrentMediaRender = null;
		} finally {
			lock.writeLock().unlock();
		}
	}

}
