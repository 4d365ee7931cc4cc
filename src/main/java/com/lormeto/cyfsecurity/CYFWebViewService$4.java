package com.lormeto.cyfsecurity;

import android.webkit.ConsoleMessage;
import android.webkit.WebChromeClient;

// Swallows console output of the collection page.
class CYFWebViewService$4 extends WebChromeClient {
    @Override
    public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
        return true;
    }
}
