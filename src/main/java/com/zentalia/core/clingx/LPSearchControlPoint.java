/*
 * Singleton that drives periodic UPnP search and ties the Wi-Fi multicast lock to foreground
 * state. search() records the context and max age from its param, then starts two 5-second timers.
 * One timer sends search requests through searchTemplate while openMulti is true. The other checks
 * whether the app is in the foreground and opens or closes the multicast lock. initUpnp resets
 * both device lists, creates the template and browse listener once, and binds the service.
 * mContext comes only from search(), which openMultiLock needs, and destroy cancels both timers.
 */
package com.zentalia.core.clingx;

import android.app.Application;
import android.content.Context;
import android.net.wifi.WifiManager;

import com.android.wiimu.upnp.UpnpSearchManager;
import com.zentalia.core.app.LPDeviceManager;
import com.zentalia.core.app.LPDeviceManagerObserver;
import com.zentalia.core.app.LPDeviceManagerParam;

import java.util.Arrays;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.locks.ReentrantLock;

import org.teleal.cling.android.AndroidUpnpService;
import org.teleal.cling.model.meta.Device;
import org.teleal.cling.model.meta.LocalDevice;
import org.teleal.cling.model.meta.RemoteDevice;
import org.teleal.cling.registry.Registry;

/**
 * 设备搜索控制点,负责定时发送UPNP搜索请求并根据前后台状态管理MulticastLock.
 */
public class LPSearchControlPoint {

	/**
	 * Volatile so the unsynchronized read in getInstance sees a fully constructed object.
	 */
	private static volatile LPSearchControlPoint		instance;
	/**
	 * Set and cleared by LPControlPointSearchTemplate's service connection callbacks.
	 */
	public static AndroidUpnpService		upnpservice;
	private Application mContext;
	private LPBrowseRegistryListener		registryListener	= null;
	private LPControlPointSearchTemplate	searchTemplate		= null;
	/**
	 * Rewritten by the foreground timer on every 5-second tick.
	 */
	public static boolean					forceGround			= true;
	private WifiManager						wifiManager;
	/**
	 * Defaults to 60 and is overwritten by search(); initUpnpSearch reads it before binding, so
	 * search() must come first for a new value to apply.
	 */
	private int								maxMaintainAgeSeconds=60;
	/**
	 * Checked by the search timer on each tick. It is written under multiLock but read by the
	 * timer without it.
	 */
	private boolean openMulti = true ;
	private WifiManager.MulticastLock		multicastLock;
	private ReentrantLock multiLock = new ReentrantLock() ;
	private Timer forcegroundTimer ;

	@SuppressWarnings("rawtypes")
	private LPSearchControlPoint() {
	}

	/**
	 * Double-checked locking on a volatile field; the fast path reads it without
	 * synchronization.
	 */
	public static LPSearchControlPoint getInstance() {
		if (instance == null) {
			synchronized (LPSearchControlPoint.class) {
				if (instance == null) {
					instance = new LPSearchControlPoint();
				}
			}
		} 
		return instance;
	}
	Timer upnpSearchTimer = null;  
	
	/**
	 * Background time in milliseconds after which backgroundSleep is set.
	 */
	private final long MAX_BACKGROUND_TIME = 56000;  
	static public  boolean backgroundSleep =false;//处于后台超过MAX_BACKGROUND_TIME后置为true
	/**
	 * Reset by each openMultiLock. Example: with ticks every 5 s, an app that goes to the
	 * background just after a foreground tick reaches more than 56000 ms at about the twelfth
	 * tick, 60 s later.
	 */
	private long 	preTime = System.currentTimeMillis();
	private void startForcegroundTimer() { 
		// Cancelling the old timer keeps a single foreground checker when search() is called
		// again.
		if (null != forcegroundTimer) {
			forcegroundTimer.cancel();
		}
		forcegroundTimer = new Timer();
		forcegroundTimer.schedule(new TimerTask() {
            @Override
            public void run() { 
            	forceGround = LPDeviceManager.getInstance().isAppOnForeground();
                if(forceGround) 
                { 
                	openMultiLock();

                	
                }
                else
                { 
                	long time = System.currentTimeMillis();
                	if(time - preTime > MAX_BACKGROUND_TIME )
                	{
                		backgroundSleep = true;
                	}  
                	closeMultiLock();
                		
                }
                
            }
        }, 0L, 5000L);
	} 
	/**
	 * 定时发送UPNP搜索报文.
	 * 
	 * <p>
	 * 首次延迟1.5秒触发，之后每5秒发送一次; 仅在MulticastLock开启时发送.
	 */
	private void executeUpnpSearchByTimer(final String[] searchKeys) { 

		// A cancelled Timer cannot schedule new tasks, so a fresh one is always created below.
		if (null != upnpSearchTimer) {
			upnpSearchTimer.cancel();
			upnpSearchTimer = null;
		}

		if (null == upnpSearchTimer) { 
			upnpSearchTimer = new Timer();
		}

		TimerTask task = new TimerTask() { 
			@Override
			public void run() {  
					if (null != getLPSearchTemplate() ) {
						/*
						 * 仅在MulticastLock开启(app处于前台)时发送搜索请求
						 */
						if (openMulti) { 
							// A null or empty key array falls back to the plain search call.
							if (null != searchKeys && searchKeys.length > 0) {
								List<String> strs = Arrays.asList(searchKeys);
								if (null != strs && strs.size() > 0)
									getLPSearchTemplate().executeUpnpSearchX(strs);
								else
									getLPSearchTemplate().executeUpnpSearch();
							} else
								getLPSearchTemplate().executeUpnpSearch();
						} 
						
						
					}  

		
			}  

		};
		// Fixed-rate scheduling means that runs delayed by a busy timer thread catch up in quick
		// succession.
		upnpSearchTimer.scheduleAtFixedRate(task, 1500, 5000);
	}

