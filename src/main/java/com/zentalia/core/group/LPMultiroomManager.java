/*
 * Singleton that forms and breaks multiroom groups of LPDevice speakers. It sends
 * multiroom:JoinGroup or multiroom:LeaveGroup HTTP commands to each device, then polls that
 * device's status on a background thread until the change shows or GROUP_TIMEOUT passes.
 * deviceMultiroomWithDeviceList takes the checked devices, picks one of them as master by slave
 * count and hardware, sends dropped slaves away and joins the rest to it;
 * deviceMultiroomWithSlaveDeviceList joins or removes a given list directly. A successful join or
 * leave rewrites the local status and stores the device in LPDeviceManager, whose slave lists feed
 * the next decision. Join batches share three instance counters, so starting a batch resets those
 * of any batch still running, while leave batches keep their own counters; all results arrive
 * through LPMultiroomListener callbacks.
 */
package com.zentalia.core.group;

import android.text.TextUtils;

import com.zentalia.core.app.LPDeviceManager;
import com.zentalia.core.device.LPDevice;
import com.zentalia.core.status.LPPendingSlave;
import com.zentalia.log.ZentaliaLog;
import com.zentalia.network.HttpRequestUtils;
import com.zentalia.network.IOkHttpRequestCallback;
import com.zentalia.network.OkHttpResponseItem;
import com.zentalia.request.LPRequestAction;
import com.zentalia.request.RequestItem;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Implements Serializable, but all grouping work goes through the single eager instance, and
 * results are reported only through listener callbacks.
 */
public class LPMultiroomManager implements Serializable {

    private static final String TAG = "LPMultiroomManager";

    /**
     * Only read by getVersion; nothing in this class changes it.
     */
    private String version = "1.0.0";

    /**
     * Created when the class loads; the private constructor keeps this the only instance.
     */
    private static final LPMultiroomManager instance = new LPMultiroomManager();

    private LPMultiroomManager() {
    }

    public static LPMultiroomManager getInstance() {
        return instance;
    }

    /**
     * Ten seconds (10 * 1000 ms) is the limit for both the join poll and the leave poll, measured
     * from the moment polling starts; it is read only here and through getGroupTimeout.
     */
    private static long GROUP_TIMEOUT = 10 * 1000;

    /**
     * Progress of the current join batch, shared by every callback that privateAddGroupDevices
     * creates. joinGroupCount is the number of requests, and joinGroupIndex counts both successes
     * and failures. Once isJoinGroupFailed is set, later callbacks are silenced.
     */
    private int joinGroupCount = 0;
    private int joinGroupIndex = 0;
    private boolean isJoinGroupFailed = false;


    /**
     * 获取所有选中的设备
     */
    private List<LPDevice> getCheckedDevices(List<LPDevice> devices) {
        // Returns a new list that is never null; for a null or empty input it is simply empty, and
        // the input order is kept.
        List<LPDevice> checkedDevices = new ArrayList<>();
        if (devices == null || devices.size() == 0) {
            return checkedDevices;
        }
        for (LPDevice device : devices) {
            if (device.isCheckDevice()) {
                checkedDevices.add(device);
            }
        }
        return checkedDevices;
    }


    /**
     * 如果传入的设备列表中的设备数量小于当前已存在的从设备数量，需要剔除那些从设备
     */
    private List<LPDevice> privateGetUnSelectSlaveDevices(LPDevice masterDevice, List<LPDevice> devices) {
        // Slaves are looked up by the master's UUID, but they are matched against the given
        // devices by UPnP UUID. Example: slaves A, B and C with devices [B] return [A, C].
        List<LPDevice> allSlaves = LPDeviceManager.getInstance().getSlaveDevices(masterDevice.getDeviceStatus().getUUID());
        List<LPDevice> unSelectDevices = new ArrayList<>();
        // Null here means the master has no slaves to remove; callers must check for null as well
        // as for emptiness.
        if (allSlaves == null || allSlaves.size() == 0) {
            return null;
        }
        // A null or empty selection means every current slave is to be removed.
        if (devices == null || devices.size() == 0) {
            return allSlaves;
        }

        // Equal sizes alone return null, with no UUID comparison; only lists of different length
        // go through the nested match below.
        if (devices.size() == allSlaves.size()) {
            return null;

        }
        for (int i = 0; i < allSlaves.size(); i++) {
            LPDevice eachDevice = allSlaves.get(i);
            boolean isContain = false;
            for (int j = 0; j < devices.size(); j++) {
                LPDevice eachSelectedDevice = devices.get(j);
                if (eachDevice.getDeviceStatus().getUpnpUUID().equals(eachSelectedDevice.getDeviceStatus().getUpnpUUID())) {
                    isContain = true;
                    break;
                }
            }
            if (!isContain) {
                unSelectDevices.add(eachDevice);
            }
        }
        return unSelectDevices;
    }

