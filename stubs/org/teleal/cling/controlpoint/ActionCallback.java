/* Stand-in for the Cling UPnP library (org.teleal.cling 1.0.x, served by no registry): only what the tree calls. */
package org.teleal.cling.controlpoint;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.nio.charset.StandardCharsets;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;

import org.teleal.cling.model.action.ActionArgumentValue;
import org.teleal.cling.model.action.ActionException;
import org.teleal.cling.model.action.ActionInvocation;
import org.teleal.cling.model.message.UpnpResponse;
import org.teleal.cling.model.meta.Service;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/** Runs an action on the device with a SOAP request to the control URL of its service. */
public abstract class ActionCallback implements Runnable {
    protected final ActionInvocation actionInvocation;
    protected ControlPoint controlPoint;

    protected ActionCallback(ActionInvocation actionInvocation, ControlPoint controlPoint) {
        this.actionInvocation = actionInvocation;
        this.controlPoint = controlPoint;
    }

    protected ActionCallback(ActionInvocation actionInvocation) {
        this.actionInvocation = actionInvocation;
    }

    public ActionInvocation getActionInvocation() {
        return actionInvocation;
    }

    public ControlPoint getControlPoint() {
        return controlPoint;
    }

    public void setControlPoint(ControlPoint controlPoint) {
        this.controlPoint = controlPoint;
    }

    public void run() {
        UpnpResponse response = null;
        try {
            response = invoke(actionInvocation);
        } catch (Exception e) {
            actionInvocation.setFailure(new ActionException(501, "Action failed: " + e));
        }
        if (actionInvocation.getFailure() == null) {
            success(actionInvocation);
        } else {
            failure(actionInvocation, response, createDefaultFailureMessage(actionInvocation, response));
        }
    }

    /** Sends the SOAP request; fills the outputs, or the failure from a UPnP error. */
    static UpnpResponse invoke(ActionInvocation invocation) throws Exception {
        Service service = invocation.getAction().getService();
        String name = invocation.getAction().getName();
        String type = service.getServiceType().toString();
        StringBuilder body = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>")
                .append("<s:Envelope xmlns:s=\"http://schemas.xmlsoap.org/soap/envelope/\" s:encodingStyle=\"http://schemas.xmlsoap.org/soap/encoding/\"><s:Body>")
                .append("<u:").append(name).append(" xmlns:u=\"").append(type).append("\">");
        for (Object o : invocation.getInputMap().values()) {
            ActionArgumentValue v = (ActionArgumentValue) o;
            body.append("<").append(v.getName()).append(">").append(escape(v.toString())).append("</").append(v.getName()).append(">");
        }
        body.append("</u:").append(name).append("></s:Body></s:Envelope>");
        HttpURLConnection c = (HttpURLConnection) service.getControlURL().openConnection();
        c.setConnectTimeout(5000);
        c.setReadTimeout(10000);
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "text/xml; charset=\"utf-8\"");
        c.setRequestProperty("SOAPACTION", "\"" + type + "#" + name + "\"");
        try (OutputStream out = c.getOutputStream()) {
            out.write(body.toString().getBytes(StandardCharsets.UTF_8));
        }
        int status = c.getResponseCode();
        UpnpResponse response = new UpnpResponse(status, c.getResponseMessage());
        InputStream in = status < 300 ? c.getInputStream() : c.getErrorStream();
        byte[] data = in == null ? new byte[0] : in.readAllBytes();
        c.disconnect();
        Element bodyElement = data.length == 0 ? null : soapBody(data);
        Element result = bodyElement == null ? null : firstElement(bodyElement);
        if (status < 300 && result != null) {
            for (Node n = result.getFirstChild(); n != null; n = n.getNextSibling()) {
                if (n instanceof Element) invocation.setOutput(localName(n), n.getTextContent());
            }
        } else if (status < 300) {
            invocation.setFailure(new ActionException(status, "No response body"));
        } else {
            int code = status;
            String desc = response.getStatusMessage();
            if (result != null) {
                String ec = findText(result, "errorCode");
                if (ec != null) code = Integer.parseInt(ec.trim());
                String ed = findText(result, "errorDescription");
                if (ed != null) desc = ed;
            }
            invocation.setFailure(new ActionException(code, desc));
        }
        return response;
    }

    private static Element soapBody(byte[] data) throws Exception {
        DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
        f.setNamespaceAware(true);
        Element env = f.newDocumentBuilder().parse(new ByteArrayInputStream(data)).getDocumentElement();
        Element body = firstElement(env);
        while (body != null && !"Body".equals(localName(body))) body = nextElement(body);
        return body;
    }

    private static String findText(Element e, String name) {
        for (Node n = e.getFirstChild(); n != null; n = n.getNextSibling()) {
            if (!(n instanceof Element)) continue;
            if (name.equals(localName(n))) return n.getTextContent();
            String t = findText((Element) n, name);
            if (t != null) return t;
        }
        return null;
    }

    private static String localName(Node n) {
        return n.getLocalName() != null ? n.getLocalName() : n.getNodeName();
    }

    private static Element firstElement(Element e) {
        for (Node n = e.getFirstChild(); n != null; n = n.getNextSibling()) if (n instanceof Element) return (Element) n;
        return null;
    }

    private static Element nextElement(Element e) {
        for (Node n = e.getNextSibling(); n != null; n = n.getNextSibling()) if (n instanceof Element) return (Element) n;
        return null;
    }

    private static String escape(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    protected String createDefaultFailureMessage(ActionInvocation invocation, UpnpResponse operation) {
        String msg = "Error: ";
        ActionException e = invocation.getFailure();
        if (e != null) msg = msg + e.getMessage();
        if (operation != null) msg = msg + " (HTTP response was: " + operation.getResponseDetails() + ")";
        return msg;
    }

    public abstract void success(ActionInvocation invocation);

    public abstract void failure(ActionInvocation invocation, UpnpResponse operation, String defaultMsg);

    @Override
    public String toString() {
        return "(ActionCallback) " + actionInvocation;
    }
}