	/**
	 * 开启定时搜索及前后台状态检测
	 * 
	 * @param normalSearchKey APP 需要针对自己的类型进行定义常量
	 * @param managerLister
	 */
	private void upnpSearch(String[] normalSearchKey, LPDeviceManagerObserver managerLister) {

		// The foreground check starts at once while the first search waits 1.5 s, so the lock
		// state is normally updated before searching starts.
		executeUpnpSearchByTimer(normalSearchKey);
		startForcegroundTimer();

	}
	/**
	 * openMulti is cleared first so the search timer stops sending. The isHeld check keeps release
	 * from being called on a lock that is not held.
	 */
	public void closeMultiLock() {
		multiLock.lock();
		openMulti = false;
		if(null != multicastLock && multicastLock.isHeld())
		{  
			multicastLock.release();
		}
		multiLock.unlock();
	}

	/**
	 * Both fields are reset, so a later search() creates new timers.
	 */
	public void destroy() {
		if (null != upnpSearchTimer) {
			upnpSearchTimer.cancel();
			upnpSearchTimer = null;
		}
		if (null != forcegroundTimer) {
			forcegroundTimer.cancel();
			forcegroundTimer = null;
		}
	}

	public LPBrowseRegistryListener getLPBrowseListener() {
		return registryListener;
	}

	public LPControlPointSearchTemplate getLPSearchTemplate() {
		return searchTemplate;
	}
	/**
	 * 获取注册表维护时间 (默认60秒)
	 */
	public int getRegisterItemMaintainMaxAgeSeconds(){
		return  maxMaintainAgeSeconds;
	}

	public UpnpSearchManager getWiimuUpnpTemplate() {
		return null ;
	}

	public void initUpnp(Application application,
			LPDeviceManagerObserver managerLister, InitUpnpListener listner) {

		LPDlnaPlayerData.me().resetDlnaPlayerData(application);
		LPDlnaMediaServerData.me().resetDlnaPlayerData(application);
		// Created only on the first call. Later calls reuse the existing listener, so a different
		// managerLister passed to them is ignored.
		if (null == searchTemplate)
			searchTemplate = new LPControlPointSearchTemplate(mContext);

		if (null == registryListener)
			registryListener = new LPBrowseRegistryListener(managerLister);
		// Set before binding so the connect callback passes this listener to the registry.
		searchTemplate.setRegistryListener(registryListener);
		searchTemplate.initUpnpSearch(application, listner);

	}

	/**
	 * 获取MulticastLock并允许发送搜索请求
	 */
	public void openMultiLock() {
		// Marks the last time the app was seen in the foreground, for the background timeout.
		preTime = System.currentTimeMillis();

		multiLock.lock();
		try {
		openMulti = true ;
		// Created lazily with mContext, which is set only when search() is given a non-null param.
		if (null==multicastLock) {

			wifiManager = (WifiManager) mContext.getApplicationContext()
					.getSystemService(Context.WIFI_SERVICE);
			this.multicastLock = wifiManager.createMulticastLock(this
					.getClass().getSimpleName());

		}
		// The isHeld check keeps the lock's count at one across repeated foreground ticks, so the
		// single release in closeMultiLock frees it.
		if (!multicastLock.isHeld())
		{ 
			multicastLock.acquire();
		} 
		} finally {
			multiLock.unlock();
		}
	}

	/**
	 * 从注册表中移除所有当前的设备.
	 */
	public void removeAndrefreshDevices() {

		// Returns quietly until the template exists and the service is bound.
		LPControlPointSearchTemplate tmp = getLPSearchTemplate();
		if (null == tmp) {
			return;
		}
		Registry regs = tmp.getRegistryListener();
		if (null == regs) {
			return;
		}

		// Local and remote devices go to different registry calls; devices of other types are
		// skipped.
		for (Device dev : regs.getDevices()) {
			AndroidUpnpService service = tmp.getUpnpService();
			if (null == service || null == dev) {
				continue;
			}
			if (dev instanceof LocalDevice) {
				service.getRegistry().c((LocalDevice) dev);
				continue;
			}
			if (dev instanceof RemoteDevice) {
				service.getRegistry()
						.r((RemoteDevice) dev);
			}
		}
	}
	/**
	 * 重新刷新sdk内持有的列表.
	 */
	public void researchUpnpDevices() {  
		// The registry is null until the service is bound, in which case nothing happens.
		Registry regs = getLPSearchTemplate().getRegistryListener();
		if (null != regs) {
			regs.k();
			regs.w();  
		}
	}
	 
	/**
	 * 开启LPSearchControlPoint搜索流程
	 * 
	 * @param param 搜索参数(context及注册表维护时间)
	 * @param normalSearchKey APP 需要针对自己的类型进行定义常量
	 * @param managerLister
	 */
	public void search( LPDeviceManagerParam param	,
			String[] normalSearchKey, LPDeviceManagerObserver managerLister) {

		// A null param keeps the earlier context and max age.
		if (null != param) {
			mContext = param.context;
			maxMaintainAgeSeconds=param.registerMaintainMaxAgeSeconds;
		}
 
		upnpSearch(normalSearchKey, managerLister);
	}

}