    /**
     * 离开从设备
     */
    private void privateLeaveSlaveDevice(List<LPDevice> devices, LPMultiroomListener listener) {

        // A null list, which privateGetUnSelectSlaveDevices can return, reaches the listener as a
        // failure rather than as a no-op.
        if (devices == null || devices.size() == 0) {
            if (listener != null) {
                listener.failed(new Exception("slave devices empty"));
            }
            return;
        }

        // Each call keeps its own leave counters, updated from every request's callback. Success
        // is reported once, when every leave has succeeded. The first failure is reported once,
        // and later callbacks are then ignored.
        final int batchCount = devices.size();
        // One-element arrays let the anonymous callbacks change counters that belong to this call
        // only, so concurrent leave batches do not disturb each other.
        final int[] batchIndex = {0};
        final boolean[] batchFailed = {false};
        // Every leave request starts at once, without waiting for the one before, so callbacks can
        // arrive in any order.
        for (int i = 0; i < devices.size(); i++) {

            LPDevice eachSlaveDevice = devices.get(i);
            deviceLeaveGroup(eachSlaveDevice, new LPMultiroomListener() {
                @Override
                public void success(String desc) {
                    batchIndex[0]++;
                    ZentaliaLog.i("ZENTALIA_SDK", TAG + " slaveDevice leave Group success: " + eachSlaveDevice.getDeviceStatus().getFriendlyName());
                    if (batchFailed[0]) {
                        ZentaliaLog.i("ZENTALIA_SDK", TAG + " deviceLeaveGroup success leaveGroupFailed : " + desc);
                        return;
                    }
                    // Clears the local group fields and marks the device as a standalone master,
                    // so the device manager no longer lists it under its old master.
                    eachSlaveDevice.getDeviceStatus().setGroup(0);
                    eachSlaveDevice.getDeviceStatus().setRouter("");
                    eachSlaveDevice.getDeviceStatus().setMaster_uuid("");
                    eachSlaveDevice.getDeviceStatus().setPendSlave(LPPendingSlave.LP_PENDING_MASTER);
                    LPDeviceManager.getInstance().addLPDevice(eachSlaveDevice);

                    // batchIndex counts failures too, so success is reported only when the last
                    // callback to arrive is a success and no failure came first.
                    if (batchIndex[0] < batchCount) {
                        return;
                    }
                    if (listener != null) {
                        listener.success(desc);
                    }
                }

                @Override
                public void failed(Exception e) {
                    batchIndex[0]++;
                    ZentaliaLog.i("ZENTALIA_SDK", TAG + " slaveDevice leave Group failed: " + eachSlaveDevice.getDeviceStatus().getFriendlyName());
                    if (batchFailed[0]) {
                        ZentaliaLog.i("ZENTALIA_SDK", TAG + " slaveDevice leave Group failed leaveGroupFailed : " + e.getLocalizedMessage());
                        return;
                    }

                    batchFailed[0] = true;
                    if (listener != null) {
                        // Code -1002 marks a slave-leave failure, next to -1000, -1001 and -1003
                        // used elsewhere in this class.
                        listener.failed(new Exception("leave group failed -1002. " + e.getLocalizedMessage()));
                    }
                }
            });
        }
    }

