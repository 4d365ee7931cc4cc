/*
 * Manages alarms on one device through UPnP actions and reports results to an LPAlarmListener.
 * Each call resolves the current Device from the LPDevice's UPnP UUID. addAlarm reads a JSON
 * object with backupQueue and keyMapping. When backupQueue is non-empty, it backs up the play
 * queue first and applies keyMapping only after the backup succeeds. Otherwise it applies
 * keyMapping directly. editAlarm and setAlarmSwitchOn go through addAlarm. When no device is
 * found, most methods return without calling the listener at all.
 */
package com.zentalia.alarm;

import android.text.TextUtils;

import com.android.wiimu.upnp.IWiimuActionCallback;
import com.android.wiimu.upnp.impl.ControlPointHelper;
import com.zentalia.core.clingx.LPDlnaPlayerData;
import com.zentalia.core.device.LPDevice;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;
import org.teleal.cling.model.meta.Device;

public class LPDeviceAlarm {


	private LPDevice lpDevice = null;
	
	
	public LPDeviceAlarm(LPDevice lpDevice) {
		this.lpDevice = lpDevice;
	}
	
	/**
	 * Returns without calling the callback if the device is unknown or timeSting is empty, so an
	 * addAlarm relying on it never hears back. An exception thrown while sending is passed to
	 * callback.failure.
	 */
	private void backupQueue(String timeSting,final IWiimuActionCallback callback)
	{
		Device device = getDevice();
		if(null == device)
			return;
		
		if(TextUtils.isEmpty(timeSting))
			return;
		
		try {
			ControlPointHelper.getPlayQueue().backupQueue(timeSting, device, callback);
		} catch (Exception e) {
			e.printStackTrace();
			if(null != callback) {
				callback.failure(e);
			}
		}
		
	}
	
	private Device getDevice() {
		if(null == this.lpDevice) 
			return  null;
		// The lookup runs on every call, so it reflects whichever renderers are known at that
		// moment.
		return LPDlnaPlayerData.me().getMediaRenderByuuid(this.lpDevice.getUpnpUUID());
	}
	
	private void getAlarmQueue(final IWiimuActionCallback listener) {
		Device device = getDevice();
		if(null == device)
			return;
		
		try {
			// Requests the fixed queue name TotalAlarmQueue. A send exception is only printed, so
			// the listener is not notified.
			ControlPointHelper.getRenderingControl().getAlarmQueue("TotalAlarmQueue", device, listener);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	
	private void setAlarmQueue(String alarmInfo,final  LPAlarmListener listener) {
		Device device = getDevice();
		if(null == device)
			return;
		
		try {
			ControlPointHelper.getRenderingControl().setAlarmQueue(alarmInfo, device, new IWiimuActionCallback() {
				@Override
				public void success(Map result) {
					if(null != listener) {
						listener.onSuccess(result.toString());
					}
				}
				
				@Override
				public void failure(Exception e) {
					if(null != listener) {
						listener.onFail(e);
					}
				}
			});
		} catch (Exception e) {
			e.printStackTrace();
			if(null != listener) {
				listener.onFail(e);
			}
		}
	}
	
	
	public static void  applyAlarmQueue(LPDeviceAlarm lpDeviceAlarm,String alarmStr,LPAlarmListener listener) {
		lpDeviceAlarm.setAlarmQueue(alarmStr, listener);
	}

	public void addAlarm(String alarmStr,final LPAlarmListener listener) {
		try {
			JSONObject jo = new JSONObject(alarmStr);
			// Both keys must exist even if one is empty. For example,
			// {"backupQueue":"","keyMapping":"K"} skips the backup and sends K straight to
			// setAlarmQueue.
			if(!jo.has("backupQueue") || !jo.has("keyMapping")) {
				if(null != listener) {
					listener.onFail(new Exception("Alarm message error"));
				}
				return;
			}
			final String backupQueue = jo.getString("backupQueue");
			final String keyMapping =  jo.getString("keyMapping");
			if(TextUtils.isEmpty(backupQueue)) {
				setAlarmQueue(keyMapping, listener);
			}else {
				// The backup must finish before the alarm queue is set. If the backup fails,
				// keyMapping is never applied.
				backupQueue(backupQueue, new IWiimuActionCallback() {
					
					@Override
					public void success(Map result) {
						applyAlarmQueue(LPDeviceAlarm.this, keyMapping, listener);
					}
					
					@Override
					public void failure(Exception e) {
						if(null != listener) {
							listener.onFail(e);
						}
					}
				});
			}
		} catch (JSONException e) {
			e.printStackTrace();
			if(null != listener) {
				listener.onFail(e);
			}
		}
		
		
	}
	
	public void deleteAlarm(String timeSting,final LPAlarmListener listener) {
		final Device device = getDevice();
		if(null == device)
			return;
		
		if(TextUtils.isEmpty(timeSting))
			return;

		 try {
			 // If the device is unknown, timeSting is empty, or sending throws, the listener is
			 // not notified.
			 ControlPointHelper.getRenderingControl().deleteAlarmQueue(timeSting, device, new IWiimuActionCallback() {
				 @Override
				 public void success(Map result) {
					 if(null != listener) {
						 listener.onSuccess(result.toString());
					 }
				 }
				 
				 @Override
				 public void failure(Exception e) {
					 if(null != listener) {
						 listener.onFail(e);
					 }
				 }
			 });
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	
	public void getAlarms(final LPAlarmListener listener) {
		getAlarmQueue(new IWiimuActionCallback() {
			
			@Override
			public void success(Map result) {
				// Success requires a non-null map containing AlarmContext, whose string form is
				// delivered. Otherwise onFail receives the whole map in its message.
				if(null != result && result.containsKey("AlarmContext")) {
					String value = result.get("AlarmContext").toString();
					if(null != listener) {
						listener.onSuccess(value);
					}
				}else {
					if (null != listener){
						listener.onFail(new Exception("AlarmContext Error:"+result));
					}
				}
			}
			
			@Override
			public void failure(Exception e) {
				if(null != listener) {
					listener.onFail(e);
				}
			}
		});
	}

	
	public void editAlarm(String alarmStr,LPAlarmListener listener) {
		addAlarm(alarmStr, listener);
	}
	
	
	/**
	 * An empty alarmStr returns without calling the listener. Any other value behaves exactly like
	 * addAlarm.
	 */
	public void setAlarmSwitchOn(String alarmStr,LPAlarmListener listener) {
		if(TextUtils.isEmpty(alarmStr))
			return;
		addAlarm(alarmStr, listener);
	}

}
