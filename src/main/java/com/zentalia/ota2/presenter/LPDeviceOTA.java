/*
 * Runs a firmware and MCU over-the-air update on one device. firmwareStartUpdate works out the
 * target versions and the time budget for each phase, asks the device to start, then
 * getDeviceUpdateStatus polls the download status every five seconds. Each poll result goes first
 * through firmwareUpdateTimeoutWithStatus, which picks the phase budget and estimates the
 * remaining time, then through updateUI, which turns elapsed time into download, write and reboot
 * percentages for the LPOTAListener. Polling stops once isNotNeedRetry is set by
 * firmwareUpdateFailed or firmwareUpdateFinish. firmwareUpdateFinish re-reads the device and
 * reports success only if its firmware and MCU versions match the targets.
 */
package com.zentalia.ota2.presenter;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;


import com.zentalia.core.app.LPDeviceManager;
import com.zentalia.core.device.LPDevice;
import com.zentalia.core.model.LPDeviceStatus;
import com.zentalia.log.ZentaliaLog;
import com.zentalia.network.HttpRequestUtils;
import com.zentalia.network.IOkHttpRequestCallback;
import com.zentalia.network.OkHttpResponseItem;
import com.zentalia.ota2.model.LPOTAConfiguration;
import com.zentalia.ota2.model.OTAStatus;
import com.zentalia.request.LPRequestAction;
import com.zentalia.request.LPRequestUrl;
import com.zentalia.request.RequestItem;

import java.io.UnsupportedEncodingException;

/**
 * Holds the state of one device's update run; callers create it with the device, then call
 * firmwareStartUpdate.
 */
public class LPDeviceOTA {
    private static final String TAG = "LPDeviceOTA";
    /**
     * Poll retries are posted to the main thread, so every poll after the first runs there and
     * skips the one-second sleep.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * Status polls that fail in a row before any phase budget is set; the fourth such failure ends
     * the update.
     */
    private static final int MAX_FAILED_COUNT =4;
    private int failedCount =0;
    /**
     * How long the device may keep reporting status 0, counted from lBeginTimer, before the update
     * is reported failed: 120000 ms.
     */
    private long MAX_REQUEST_TIMEOUT =1000*120;
    private long lBeginTimer;
    private LPDevice deviceItem =null;
    private LPOTAListener otaListener;
    private String version ="1.0.0";
    /**
     * Last status whose code differed from the one before it; it is reported on start and poll
     * failures, and updateUI raises its progress, which makes it the baseline for detecting
     * progress changes.
     */
    private OTAStatus lastStatus =new OTAStatus(8, 0);
    /**
     * Budget in ms for the current phase, measured from startTime; Integer.MAX_VALUE means no
     * download, write or reboot phase has been seen yet.
     */
    private long maxTimeout =Integer.MAX_VALUE;
    /**
     * Start of the current phase timer; status changes and download progress reset it.
     */
    private long startTime =System.currentTimeMillis();
    /**
     * Set on failure or finish; queued polls check it when they run, which ends the loop.
     */
    private boolean isNotNeedRetry = false;
    /**
     * An empty target means that part is not being updated and its version is not checked at the
     * end.
     */
    private String targetFWVersion = "";
    private String targetMCUVersion = "";
    private String targetDSP = "";
    
    /**
     * Start of the download, used only for the remaining-time estimate; unlike startTime it is not
     * reset on progress changes.
     */
    private  long startDownloadTime=System.currentTimeMillis();
    private final  int REQUEST_TIME_INTERVAL =1000*5;
    /**
     * The update times out if the reported download progress stays unchanged this long.
     */
    private  long MAX_DOWNLOAD_TIME =1000*120;
    /**
     * Write and reboot budgets, filled by initOTAConfig before the first request.
     */
    private  long MAX_WRITE_TIME =0;
    private  long MAX_REBOOT_TIME =0;

    public LPDeviceOTA(LPDevice item){
        deviceItem =item;
    }