    /**
     * 没有选中的设备，就全部解组
     */
    public void deviceMultiroomWithDeviceList(List<LPDevice> devices, LPMultiroomListener listener) {
        // Entry point. Only devices whose isCheckDevice is true take part; the others matter only
        // when nothing is checked.
        if (devices == null || devices.size() == 0) {
            ZentaliaLog.i("ZENTALIA_SDK", TAG + " 没有传入设备");
            if (listener != null) {
                listener.failed(new Exception("no select device"));
            }
            return;
        }

        List<LPDevice> joinDevices = getCheckedDevices(devices);
        if (joinDevices == null || joinDevices.size() == 0) {
            ZentaliaLog.i("ZENTALIA_SDK", TAG + " 没有选择加组的设备");

            // With nothing checked, each device that is a master dismisses all its slaves. The
            // same listener is passed to every call, so it can be told once per master in the
            // list, and a master without slaves reports "slave devices empty".
            for (LPDevice eachDevice : devices) {
                if (eachDevice.getDeviceStatus().getPendSlave().equals(LPPendingSlave.LP_PENDING_MASTER)) {
                    privateLeaveSlaveDevice(privateGetUnSelectSlaveDevices(eachDevice, null), listener);
                }
            }
            return;
        }

        // Builds one LPOperateParam per checked device. index keeps its position in joinDevices so
        // the sorted entry can be mapped back.
        int count = joinDevices.size();
        List<LPOperateParam> params = new ArrayList<LPOperateParam>();
        for (int i = 0; i < count; i++) {
            LPDevice eachJoinDevice = joinDevices.get(i);
            LPOperateParam eachParam = new LPOperateParam();
            eachParam.hardware = eachJoinDevice.getDeviceStatus().getHardware();
            eachParam.ssid = eachJoinDevice.getDeviceStatus().getSSID();

            // A device that is already a slave counts as having no slaves of its own, whatever the
            // device manager lists.
            if (eachJoinDevice.getDeviceStatus().getPendSlave().equals(LPPendingSlave.LP_PENDING_SLAVE)) {
                eachParam.slave_count = 0;

            } else {
                List<LPDevice> slaveDevices = LPDeviceManager.getInstance().getSlaveDevices(eachJoinDevice.getDeviceStatus().getUUID());
                if (slaveDevices == null || slaveDevices.size() == 0) {
                    eachParam.slave_count = 0;
                } else {
                    eachParam.slave_count = slaveDevices.size();
                }
            }
            eachParam.index = i;
            params.add(eachParam);
        }

        // 按从设备数量排序，A28和A31排在最后
        int size = params.size();
        List<LPOperateParam> resultParams = new ArrayList<LPOperateParam>();
        for (int i = 0; i < size; i++) {
            LPOperateParam eachParam = params.get(i);

            boolean isInsert = false;
            for (int j = 0; j < resultParams.size(); j++) {
                LPOperateParam eachResultParam = resultParams.get(j);
                if (TextUtils.equals(eachParam.hardware, "A28") || TextUtils.equals(eachParam.hardware, "A31")) {
                    if ((TextUtils.equals(eachResultParam.hardware, "A28") || TextUtils.equals(eachResultParam.hardware, "A31"))) {
                        // 从设备数量多的优先
                        if (eachParam.slave_count > eachResultParam.slave_count) {
                            resultParams.add(j, eachParam);
                            isInsert = true;
                            break;
                        }
                    }

                } else {

                    if (TextUtils.equals(eachResultParam.hardware, "A28") || TextUtils.equals(eachResultParam.hardware, "A31")) {
                        resultParams.add(j, eachParam);
                        isInsert = true;
                        break;
                    } else {
                        // 从设备数量多的优先
                        if (eachParam.slave_count > eachResultParam.slave_count) {
                            resultParams.add(j, eachParam);
                            isInsert = true;
                            break;
                        }
                    }
                }
            }
            if (!isInsert) {
                resultParams.add(eachParam);
            }
        }

        // Walks the sorted list, and a later entry takes over only with strictly more slaves and a
        // hardware type other than A28 or A31. The sort already puts the non-A28/A31 entry with
        // the most slaves first, so the first entry is kept; when every device is an A28 or A31,
        // the first of them becomes master.
        int masterIndex = -1;
        int tmpSlaveCount = 0;
        for (int i = 0; i < resultParams.size(); i++) {
            LPOperateParam eachParam = resultParams.get(i);
            int slaveCount = eachParam.slave_count;
            ZentaliaLog.i("ZENTALIA_SDK", TAG + " 每项组网配置参数 " + "名称: " + eachParam.ssid + ", index: " + eachParam.index + ", slave count: " + slaveCount);

            if (i == 0) {
                masterIndex = eachParam.index;
                tmpSlaveCount = slaveCount;
            } else {
                if (tmpSlaveCount < slaveCount) {
                    // A28和A31不能作为主设备
                    if (TextUtils.equals(eachParam.hardware, "A28") || TextUtils.equals(eachParam.hardware, "A31")) {

                    } else {
                        masterIndex = eachParam.index;
                        tmpSlaveCount = slaveCount;
                    }
                }
            }
        }

        // Guards the index before it is used on joinDevices; code -1003 is reported for an index
        // out of range.
        if (masterIndex < 0 || masterIndex >= joinDevices.size()) {
            ZentaliaLog.i("ZENTALIA_SDK", TAG + " 选择设备异常.");
            if (listener != null) {
                listener.failed(new Exception("other errors -1003"));
            }
            return;
        }

        // 获取需要主设备
        LPDevice masterDevice = joinDevices.get(masterIndex);

        ZentaliaLog.i("ZENTALIA_SDK", TAG + " 最终选择的主设备名称: " + masterDevice.getDeviceStatus().getSSID());

        ZentaliaLog.i("ZENTALIA_SDK", TAG + " 开始加解组操作+++");

        // A chosen device that is not yet a master belongs to another group, so it has to leave
        // that group before the others can join it.
        if (masterDevice.getDeviceStatus().getPendSlave().equals(LPPendingSlave.LP_PENDING_MASTER)) {
            ZentaliaLog.i("ZENTALIA_SDK", TAG + " 当前设备是主设备: " + masterDevice.getDeviceStatus().getFriendlyName());
            privateOperateMasterDevice(masterDevice, joinDevices, listener);

        } else {
            ZentaliaLog.i("ZENTALIA_SDK", TAG + " 当前设备是子设备，先解组: " + masterDevice.getDeviceStatus().getFriendlyName());
            privateOperateSlaveDevice(masterDevice, joinDevices, listener);
        }
    }

