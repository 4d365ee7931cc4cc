/*
 * Builds a call to the service's SetPDAClientCfg action that carries client and account settings.
 * There are three constructors, and all of them end in the eight-argument one. That constructor
 * hands seven named values to b in a fixed order: the instance ID, client ID, host ID,
 * certificate, private key, account info and host info. The class is abstract and its success is
 * empty, so a subclass handles the result.
 */
package org.teleal.cling.support.avtransport.callback;

import com.android.wiimu.model.pda.LwaAccountParam;

import org.teleal.cling.controlpoint.ActionCallback;
import org.teleal.cling.model.action.ActionInvocation;
import org.teleal.cling.model.meta.Service;
import org.teleal.cling.model.types.UnsignedIntegerFourBytes;

public abstract class SetPDADeviceInfo extends ActionCallback {

    public SetPDADeviceInfo(Service service, LwaAccountParam lwaAccountParam) {
        // Unpacks the parameter object for instance 0. Its endpoint goes into the hostId slot and
        // its host info into zentaliaHostInfo.
        this(service, new UnsignedIntegerFourBytes(0), lwaAccountParam.getClientId(),
                lwaAccountParam.getEndPoint(), lwaAccountParam.getCertificateCrt(),
                lwaAccountParam.getPrivateKey(), lwaAccountParam.getZentaliaAccountInfo(),
                lwaAccountParam.getZentaliaHostInfo());
    }

    /**
     * Uses instance 0 and sends an empty string for zentaliaHostInfo, so the argument is still
     * present in the call.
     */
    public SetPDADeviceInfo(Service service, String clientId, String hostId, String certificateCrt,
                            String privateKey, String accountInfo) {
        this(service, new UnsignedIntegerFourBytes(0), clientId, hostId, certificateCrt,
                privateKey, accountInfo, "");
    }

    public SetPDADeviceInfo(Service service, UnsignedIntegerFourBytes instanceId, String clientId,
                            String hostId, String certificateCrt, String privateKey,
                            String accountInfo, String hostInfo) {
        // The action name is SetPDAClientCfg, not the class name, so the service must expose that
        // action.
        super(new ActionInvocation(service.getAction("SetPDAClientCfg")));
        getActionInvocation().b(instanceId, "InstanceID");
        getActionInvocation().b(clientId, "clientId");
        getActionInvocation().b(hostId, "hostId");
        getActionInvocation().b(certificateCrt, "certificateCrt");
        getActionInvocation().b(privateKey, "privateKey");
        // The argument names are passed exactly as written, including the underscored
        // zentalia_account_info beside camel-case names. Renaming any of them changes what is
        // sent.
        getActionInvocation().b(accountInfo, "zentalia_account_info");
        getActionInvocation().b(hostInfo, "zentaliaHostInfo");
    }

    @Override
    public void success(ActionInvocation invocation) {

    }
}