    /**
     * Sums the configured write and reboot times of the parts being updated. A firmware-only
     * update with firmWareWriteTime 0 gets the 120000 ms default, because a sum of zero or less
     * falls back to it; with both parts pending, the firmware and MCU times add up.
     */
    private void initOTAConfig(LPOTAConfiguration otaconfig) {
        if (deviceItem.getDeviceStatus()==null)
            return;
        if (null==otaconfig)
            otaconfig = new LPOTAConfiguration();

        String firmwareNewVer = null;
        String mcuNewVer = null;

        firmwareNewVer=deviceItem.getDeviceStatus().getNewVer();
        // A missing or "0" new version means no firmware update is pending.
        targetFWVersion = TextUtils.isEmpty(firmwareNewVer)||"0".equals(firmwareNewVer) ? "" : firmwareNewVer;

        mcuNewVer=deviceItem.getDeviceStatus().getMCUNewVer();
        targetMCUVersion = TextUtils.isEmpty(mcuNewVer)||"0".equals(mcuNewVer) ? "" : mcuNewVer;

        long firmwareWriteTime=0, firmwareRebootTime=0;
        if (!TextUtils.isEmpty(targetFWVersion) ) {
            firmwareWriteTime = otaconfig.firmWareWriteTime;
            firmwareRebootTime = otaconfig.firmWareRebootTime;
        }
        if (!TextUtils.isEmpty(targetMCUVersion) ) {
            firmwareWriteTime += otaconfig.mcuWriteTime;
            firmwareRebootTime += otaconfig.mcueRebootTime;
        }
        MAX_WRITE_TIME = firmwareWriteTime>0 ? firmwareWriteTime : 1000*120;
        MAX_REBOOT_TIME = firmwareRebootTime>0 ? firmwareRebootTime : 1000*120;
    }

    /**
     * True when the device reports a pending update or isBuildBackup; false without a device.
     */
    public boolean checkUpdate() {
        if (null==deviceItem)
            return false;
        
        if (deviceItem.getDeviceStatus().hasUpdate()) {
            return true;
        }else if(deviceItem.getDeviceStatus().isBuildBackup()){
            return true;
        }
        
        return false;
    }