    /**
     * Splits the other checked devices into those to join and those already under this master. A
     * standalone device or a slave of another master is joined; a slave of this master is kept.
     */
    private void privateOperateMasterDevice(LPDevice masterDevice, List<LPDevice> joinDevices, LPMultiroomListener listener) {

        int size = joinDevices.size();

        List<LPDevice> addGroupDeivces = new ArrayList<>();
        List<LPDevice> unselectDevices = new ArrayList<>();

        for (int i = 0; i < size; i++) {
            LPDevice device = joinDevices.get(i);
            if (device.getDeviceStatus().getUpnpUUID().equals(masterDevice.getDeviceStatus().getUpnpUUID())) {
                continue;
            }
            if (device.getDeviceStatus().getPendSlave().equals(LPPendingSlave.LP_PENDING_MASTER)) {
                addGroupDeivces.add(device);

            } else {
                // Compares the slave's stored master UUID with the master's UUID, not with its
                // UPnP UUID, matching what deviceJoinGroup writes.
                if (!device.getDeviceStatus().getMaster_uuid().equals(masterDevice.getDeviceStatus().getUUID())) {
                    addGroupDeivces.add(device);
                } else {
                    unselectDevices.add(device);
                }
            }

        }

        // Current slaves missing from the kept list are sent away; if nothing was kept, every
        // current slave leaves. Example: master M with slaves S1 and S2, with M, S1 and a
        // standalone X checked, removes S2 and joins X.
        List<LPDevice> unSelectSlaves = privateGetUnSelectSlaveDevices(masterDevice, unselectDevices);
        if (unSelectSlaves != null && unSelectSlaves.size() > 0) {
            ZentaliaLog.i("ZENTALIA_SDK", TAG + " 有设备开始需要解组--");
            // The leave runs with no listener, at the same time as the joins below, so its result
            // never reaches the caller.
            privateLeaveSlaveDevice(unSelectSlaves, null);
        }

        // With nothing to add, success is reported at once, even though the leave started above
        // may still be running.
        if (addGroupDeivces.size() > 0) {
            privateAddGroupDevices(masterDevice, addGroupDeivces, listener);

        } else {
            ZentaliaLog.i("ZENTALIA_SDK", TAG + " 当前要加组的设备为空");
            if (listener != null) {
                listener.success("add group devices is empty");
            }
        }
    }

