/*
 * Turns UPnP device metadata and device-reported JSON into the app's DeviceInfo and DeviceStatus2
 * beans, and classifies devices by their UPnP type. convertDeviceItem builds a DeviceInfo from a
 * Cling Device's identity. getMasterDeviceStatus fills a DeviceStatus2 from one status JSON
 * object, and getSlaveDevices turns that object's slave_list array into DeviceInfo entries with
 * the slave role. Each converter catches every Throwable and returns what it built so far, so
 * callers get a non-null result that may be only partly filled.
 */
package com.android.wiimu.utils;

import bean.DeviceInfo;
import bean.DeviceStatus2;

import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.teleal.cling.model.meta.Device;
import org.teleal.cling.model.meta.DeviceIdentity;

public class WiimuDeviceUtils {
	/**
	 * convert Device item to the DeviceInfo item
	 * @param item
	 * @return
	 */
	public  static DeviceInfo convertDeviceItem(Device item){
		//create a DeviceInfo item
		DeviceInfo deviceInfo=new DeviceInfo();
		try {
			// A null item throws here; the exception is caught and an empty DeviceInfo is
			// returned.
			DeviceIdentity identy = item.getIdentity();
			//set udn
			deviceInfo.udn = identy.getUdn().toString();
			String url=identy.toString();
			// When the identity text has no Descriptor part, only udn is set.
			if(!url.contains("Descriptor")){
				return deviceInfo;
			}
			//get the location for the ip address
			url = url.substring(url.indexOf("Descriptor")+11);
			url = new URL(url).getHost();
			deviceInfo.deviceStatus.ip = url;
		} catch (Throwable e) {
		}
		return deviceInfo;
	}
	
