package com.lanteren.core.infrastructure.chat

import android.app.Activity
import android.content.Intent

/**
 * Android-specific features for ZenbeRix chat that are not part of
 * the main ChatManager contract.
 */
public interface AndroidPlatformContract {
    
    /**
     * Attach an activity to the ZenbeRix client.
     * 
     * @param activity The current activity instance
     */
    public fun attachActivity(activity: Activity)
    
    /**
     * Detach the activity from the ZenbeRix client.
     * 
     * @param activity The activity being detached
     */
    public fun detachActivity(activity: Activity)
    
    /**
     * Handle Android activity result for file uploads.
     * 
     * @param requestCode The request code
     * @param resultCode The result code
     * @param data The intent data (may be null)
     */
    public fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?)
}