    /**
     * 将已存在组的从设备退组，然后重新加组
     */
    private void privateOperateSlaveDevice(LPDevice slaveDevice, List<LPDevice> joinDevices, LPMultiroomListener listener) {
        // Collects every other checked device without sorting them by their current group; all of
        // them are joined after the leave.
        int size = joinDevices.size();

        List<LPDevice> addGroupDeivces = new ArrayList<>();
        for (int i = 0; i < size; i++) {
            LPDevice device = joinDevices.get(i);
            if (slaveDevice.getDeviceStatus().getUpnpUUID().equals(device.getDeviceStatus().getUpnpUUID())) {
                continue;
            }
            addGroupDeivces.add(joinDevices.get(i));
        }

        // The join starts only from the leave's success callback, so no join request is sent while
        // the new master is still a slave elsewhere.
        deviceLeaveGroup(slaveDevice, new LPMultiroomListener() {
            @Override
            public void success(String desc) {
                ZentaliaLog.i("ZENTALIA_SDK", TAG + " 当前设备是子设备，解组成功: " + slaveDevice.getDeviceStatus().getFriendlyName());
                // Local state is reset before joining because deviceJoinGroup refuses a target
                // whose group is above 0.
                slaveDevice.getDeviceStatus().setGroup(0);
                slaveDevice.getDeviceStatus().setRouter("");
                slaveDevice.getDeviceStatus().setMaster_uuid("");
                slaveDevice.getDeviceStatus().setPendSlave(LPPendingSlave.LP_PENDING_MASTER);

                LPDeviceManager.getInstance().addLPDevice(slaveDevice);
                addGroupDevicesFor(LPMultiroomManager.this, slaveDevice, addGroupDeivces, listener);

            }

            @Override
            public void failed(Exception e) {
                ZentaliaLog.i("ZENTALIA_SDK", TAG + " 当前设备是子设备，解组失败: " + slaveDevice.getDeviceStatus().getFriendlyName() + " failed: " + e.getLocalizedMessage());
                if (listener != null) {
                    // Code -1000 tells the caller the chosen master could not leave its old group;
                    // no join was attempted.
                    listener.failed(new Exception("slave device change master failed -1000. " + e.getLocalizedMessage()));
                }
            }
        });
    }


    /**
     * 操作从设备加入和离开主设备
     *
     * @param slaveDevices 传入的从设备
     * @param masterDevice 将要加入的主设备，如果为空，就要退组
     */
    public void deviceMultiroomWithSlaveDeviceList(List<LPDevice> slaveDevices, LPDevice masterDevice, LPMultiroomListener listener) {

        // A null master means removal, and the given list is treated as the slaves to send away.
        if (masterDevice == null) {
            privateLeaveSlaveDevice(slaveDevices, listener);

        } else {

            privateAddGroupDevices(masterDevice, slaveDevices, listener);
        }
    }


    private void privateAddGroupDevices(LPDevice masterDevice, List<LPDevice> slaveDevices, LPMultiroomListener listener) {
        // An empty list is reported as a failure, and neither branch goes on to touch the shared
        // counters.
        if (slaveDevices == null || slaveDevices.size() <= 0) {
            if (listener != null) {
                listener.failed(new Exception("add group devices is empty"));
                return;
            }
            return;
        }

        // Resetting the shared counters here also resets any earlier join batch whose callbacks
        // are still pending.
        joinGroupCount = slaveDevices.size();
        joinGroupIndex = 0;
        isJoinGroupFailed = false;

        for (int i = 0; i < joinGroupCount; i++) {
            deviceJoinGroup(slaveDevices.get(i), masterDevice, new LPMultiroomListener() {
                @Override
                public void success(String desc) {
                    // As in the leave batch, failures also move the index forward, so success
                    // needs the final callback to succeed with no earlier failure.
                    joinGroupIndex++;
                    if (isJoinGroupFailed) {
                        ZentaliaLog.i("ZENTALIA_SDK", TAG + " deviceJoinGroup success isJoinGroupFailed : " + desc);
                        return;
                    }
                    ZentaliaLog.i("ZENTALIA_SDK", TAG + " deviceJoinGroup success joinGroupIndex = " + joinGroupIndex + " , joinGroupCount= " + joinGroupCount);

                    if (joinGroupIndex < joinGroupCount) {
                        return;
                    }
                    if (listener != null) {
                        listener.success(desc);
                    }
                }

                @Override
                public void failed(Exception e) {
                    joinGroupIndex++;
                    if (isJoinGroupFailed) {
                        ZentaliaLog.i("ZENTALIA_SDK", TAG + " deviceJoinGroup failed isJoinGroupFailed : " + e.getLocalizedMessage());
                        return;
                    }
                    isJoinGroupFailed = true;
                    if (listener != null) {
                        // Code -1001 reports the first failed join; the remaining requests are not
                        // cancelled, only their callbacks are muted.
                        listener.failed(new Exception("current device add group failed -1001." + e.getLocalizedMessage()));
                    }
                }
            });
        }
    }

