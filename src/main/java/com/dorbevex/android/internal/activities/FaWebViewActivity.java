/*
 * Shows a full-screen web page for the URL passed in the EXTRA_FA_URL intent extra, with a bold
 * "X" button pinned to the top-right corner that finishes the activity. onCreate builds the whole
 * layout in code, and onKeyDown sends the back key through the page history before it closes
 * anything.
 */
package com.dorbevex.android.internal.activities;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.RelativeLayout;

import unnamed.SdkWebView;

public class FaWebViewActivity extends Activity
{
    /**
     * Created in onCreate and read by onKeyDown, so key handling relies on onCreate having already
     * run.
     */
    private SdkWebView webView;

    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, because window features can no longer be requested once
        // content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        String url = getIntent().getStringExtra("EXTRA_FA_URL");

        RelativeLayout rl = new RelativeLayout(this);
        rl.setBackgroundColor(Color.WHITE);

        webView = new SdkWebView(this);
        // Added before the button, so the RelativeLayout draws the button on top of the page.
        rl.addView(webView);

        Button closeButton = new Button(this);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        // -1 is RelativeLayout.TRUE, which turns the right-alignment rule on.
        params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, -1);
        closeButton.setLayoutParams(params);
        closeButton.setTypeface(Typeface.DEFAULT_BOLD);
        closeButton.setText("X");
        closeButton.setOnClickListener(new View.OnClickListener()
        {
            public void onClick(View view)
            {
                finish();
            }
        });
        rl.addView(closeButton);

        setContentView(rl);

        webView.loadUrl(url);
    }

    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        // Back walks web history first and only closes the activity when none is left.
        if ((event.getAction() == KeyEvent.ACTION_DOWN) && (keyCode == KeyEvent.KEYCODE_BACK))
        {
            if (webView.canGoBack())
            {
                webView.goBack();
            }
            else
            {
                finish();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
