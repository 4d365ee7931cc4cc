/*
 * Keeps two separate ArrayAdapter lists of Cling Devices, listAdapter and deviceAdapter, plus a
 * public current selection, in one app-wide instance. init must run before the other methods.
 * Until then both adapters are null, and every method except findDevice would dereference null.
 * Lookups by UDN compare each device identity's UDN string. Upserts replace a matching device at
 * its existing index, so the order stays stable. Every method goes through the same ReentrantLock.
 */
package com.android.wiimu.upnp;

import android.app.Application;
import android.widget.ArrayAdapter;

import java.util.concurrent.locks.ReentrantLock;

import org.teleal.cling.model.meta.Device;

public class DeviceListManager {

    /**
     * Built once when the class loads.
     */
    private static DeviceListManager instance = new DeviceListManager();
    ReentrantLock lock = new ReentrantLock();

    private ArrayAdapter<Device> listAdapter;
    private ArrayAdapter<Device> deviceAdapter;
    /**
     * Cleared to null by init. No other method here reads or writes it.
     */
    public Device selectedDevice;
    public String selectedUdn;


    private  DeviceListManager() {

    }

    public static DeviceListManager getInstance() {
        return instance;
    }


    /**
     * Creating new adapters drops anything added before. The Application is used as the context
     * for the simple_list_item_1 row layout.
     */
    public void init(Application application) {

        lock.lock();

        try {
            deviceAdapter = new ArrayAdapter<Device>(application, android.R.layout.simple_list_item_1);
            listAdapter   = new ArrayAdapter<Device>(application, android.R.layout.simple_list_item_1);
            selectedDevice = null;
            selectedUdn = null;
        }
        finally {
            lock.unlock();
        }
    }

    public int getListCount() {
        lock.lock();
        try {
            return listAdapter.getCount();
        }
        finally {
            lock.unlock();
        }

    }


    /**
     * Returns the adapter itself. The lock covers only reading the reference, so changes made
     * through the returned adapter happen outside the lock.
     */
    public ArrayAdapter<Device> getListAdapter() {
        lock.lock();
        try {
            return listAdapter;
        }
        finally {
            lock.unlock();
        }

    }


    /**
     * getPosition matches with equals. A match is removed and reinserted at the same index; for
     * example, a device at position 2 stays at 2 with the new object. A new device is appended at
     * the end.
     */
    public synchronized void upsertListDevice(Device device) {

        lock.lock();

        try {
            int position = listAdapter.getPosition(device);
            if(position >= 0) {
                listAdapter.remove(device);
                listAdapter.insert(device, position);
            }
            else {
                listAdapter.add(device);
            }
            listAdapter.notifyDataSetChanged();
        }
        finally {
            lock.unlock();
        }
    }

    /**
     * notifyDataSetChanged is called even when the device was not in the list.
     */
    public synchronized void removeListDevice(Device device) {
        lock.lock();

        try {
            int position = listAdapter.getPosition(device);
            if(position >= 0) {
                listAdapter.remove(device);
            }
            listAdapter.notifyDataSetChanged();
        }
        finally {
            lock.unlock();
        }

    }

    public void clearListDevices() {
        lock.lock();
        try {
            listAdapter.clear();
        }
        finally {
            lock.unlock();
        }
    }

    /**
     * Scans deviceAdapter in order and removes the first device whose UDN string equals udn.
     * Returns that device, or null if none matches. A null udn never matches, because equals(null)
     * is false.
     */
    public Device removeDevice(String udn) {
        lock.lock();

        try {

            Device device = null;

            for(int i = 0; i < deviceAdapter.getCount(); i++) {
                Device deviceTemp = deviceAdapter.getItem(i);
                String deviceTempUDN = deviceTemp.getIdentity().getUdn().toString();
                if(deviceTempUDN != null && deviceTempUDN.equals(udn)) {
                    device = deviceTemp;
                    break;
                }
            }
            if(device != null) {
                deviceAdapter.remove(device);
            }

            return device;
        }
        finally {
            lock.unlock();
        }
    }


    public void clearDevices() {
        lock.lock();
        try {
            deviceAdapter.clear();
        }
        finally {
            lock.unlock();
        }
    }




    public ArrayAdapter<Device> getDeviceAdapter() {
        lock.lock();
        try {
            return deviceAdapter;
        }
        finally {
            lock.unlock();
        }
    }


    /**
     * Returns null when the adapter is null or empty, or when udn is null. Entries with no
     * identity are skipped, not treated as errors.
     */
    public  Device findDevice(String udn) {

        lock.lock();

        // This check sits outside the try/finally, so the lock has to be released by hand before
        // this early return.
        if(deviceAdapter == null || deviceAdapter.getCount() == 0) {
            lock.unlock();
            return null;
        }

        Device resultDevice = null;
        try{
            for(int i = 0;i < deviceAdapter.getCount(); i++) {
                Device temporaryDevice;
                temporaryDevice = deviceAdapter.getItem(i);
                if(temporaryDevice == null || temporaryDevice.getIdentity() == null) {
                    continue;
                }
                String temporaryDeviceUdn = temporaryDevice.getIdentity().getUdn().toString();
                if(temporaryDeviceUdn == null || udn == null) {
                    continue;
                }

                if(temporaryDeviceUdn.equals(udn)) {
                    resultDevice = temporaryDevice;
                    break;
                }
            }
        }
        finally {
            lock.unlock();
        }

        return resultDevice;
    }


    /**
     * Same replace-in-place or append logic as upsertListDevice, applied to deviceAdapter.
     */
    public synchronized void upsertDevice(Device device) {

        lock.lock();
        try {
            int position = deviceAdapter.getPosition(device);
            if(position >= 0) {
                deviceAdapter.remove(device);
                deviceAdapter.insert(device, position);
            }
            else {
                deviceAdapter.add(device);
            }
            deviceAdapter.notifyDataSetChanged();
        }
        finally {
            lock.unlock();
        }
    }
}