    /**
     * 加入组网
     */
    private void deviceJoinGroup(LPDevice slaveDevice, LPDevice masterDevice, LPMultiroomListener listener) {
        // These checks call the listener without a null check, so this method needs a listener.
        if (slaveDevice == null || masterDevice == null) {
            listener.failed(new Exception("source and target can not be null."));
            return;
        }
        // A group above 0, the value set on a device after it joins, marks the target as someone's
        // slave, so it is refused as a master.
        if (masterDevice.getDeviceStatus() == null || masterDevice.getDeviceStatus().getGroup() > 0) {
            listener.failed(new Exception("target can not be Master"));
            return;
        }
        // The request goes to the slave's IP with the slave's security settings; the master is
        // named only inside the command.
        RequestItem item = new RequestItem.Builder().ip(slaveDevice.getIp()).security(slaveDevice.getDeviceStatus().getSecurity()).build();
        HttpRequestUtils utils = HttpRequestUtils.getRequestUtils(item);
        String uuid = masterDevice.getDeviceStatus().getUUID();
        String IPAddress = masterDevice.getIp();
        // Produces a command of the form prefix + "multiroom:JoinGroup:IP=<master IP>:uuid=<master
        // UUID>".
        String url = HttpRequestUtils.getRequestPrefix(item) + "multiroom:JoinGroup:IP=" + IPAddress + ":uuid=" + uuid;

        ZentaliaLog.i("ZENTALIA_SDK", TAG + " masterDevice: " + masterDevice.getDeviceStatus().getFriendlyName() + " slaveDevice: " + slaveDevice.getDeviceStatus().getFriendlyName());

        utils.get(url, new IOkHttpRequestCallback() {
            @Override
            public void onSuccess(OkHttpResponseItem responseItem) {
                super.onSuccess(responseItem);
                // A null response is turned into a failure through onFailure, so the listener sees
                // it like a network error.
                if (responseItem == null) {
                    onFailure(new Exception("error response empty"));
                    return;
                }

                // Local state is written before the device confirms the join, so the device
                // manager shows the slave as joined while the poll below is still running.
                String master_uuid = masterDevice.getDeviceStatus().getUUID();
                slaveDevice.getDeviceStatus().setGroup(1);
                slaveDevice.getDeviceStatus().setMaster_uuid(master_uuid);
                // Reads the master UUID just set on the line before, so router ends up holding the
                // master's UUID.
                slaveDevice.getDeviceStatus().setRouter(slaveDevice.getDeviceStatus().getMaster_uuid());
                slaveDevice.getDeviceStatus().setPendSlave(LPPendingSlave.LP_PENDING_SLAVE);
                LPDeviceManager.getInstance().addLPDevice(slaveDevice);

                // The listener is notified only by the poll, not by the HTTP reply, so success
                // means the device itself reports the new master.
                checkoutJoinResultFor(LPMultiroomManager.this, slaveDevice, masterDevice, listener);
            }

            @Override
            public void onFailure(Exception exception) {
                super.onFailure(exception);
                if (listener != null) {
                    listener.failed(exception);
                }
            }
        });
    }