    /**
     * A device without a status fails at once, reported with the initial lastStatus.
     */
    public void firmwareStartUpdate(LPOTAConfiguration config,LPOTAListener listener){
        
        if (null==deviceItem)
            return;
        if (deviceItem.getDeviceStatus()==null) {
            if (listener!=null)
                listener.otaFailed(lastStatus);
            return;
        }
        
        initOTAConfig(config);
        otaListener =listener;
        // Starts the window in which status 0 is tolerated.
        lBeginTimer=System.currentTimeMillis();

        ZentaliaLog.i(TAG,"firmwareStartUpdate targetFWVersion: "+targetFWVersion+"  targetMCUVersion: "+targetMCUVersion);
        
        RequestItem.Builder  systemItemBuilder =new RequestItem.Builder();
        systemItemBuilder=systemItemBuilder.ip(deviceItem.getIp());
        RequestItem requestItem=systemItemBuilder.security(deviceItem.getDeviceStatus().getSecurity()).build();
        
        HttpRequestUtils.getRequestUtils(requestItem).get(LPRequestUrl.getMvRemoteUpdateStartUrl(requestItem), new IOkHttpRequestCallback() {
            @Override
            public void onFailure(Exception e) {
                ZentaliaLog.i(TAG, "getMvRemoteUpdateStart onFailure " + e.getLocalizedMessage());
                // Timers are reset even on failure, but polling is not started.
                startTime = System.currentTimeMillis();
                startDownloadTime=System.currentTimeMillis();
                if (listener!=null)
                    listener.otaFailed(lastStatus);

            }

            @Override
            public void onSuccess(OkHttpResponseItem response) {
                if (response == null) {
                    onFailure(new Exception("getMvRemoteUpdateStart response null"));
                    return;
                }

                String resultStr = "";
                try {
                    resultStr = new String(response.bytes, "UTF-8");
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                ZentaliaLog.i(TAG, "getMvRemoteUpdateStart onSuccess " +resultStr );
                // Both timers start when the device accepts the start request, so download time
                // and phase timeouts count from here.
                startTime=System.currentTimeMillis();
                startDownloadTime=System.currentTimeMillis();
                getDeviceUpdateStatus();
            }
        });
    }

    /**
     * Sends one status request and schedules the next one five seconds after each response, which
     * forms the poll loop.
     */
    private void getDeviceUpdateStatus(){
        
        try{
            // A poll off the main thread waits one second before building the request.
            if (Looper.myLooper() != Looper.getMainLooper())
                Thread.sleep(1000);
        }catch (Exception e){
            
        }

        RequestItem.Builder  systemItemBuilder =new RequestItem.Builder();
        
        // Using the manager's current entry for the MAC makes the request follow its IP and
        // security settings; without an entry, the original device is used.
        LPDevice taget = LPDeviceManager.getInstance().deviceForMac(deviceItem.getDeviceStatus().getMAC());
        LPDevice source = deviceItem;   
        if(taget!=null) source=taget;
        
        systemItemBuilder=systemItemBuilder.ip(source.getIp());
        RequestItem requestItem=systemItemBuilder.security(source.getDeviceStatus().getSecurity()).build();
        final String mvRomDownloadStatusUrl = LPRequestUrl.getMvRomDownloadV2StatusUrl(requestItem);

        //request remote update status
        HttpRequestUtils.getRequestUtils(requestItem).get(mvRomDownloadStatusUrl, new IOkHttpRequestCallback() {
            @Override
            public void onFailure(Exception e) {
                ZentaliaLog.i(TAG, "getMvRomDownloadV2Status onFailure " + e.getLocalizedMessage());

                // Before any phase sets a budget, failures in a row are counted instead, and the
                // initial finished code 8 is not re-reported.
                if (maxTimeout == Integer.MAX_VALUE) {
                    if (++failedCount >= MAX_FAILED_COUNT) {
                        firmwareUpdateFailed(lastStatus);
                        return;
                    }
                } else
                    updateFirmwareStatus(lastStatus);
                // Branches that don't give up schedule another poll. Once a phase budget exists,
                // failures are not counted, and re-reporting lastStatus lets the phase timeout end
                // the run.
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if(!isNotNeedRetry)
                            getDeviceUpdateStatus();
                    }
                },REQUEST_TIME_INTERVAL);
                
            }

            @Override
            public void onSuccess(OkHttpResponseItem response) {
                // Any response clears the consecutive-failure count.
                failedCount = 0;
                if (response == null) {
                    onFailure(new Exception("getMvRomDownloadStatus response null"));
                    return;
                }
                String resultStr = "";
                try {
                    resultStr = new String(response.bytes, "UTF-8");
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                ZentaliaLog.i(TAG, "getMvRomDownloadV2Status onSuccess " + resultStr);
                OTAStatus currentStatus = OTAStatus.convert(resultStr);
                // status 0: update has not started on the device yet
                if (currentStatus!=null && currentStatus.getStatus()==0){
                    // Example: begun at 0 ms, a status 0 still seen at 125000 ms exceeds 120000,
                    // so the update fails and no further poll is scheduled.
                    long lTime = System.currentTimeMillis() - lBeginTimer;
                    if (lTime >= MAX_REQUEST_TIMEOUT) {
                        startTime=System.currentTimeMillis();
                        if (otaListener!=null)
                            otaListener.otaFailed(lastStatus);
                        return;
                    }
                }else{
                    // Any other status restarts the not-started window.
                    lBeginTimer=System.currentTimeMillis();
                }
                
                updateFirmwareStatus(currentStatus);

                // CALL AGAIN THIS WILL REQUEST THE REMOTE UPDATE STATUS LOOP
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if(!isNotNeedRetry)
                            getDeviceUpdateStatus();
                    }
                },REQUEST_TIME_INTERVAL);
                // This runs after updateFirmwareStatus, so the phase logic compared against the
                // previous status; a new status code also restarts startTime for the next phase.
                if (currentStatus!=null && currentStatus.getStatus()!=lastStatus.getStatus()){
                    lastStatus=currentStatus;
                    startTime=System.currentTimeMillis();
                }
            }
        });
    }

    /**
     * Timeout handling comes first because it sets maxTimeout and the remaining time that updateUI
     * then reports.
     */
    private void updateFirmwareStatus(OTAStatus status) {
        if (null==status)
            return;
        
        firmwareUpdateTimeoutWithStatus(status);
        
        updateUI(status);
    }

    private void updateUI(OTAStatus status) {
        if (null==status)
            return;
        
        long    curTimer=System.currentTimeMillis();
        long    progress = curTimer - startTime;
        // Fraction of the phase budget elapsed since startTime: 60000 ms of a 240000 ms budget
        // gives 25, capped at 100.
        int     percent = (int) ((progress + 0.0f) / maxTimeout * 100);
        if (percent > 100) {
            percent = 100;
        }
        
        if (status.getStatus()==0){
        
        }else if(status.getStatus()==1){
            // downloading
            status.setUpdatePercent(0);
            status.setRebootPercent(0);

            // A progress value below the last one is dropped, so the download percent never moves
            // backwards; updating lastStatus here also moves the baseline for the next timeout
            // check.
            if(lastStatus==null || status.getProgress()<lastStatus.getProgress()){
                return;
            }else{
                status.setDownloadPercent(status.getProgress());
                lastStatus.setProgress(status.getProgress());
                if(otaListener!=null) otaListener.otaStatusUpdated(status);
            }
        }else if(status.getStatus()==3){
            // writing
            status.setDownloadPercent(100);
            status.setUpdatePercent(percent);
            status.setRebootPercent(0);
            if(otaListener!=null) otaListener.otaStatusUpdated(status);
        }else if(status.getStatus()==6){
            // rebooting
            status.setDownloadPercent(100);
            status.setUpdatePercent(100);
            status.setRebootPercent(percent);
            if(otaListener!=null) otaListener.otaStatusUpdated(status);
        }
    }

    /**
     * Ends the run when the phase budget has elapsed; otherwise sets maxTimeout for the reported
     * phase and estimates the remaining time. While maxTimeout is still Integer.MAX_VALUE, the
     * first check cannot trigger.
     */
    private void firmwareUpdateTimeoutWithStatus(OTAStatus status) {
        if (status==null)
            return;
        
        if ((System.currentTimeMillis() - startTime) > maxTimeout) {
            // Unless the status is 8, firmwareUpdateFinish reports this timeout as a failure.
            firmwareUpdateFinish(status);
            return;
        }

        if(status.getStatus()==0){
        
        } else if (status.getStatus()==1){
                
            maxTimeout = MAX_DOWNLOAD_TIME;
            // Any progress change restarts the timer, so only a stall lasting MAX_DOWNLOAD_TIME
            // times out.
            if(status.getProgress()!=lastStatus.getProgress()){
                startTime=System.currentTimeMillis();
            }
            if (status.getProgress()>0){
                long  completed =System.currentTimeMillis() - startDownloadTime;
                // Extrapolates download time from progress: 25 after 30000 ms gives 120000 ms;
                // adding 120000 write and 120000 reboot gives 360000 total and 330000 remaining.
                float percent = ((float) 100) / status.getProgress();
                float phaseTime = percent * completed;
                long total =(long)(phaseTime + MAX_WRITE_TIME + MAX_REBOOT_TIME);
                long remain = total - completed;
                ZentaliaLog.i(TAG, new StringBuilder().append(completed).append("past").append("  has downloaded ").append(status.getProgress())
                        .append("  download time ").append(phaseTime).append("  total time ").append(total)
                        .append("   remain time ").append(remain).toString());
                status.setRemainTime(remain);
            }

        } else if (status.getStatus()==3){

            // Write and reboot share one budget, timed from the last status change.
            maxTimeout = MAX_WRITE_TIME + MAX_REBOOT_TIME;

            long completed = System.currentTimeMillis() - startTime;
            long total = MAX_WRITE_TIME + MAX_REBOOT_TIME;
            long remain = total - completed;
            status.setRemainTime(remain);
            ZentaliaLog.i(TAG, "past "+completed + "  total time "+total+"   remain time "+remain);
            
                
        } else if (status.getStatus()==6){
                
            maxTimeout = MAX_REBOOT_TIME;

            // The reboot timer restarts when reboot follows the write phase, so the reboot percent
            // starts near 0.
            if (lastStatus.getStatus()==3){
                startTime=System.currentTimeMillis();
            }

            long completed = System.currentTimeMillis() - startTime;
            long total = MAX_REBOOT_TIME;
            long remain = total - completed;
            status.setRemainTime(remain);

            ZentaliaLog.i(TAG, "past"+completed + "  total time"+total+"   remain time"+remain);
        } else if (status.getStatus()==2 || status.getStatus()==5){
            ZentaliaLog.i(TAG, "otaFailed MV_UP_STATUS_DOWNLOAD_FAILED | MV_UP_STATUS_WRITE_FAILED");
            firmwareUpdateFailed(status);
        } else if (status.getStatus()==8){
            // Status 8 is accepted only once the device is listed again under its MAC; until then
            // polling continues.
            if (LPDeviceManager.getInstance().deviceForMac(deviceItem.getDeviceStatus().getMAC())==null) {
                ZentaliaLog.i(TAG, "getDeviceItemByMac device = null");
                return;
            }
            firmwareUpdateFinish(status);
        }
    }

    /**
     * Stops the poll loop and reports failure with the given status.
     */
    private void firmwareUpdateFailed(OTAStatus otaStatus){
        isNotNeedRetry = true;
        if (otaListener!=null)
            otaListener.otaFailed(otaStatus);
    }
    
    /**
     * Stops polling, then checks the result: the device must be listed under its MAC, the status
     * must be 8, and a fresh getStatusEx must report the target versions.
     */
    private void firmwareUpdateFinish(OTAStatus otaStatus){
        isNotNeedRetry = true;
        //判断升级之后设备是否在线,去总的列表中获取设备是不是在线
        if (deviceItem==null || deviceItem.getDeviceStatus()==null
                || TextUtils.isEmpty(deviceItem.getDeviceStatus().getMAC())){
            // Returns without notifying the listener.
            return;
        }
        LPDevice finalItem = LPDeviceManager.getInstance().deviceForMac(deviceItem.getDeviceStatus().getMAC());
        
        if (finalItem==null){
            //失败的原因可能是设备不存在设备管理list当中
            ZentaliaLog.i(TAG, "otaFailed 000");
            if (otaListener!=null)
                otaListener.otaFailed(otaStatus);
            return;
        }
        // Reached after a phase timeout, which passes a status other than 8.
        if (otaStatus.getStatus()!=8){
            ZentaliaLog.i(TAG, "otaFailed 1111");
            if (otaListener!=null)
                otaListener.otaFailed(otaStatus);
            return;
        }

        RequestItem.Builder systemItemBuilder =new RequestItem.Builder();
        systemItemBuilder= systemItemBuilder.ip(finalItem.getIp());
        RequestItem requestItem= systemItemBuilder.security(finalItem.getDeviceStatus().getSecurity()).build();
        LPRequestAction.getInstance().getStatusEx(requestItem, new LPRequestAction.IRequestListener() {
            @Override
            public void onSuccess(String s) {
                LPDevice device = finalItem;
                // The fresh status is stored on the device before the empty check.
                device.getDeviceStatus().setDeviceStatus(s);
                if (TextUtils.isEmpty(s)){
                    ZentaliaLog.i(TAG, "otaFailed 2222");
                    if (otaListener!=null)
                        otaListener.otaFailed(otaStatus);
                    return;
                }

                LPDeviceStatus deviceStatus = device.getDeviceStatus();
                

                ZentaliaLog.i(TAG, "firmwareUpdateFinish targetFWVersion: "+targetFWVersion+" fimrware: "+deviceStatus.getFirmware()+"  targetMCUVersion: "+targetMCUVersion+"  mcu_ver: "+deviceStatus.getMCUVer());

                // An empty target skips its check, so a run with neither target succeeds on any
                // non-empty status.
                if(!TextUtils.isEmpty(targetFWVersion) && !targetFWVersion.equals(deviceStatus.getFirmware())){
                    ZentaliaLog.i(TAG, "otaFailed 3333");
                    if (otaListener!=null)
                        otaListener.otaFailed(otaStatus);
                    return ;
                }

                if(!TextUtils.isEmpty(targetMCUVersion) && !targetMCUVersion.equals(deviceStatus.getMCUVer())){
                    ZentaliaLog.i(TAG, "otaFailed 4444");
                        
                    if (otaListener!=null)
                        otaListener.otaFailed(otaStatus);
                    return ;
                }

                // On success all percentages are set to 100 and a final status update is sent
                // before otaSuccess.
                otaStatus.setDownloadPercent(100);
                otaStatus.setUpdatePercent(100);
                otaStatus.setRebootPercent(100);
                otaStatus.setRemainTime(0);
                if (otaListener!=null) {
                    otaListener.otaStatusUpdated(otaStatus);
                    otaListener.otaSuccess(device);
                }

            }

            @Override
            public void onFailed(Throwable throwable) {
                ZentaliaLog.i(TAG,"getStatusEx onFailed:"+throwable.getLocalizedMessage());
                if (otaListener!=null)
                    otaListener.otaFailed(otaStatus);
            }
        });
    }

   
    /**
     * Returns the fixed version string held by this class.
     */
    public String getVersion(){
        return version;
    }
}
