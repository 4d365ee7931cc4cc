/*
 * Singleton list of discovered DLNA media server devices, held in an ArrayAdapter so a list view
 * can show it. Each access runs under a read-write lock. resetDlnaPlayerData must run first to
 * create the adapter; LPSearchControlPoint.initUpnp does this. Lookups and removals by uuid
 * compare the string form of each device's UDN.
 */
package com.zentalia.core.clingx;

import android.app.Application;
import android.widget.ArrayAdapter;

import com.zentalia.log.ZentaliaLog;

import java.util.concurrent.locks.ReentrantReadWriteLock;

import org.teleal.cling.model.meta.Device;

public class LPDlnaMediaServerData {

	private ArrayAdapter<Device> MediaServerAdapter;
	private ReentrantReadWriteLock lock = new ReentrantReadWriteLock();
 
	/**
	 * Created eagerly when the class loads, so me() needs no locking.
	 */
	private static LPDlnaMediaServerData me = new LPDlnaMediaServerData();
	private LPDlnaMediaServerData()
	{
		
	}
	public static LPDlnaMediaServerData me()
	{
		return me;
	}
	
	public void addMediaServer(Device dev) { 
		lock.writeLock().lock();
		try {
			// Example: if dev equals the item at index 2, it is removed and inserted back at 2.
			// The count stays the same and the list order is kept.
			int position = MediaServerAdapter.getPosition(dev);
			if (0 <= position) {
				MediaServerAdapter.remove(dev);
				MediaServerAdapter.insert(dev, position);
			} else
				MediaServerAdapter.add(dev);
			ZentaliaLog.i("ZENTALIA_SDK", "add media server");
			MediaServerAdapter.notifyDataSetChanged();
		} finally {
			lock.writeLock().unlock();
		}
	}

	public void clearMediaServers() { 
		try {
			lock.writeLock().lock(); 
			if(null != MediaServerAdapter)
			{

				ZentaliaLog.i("ZENTALIA_SDK", "clear media server");
				MediaServerAdapter.clear(); 
			}
		} finally {
			lock.writeLock().unlock();
			
		}
	} 
	/**
	 * Linear scan that returns the first device whose UDN string matches, or null. Entries without
	 * an identity are skipped, and a null uuid matches nothing.
	 */
	public Device getMediaServerByuuid(String uuid) {
		try {
			lock.readLock().lock(); 
			if (null == MediaServerAdapter || MediaServerAdapter.getCount() == 0) {
				return null;
			}
			Device media = null;
			for (int i = 0; i < MediaServerAdapter.getCount(); i++) {
				Device device = MediaServerAdapter.getItem(i);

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
	 * 获取当前列表中servers的总数
	 */   
	public int getMediaServerCount()
	{
		lock.readLock().lock();
		try
		{
			if(null == MediaServerAdapter)
			{ 
				return 0;
			}
			return MediaServerAdapter.getCount();
		}
		finally
		{
			lock.readLock().unlock(); 
		}
	}

	/**
	 * Returns the live adapter rather than a copy, so any changes made after the lock is released
	 * are not guarded by it.
	 */
	public ArrayAdapter<Device> getMediaServers() { 
		try {
			lock.readLock().lock();
			return MediaServerAdapter == null ? null : MediaServerAdapter;
		} finally {
			lock.readLock().unlock(); 
		}
	}

	public void removeMediaServer(Device dev) { 
		lock.writeLock().lock();
		try {
			if (MediaServerAdapter.getPosition(dev) >= 0) {
				ZentaliaLog.i("ZENTALIA_SDK", "remove media server"); 
				MediaServerAdapter.remove(dev);
			}
			MediaServerAdapter.notifyDataSetChanged();
		} finally {
			lock.writeLock().unlock();
		}
	}

	/**
	 * A null uuid makes every equals call false, so nothing is removed and null is returned.
	 */
	public Device removeMediaServerByuuid(String uuid) { 
		try {
			lock.writeLock().lock();

			if (null == MediaServerAdapter || MediaServerAdapter.getCount() == 0) {
				return null;
			}
			Device media = null;
			for (int i = 0; i < MediaServerAdapter.getCount(); i++) {
				Device device = MediaServerAdapter.getItem(i);
				String tmpuuid = device.getIdentity().getUdn().toString();
				if (tmpuuid != null) {
					if (tmpuuid.equals(uuid)) {
						media = device;
						break;
					}
				}
			}
			if (null != media)
				MediaServerAdapter.remove(media);

			return media;

		} finally {
			lock.writeLock().unlock();
		}
	} 
 
	public void resetDlnaPlayerData(Application application) { 
		lock.writeLock().lock();
		try {
			// Replaces the adapter with an empty one. Views still attached to the old adapter stop
			// seeing updates.
			MediaServerAdapter = new ArrayAdapter<Device> ( application, android.R.layout.simple_list_item_1);  
		} finally {
			lock.writeLock().unlock();
		}
	}

}