    /**
     * Polls the source device's status once per second until GROUP_TIMEOUT, which is 10 s, so
     * about ten polls. Success needs group > 0 and a master_uuid equal to the target's UUID. The
     * running flag stops the loop and keeps success from being reported twice. A failed poll is
     * logged and polling goes on until the timeout.
     */
    private void checkoutJoinResult(LPDevice sourceDevice, LPDevice targetDevice, LPMultiroomListener listener) {
        if (sourceDevice == null || targetDevice == null) {
            listener.failed(new Exception("source and target can not be null."));
            return;
        }
        // The start time is taken before the thread starts, so the ten seconds count from this
        // call.
        long startTime = System.currentTimeMillis();
        // Each poll replaces checkThread, so the field holds only the most recently started
        // thread.
        checkThread = new Thread(new Runnable() {
            boolean running = true;

            @Override
            public void run() {
                // The request is built once and reused for every poll of this device.
                RequestItem.Builder builder = new RequestItem.Builder().ip(sourceDevice.getIp());
                RequestItem item = builder.security(sourceDevice.getDeviceStatus().getSecurity()).build();
                while (running) {
                    long duration = System.currentTimeMillis() - startTime;
                    // On timeout the listener gets "time out" and the thread ends; a success
                    // reported earlier has already stopped the loop.
                    if (duration > GROUP_TIMEOUT) {
                        ZentaliaLog.i("ZENTALIA_SDK", TAG + " join group time out");
                        if (listener != null) {
                            listener.failed(new Exception("time out"));
                        }
                        return;
                    }
                    LPRequestAction.getInstance().getStatusEx(item, new LPRequestAction.IRequestListener() {
                        @Override
                        public void onFailed(Throwable throwable) {
                            ZentaliaLog.i("ZENTALIA_SDK", TAG + " checkoutJoinResult poll failed: " + throwable.getLocalizedMessage());
                        }

                        @Override
                        public void onSuccess(String result) {
                            // The device's status is replaced from the raw status string before
                            // the group and master UUID checks read it.
                            sourceDevice.getDeviceStatus().setDeviceStatus(result);
                            ZentaliaLog.i("ZENTALIA_SDK", TAG + " checkoutJoinResult:"
                                    + " group: " + sourceDevice.getDeviceStatus().getGroup()
                                    + "  sourceuuid: " + sourceDevice.getDeviceStatus().getUUID()
                                    + " sourceName: " + sourceDevice.getDeviceStatus().getFriendlyName()
                                    + "  targetuuid: " + targetDevice.getDeviceStatus().getUUID()
                                    + " targetName: " + targetDevice.getDeviceStatus().getFriendlyName());

                            if (sourceDevice != null && sourceDevice.getDeviceStatus().getGroup() > 0
                                    && targetDevice.getDeviceStatus().getUUID().equals(sourceDevice.getDeviceStatus().getMaster_uuid())) {
                                // The copy in the device manager, found by UPnP UUID, is updated
                                // too, since it need not be the same object as sourceDevice.
                                LPDevice lpDevice = LPDeviceManager.getInstance().deviceForID(sourceDevice.getUpnpUUID());
                                if (lpDevice != null) {
                                    lpDevice.getDeviceStatus().setDeviceStatus(result);
                                }
                                if (listener != null && running) {
                                    ZentaliaLog.i("ZENTALIA_SDK", TAG + " 加组成功");
                                    listener.success("join group success");
                                    running = false;
                                }
                            }
                        }
                    });
                    try {
                        // One poll per second means roughly ten polls before the timeout.
                        Thread.sleep(1000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
        checkThread.start();
    }

    /**
     * Same loop as checkoutJoinResult, but it is done as soon as the device reports group 0, with
     * no master check and no log line on timeout.
     */
    private void checkoutLeaveResult(LPDevice device, LPMultiroomListener listener) {
        if (device == null) {
            listener.failed(new Exception("source and target can not be null."));
            return;
        }
        long startTime = System.currentTimeMillis();
        checkThread = new Thread(new Runnable() {
            boolean running = true;

            @Override
            public void run() {
                RequestItem.Builder builder = new RequestItem.Builder().ip(device.getIp());
                RequestItem item = builder.security(device.getDeviceStatus().getSecurity()).build();
                while (running) {
                    long duration = System.currentTimeMillis() - startTime;
                    if (duration > GROUP_TIMEOUT) {
                        if (listener != null) {
                            listener.failed(new Exception("time out"));
                        }
                        return;
                    }
                    LPRequestAction.getInstance().getStatusEx(item, new LPRequestAction.IRequestListener() {
                        @Override
                        public void onFailed(Throwable throwable) {
                            ZentaliaLog.i("ZENTALIA_SDK", TAG + " checkoutLeaveResult poll failed: " + throwable.getLocalizedMessage());
                        }

                        @Override
                        public void onSuccess(String result) {
                            device.getDeviceStatus().setDeviceStatus(result);
                            // Group 0 is taken as proof of leaving; the local fields are cleared
                            // only by the callers' success handlers.
                            if (device.getDeviceStatus() != null && device.getDeviceStatus().getGroup() == 0) {
                                LPDevice lpDevice = LPDeviceManager.getInstance().deviceForID(device.getUpnpUUID());
                                if (lpDevice != null) {
                                    lpDevice.getDeviceStatus().setDeviceStatus(result);
                                }
                                if (listener != null && running) {
                                    ZentaliaLog.i("ZENTALIA_SDK", TAG + " leave group success device: " + device.getDeviceStatus().getFriendlyName());
                                    listener.success("leave group success");
                                    running = false;
                                }
                            }
                        }
                    });
                    try {
                        Thread.sleep(1000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
        checkThread.start();
    }

    /**
     * Package-private and overwritten by every poll; nothing in this class joins or interrupts the
     * thread it holds.
     */
    Thread checkThread;

    private void deviceLeaveGroup(LPDevice device, LPMultiroomListener listener) {
        if (device == null) {
            listener.failed(new Exception("source and target can not be null."));
            return;
        }
        // A device with no status or with group 0 already counts as ungrouped, so success is
        // reported without sending any request.
        if (device.getDeviceStatus() == null || device.getDeviceStatus().getGroup() == 0) {
            listener.success("leave group success");
            return;
        }

        RequestItem item = new RequestItem.Builder().ip(device.getIp()).security(device.getDeviceStatus().getSecurity()).build();
        HttpRequestUtils utils = HttpRequestUtils.getRequestUtils(item);
        // The command is sent to the device that is leaving and carries no master information.
        String url = new StringBuilder().append(HttpRequestUtils.getRequestPrefix(item)).append("multiroom:LeaveGroup").toString();
        utils.get(url, new IOkHttpRequestCallback() {
            @Override
            public void onSuccess(OkHttpResponseItem responseItem) {
                super.onSuccess(responseItem);
                if (responseItem == null) {
                    onFailure(new Exception("err"));
                    return;
                }
                // As with joining, success is reported only once polling shows group 0.
                checkoutLeaveResultFor(LPMultiroomManager.this, device, listener);
            }

            @Override
            public void onFailure(Exception exception) {
                super.onFailure(exception);
                if (listener != null) {
                    listener.failed(exception);
                }
            }
        });
    }


    public String getVersion() {
        return version;
    }

    /**
     * Both poll loops read this same static value.
     */
    public static long getGroupTimeout() {
        return GROUP_TIMEOUT;
    }

    /**
     * Static forwarders that take the manager explicitly; the anonymous callbacks call them with
     * LPMultiroomManager.this to reach the private methods.
     */
    public static void addGroupDevicesFor(LPMultiroomManager manager, LPDevice masterDevice, List<LPDevice> slaveDevices, LPMultiroomListener listener) {
        manager.privateAddGroupDevices(masterDevice, slaveDevices, listener);
    }

    public static void checkoutJoinResultFor(LPMultiroomManager manager, LPDevice sourceDevice, LPDevice targetDevice, LPMultiroomListener listener) {
        manager.checkoutJoinResult(sourceDevice, targetDevice, listener);
    }

    public static void checkoutLeaveResultFor(LPMultiroomManager manager, LPDevice device, LPMultiroomListener listener) {
        manager.checkoutLeaveResult(device, listener);
    }

    /**
     * Setting the flag mutes every later callback of the current join batch, including the one
     * that would report success.
     */
    public static void setJoinGroupFailed(LPMultiroomManager status) {
        status.isJoinGroupFailed = true;
    }

    public static boolean isJoinGroupFailed(LPMultiroomManager status) {
        return status.isJoinGroupFailed;
    }

    public static int getJoinGroupCount(LPMultiroomManager status) {
        return status.joinGroupCount;
    }

    public static int getJoinGroupIndex(LPMultiroomManager status) {
        return status.joinGroupIndex;
    }

    /**
     * Changes how far the current join batch counts as done; for example, setting it to
     * joinGroupCount - 1 makes the next success report completion.
     */
    public static void setJoinGroupIndex(LPMultiroomManager status, int index) {
        status.joinGroupIndex = index;
    }
}