	/**
	 * get the master DeviceStatus2
	 * @param from_wmpdevice
	 * @return
	 */
	public static DeviceStatus2 getMasterDeviceStatus(String from_wmpdevice){
		DeviceStatus2 deviceStatus2=new DeviceStatus2();
		try {
			//make from_wmpdevice to JSONObject
			JSONObject jsonObject = new JSONObject(from_wmpdevice);
			String temp = "";
			// Each key is read only when present, so an absent key leaves its field at the value
			// the DeviceStatus2 constructor gives it; only apcli0, ssid, upnp_version,
			// new_version, NewVer, securemode and security set fields on the result.
			if( jsonObject.has("uuid")){
				temp = jsonObject.getString("uuid");
			}
			
			if( jsonObject.has("apcli0")){
				temp = jsonObject.getString("apcli0");
				deviceStatus2.ip = temp;
			}
			
			if( jsonObject.has("ssid")){
				temp = jsonObject.getString("ssid");
				deviceStatus2.wifiSsid = temp;
			}
			
			if( jsonObject.has("hideSSID")){
				temp = jsonObject.getString("hideSSID");
			}
			
			if( jsonObject.has("upnp_uuid")){
				temp = jsonObject.getString("upnp_uuid");
			}
			
			if( jsonObject.has("GroupName")){
				temp = jsonObject.getString("GroupName");
			}
			
			if( jsonObject.has("project")){
				temp = jsonObject.getString("project");
			}
			
			if( jsonObject.has("mcu_ver")){
				temp = jsonObject.getString("mcu_ver");
			}
			
			if( jsonObject.has("mcu_ver_new")){
				temp = jsonObject.getString("mcu_ver_new");
			}
			
			if( jsonObject.has("Release")){
				temp = jsonObject.getString("Release");
			}
			
			if( jsonObject.has("build")){
				temp = jsonObject.getString("build");
			}
			
			if( jsonObject.has("VersionUpdate")){
				temp = jsonObject.getString("VersionUpdate");
			}
			
			if( jsonObject.has("upnp_version")){
				temp = jsonObject.getString("upnp_version");
				deviceStatus2.upnpVersion = temp;
		    }
			
			if( jsonObject.has("new_version")){
				temp = jsonObject.getString("new_version");
				deviceStatus2.newVer = temp;
		    }
			
			// This is checked after new_version, so when both keys are present the NewVer value is
			// the one left in newVer.
			if( jsonObject.has("NewVer")){
				temp = jsonObject.getString("NewVer");
				deviceStatus2.newVer = temp;
		    }
			
			if( jsonObject.has("DeviceName")){
				temp = jsonObject.getString("DeviceName");
		    }
			
			if( jsonObject.has("hardware")){
				temp = jsonObject.getString("hardware");
			}
			
			if( jsonObject.has("firmware")){
				temp = jsonObject.getString("firmware");
			}
			
			if( jsonObject.has("WifiChannel")){
				temp = jsonObject.getString("WifiChannel");
			}
			
			if( jsonObject.has("eth2")){
				temp = jsonObject.getString("eth2");
			}
			
			if( jsonObject.has("internet")){
				// One try covers every key, so any exception thrown by a getInt, parseInt or hex
				// conversion from here on skips all later keys, including securemode and security.
				int value = jsonObject.getInt("internet");
			}
			
			if( jsonObject.has("netstat")){
				int value = jsonObject.getInt("netstat");
			}
			
			if( jsonObject.has("language")){
				temp = jsonObject.getString("language");
			}
			
			if( jsonObject.has("languages")){
				temp = jsonObject.getString("languages");
				long value = ByteIntConverter.hexToLong(temp);
			}
			
			if( jsonObject.has("Release")){
				temp = jsonObject.getString("Release");
			}
			
			if( jsonObject.has("RSSI")){
				temp = jsonObject.getString("RSSI");
			}
			
			if(jsonObject.has("securemode")){
				temp = jsonObject.getString("securemode");
				deviceStatus2.wifiAuth = temp;
		    }
			// If wifiAuth is null at this point, the call throws, the Throwable catch takes over,
			// and the later keys are skipped.
			if(!deviceStatus2.wifiAuth.equals("0")){
				if(jsonObject.has("psk")){
					temp = jsonObject.getString("psk");
				}
			}

			
			if(jsonObject.has("uart_pass_port")){
				temp = jsonObject.getString("uart_pass_port");
				// e.g. "8899" parses to 8899; a non-numeric value throws NumberFormatException,
				// which ends the parse early.
				int port = Integer.parseInt(temp);
		    }
			
			if( jsonObject.has("communication_port")){
				temp = jsonObject.getString("communication_port");
				int port = Integer.parseInt(temp);
			}
			
			if( jsonObject.has("streams")){
				temp = jsonObject.getString("streams");
				long value = ByteIntConverter.hexToLong(temp);;
			}
			
			if( jsonObject.has("streams_all")){
				temp = jsonObject.getString("streams_all");
				long b = ByteIntConverter.hexToLong(temp);
				int value = (int)b;
				String binaryStr = Long.toBinaryString(value);
				StringBuffer reverseBinaryStr = new StringBuffer(binaryStr).reverse();
			}
			
			if( jsonObject.has("external")){
				temp = jsonObject.getString("external");
				long value = ByteIntConverter.hexToLong(temp);;
			}
			
			if( jsonObject.has("preset_key")){
				int value = jsonObject.getInt("preset_key");
			}
			
			if( jsonObject.has("plm_support")){
				temp = jsonObject.getString("plm_support");
				long value = ByteIntConverter.hexToLong(temp);
			}
			
			if( jsonObject.has("usb")){
				temp = jsonObject.getString("usb");
			}
			
			if( jsonObject.has("capability")){
				temp = jsonObject.getString("capability");
				long value = ByteIntConverter.hexToLong(temp);
			}
			
			if( jsonObject.has("cap1")){
				temp = jsonObject.getString("cap1");
				long value = ByteIntConverter.hexToLong(temp);
			}
			
			if( jsonObject.has("time")){
				temp = jsonObject.getString("time");
			}
			
			if( jsonObject.has("alexa_ver")){
				temp = jsonObject.getString("alexa_ver");
			}
			
			if( jsonObject.has("iheartradio_new")){
				temp = jsonObject.getString("iheartradio_new");
			}
			
			if( jsonObject.has("tvs_ver")){
				temp = jsonObject.getString("tvs_ver");
			}
			
			if( jsonObject.has("dueros_ver")){
				temp = jsonObject.getString("dueros_ver");
			}
			
			if( jsonObject.has("auth")){
				temp = jsonObject.getString("auth");
			}
			
			if( jsonObject.has("encry")){
				temp = jsonObject.getString("encry");
			}
			
			if( jsonObject.has("region")){
				temp = jsonObject.getString("region");
			}
			
			if( jsonObject.has("date")){
				temp = jsonObject.getString("date");
			}
			
			if( jsonObject.has("tz")){
				int value = jsonObject.getInt("tz");
			}
			
			if( jsonObject.has("tz2")){
				int value = jsonObject.getInt("tz2");
			}
			
			if( jsonObject.has("security")){
				temp = jsonObject.getString("security");
				deviceStatus2.hasPwd = temp;
		    }

			if( jsonObject.has("device_status")){
				int value = jsonObject.getInt("device_status");
			}
			
			if( jsonObject.has("AlexaStatus")){
				int value = jsonObject.getInt("AlexaStatus");
			}
			
			if( jsonObject.has("IotStatus")){
				int value = jsonObject.getInt("IotStatus");
			}
			
			if( jsonObject.has("MAC")){
				temp = jsonObject.getString("MAC");
			}
			
		} catch (JSONException e) {
			// JSON errors are printed and other Throwables are dropped; in both cases the partly
			// filled status is returned.
			e.printStackTrace();
		}catch (Throwable e) {}
		return deviceStatus2;
	}
	
	
	
	/**
	 * Returns an empty list when the text fails to parse, has no slave_list, or the array is
	 * empty.
	 */
	public static List<DeviceInfo> getSlaveDevices(String from_wmpdevice){
		List<DeviceInfo> deviceListTemp=new ArrayList<DeviceInfo>();
		try {
			//make from_wmpdevice to JSONObject
			JSONObject jsonObject = new JSONObject(from_wmpdevice);
			//先判断是否包含有该键值对
			if( !jsonObject.has("slave_list")){
				return deviceListTemp;
			}
			//从JSONObject中取得json数组
			JSONArray  slaveListSrc = jsonObject.getJSONArray("slave_list");
			//判断数组是否为空
			if(slaveListSrc==null||slaveListSrc.length()==0){
				return deviceListTemp;
			}
			int size = slaveListSrc.length();
			//遍历元素生成DeviceInfo并附加到deviceListTemp
			for(int i=0; i<size; i++){
				 // Each entry gets its own DeviceInfo and DeviceStatus2, and the status replaces
				 // whatever deviceStatus the DeviceInfo constructor created.
				 DeviceInfo deviceInfo=new DeviceInfo();
				 DeviceStatus2 deviceStatus2 = new DeviceStatus2();
				//从JSONArray中取得json元素
				JSONObject slaveJson = slaveListSrc.getJSONObject(i);
				//获得子字段的值
				String s = "";
				
				if( slaveJson.has("uuid")){
					s = slaveJson.getString("uuid");
				}
				
				if( slaveJson.has("ip")){
					s = slaveJson.getString("ip");
					deviceStatus2.ip = s;
				}
				
				if( slaveJson.has("ssid")){
					s = slaveJson.getString("ssid");
					deviceStatus2.wifiSsid = s;
				}
				
				if( slaveJson.has("name")){
					s = slaveJson.getString("name");
			    }
				
				if( slaveJson.has("version")){
					s = slaveJson.getString("version");
				}
				
				// "0" means unmask and any other value means mask; when the key is absent,
				// maskState stays as the constructor set it.
				if( slaveJson.has("mask")){					
					s = slaveJson.getString("mask");
					if(s.equals("0")){
						deviceInfo.maskState = "unmask";
					}
					else{
						deviceInfo.maskState = "mask";
					}
				}
				
				// Every entry is tagged slave whatever its JSON holds.
				deviceInfo.role = "slave";
				deviceInfo.deviceStatus = deviceStatus2;
				//将deviceInfo添加到deviceListTemp
				deviceListTemp.add(deviceInfo);
			}
			
		} catch (JSONException e) {
			// A failing element ends the loop but keeps the entries already added, e.g. a
			// three-element slave_list whose second element is not an object returns a list of
			// one.
			e.printStackTrace();
		}catch (Throwable e) {}
		return deviceListTemp;
	}
	
	public static boolean isMediaRenderDevice(Device device){
		boolean value = false;
		if(device == null){
			return false;
		}
		try {
			// getType() on the DeviceType gives the bare type name, e.g. MediaRenderer from
			// urn:schemas-upnp-org:device:MediaRenderer:1; it is compared case-insensitively, and
			// any exception, such as a null type, yields false.
			String deviceRenderType = device.getType().getType();
			if (deviceRenderType.toUpperCase().equals(("MediaRenderer"
					.toUpperCase()))) {
				value = true;
			}
		} catch (Exception e) {
			value = false;
		}
		return value;
	}
	
	public static boolean isMediaServerDevice(Device device){
		boolean value = false;
		if(device == null){
			return false;
		}
		try {
			// This is the same test as isMediaRenderDevice, made against MediaServer.
			String deviceServerType = device.getType().getType();
			if (deviceServerType.toUpperCase().equals(("MediaServer"
					.toUpperCase()))) {
				value = true;
			}
		} catch (Exception e) {
			value = false;
		}
		
		return value;
	}
	
	public static String makeSSIDNoneQuoted(String ssid){
		if(ssid == null){
			return null;
		}
		// Removes every double quote, inner ones included, then trims, e.g. "\"My AP\" " becomes
		// "My AP".
		ssid = ssid.replace("\"", "");
		return ssid.trim();
	}
	
}
