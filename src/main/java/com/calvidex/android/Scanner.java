package com.calvidex.android;

import android.content.Context;

import com.calvidex.android.core.ApiSearch;
import com.calvidex.android.core.Loader;
import com.calvidex.android.core.Sync;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadPoolExecutor;

/**
 * This is the JAVA <code>Scanner</code> wrapper class.
 * <p>The following example illustrates how to use <code>Scanner</code>:</p>
 * <pre>
 * <code>
 * final class MyActivity extends Activity implements View.OnClickListener {
 *     private Button m_syncbtn; // [xml] sync button
 *     private Scanner m_scanner;
 * 
 *     public void onCreate(Bundle savedInstanceState) {
 *         // [your usual onCreate() code here]
 *         m_scanner = null;
 *     }
 * 
 *     protected void onResume() {
 *         // open the Scanner
 *         try {
 *             m_scanner = Scanner.get();
 *             m_scanner.open(this, KEY, SECRET);
 *         } catch (CalvidexError e) {
 *             // [handle exception here]
 *         }
 *     }
 * 
 *     public void onPause() {
 *         // close the Scanner
 *         try {
 *             if (m_scanner != null) {
 *                 m_scanner.close();
 *                 m_scanner.destroy();
 *             }
 *         } catch (CalvidexError e) {
 *             // [handle exception here]
 *         }
 *     }
 * 
 *     public void onClick(View v) {
 *         if (v == m_syncbtn) {
 *             // start a sync
 *             if (!m_scanner.sync(new MySyncListenerImpl())) {
 *                 // [handle error here]
 *             }
 *         }
 *     }
 * }
 * </code>
 * </pre>
 */
public final class Scanner {
	private static final String DBFilename = "ms.db";
    private static volatile Scanner instance = null;
    private List<WeakReference<SyncListener>> extra_listeners = null;
    private ThreadPoolExecutor api_threadpool = null;
    private ExecutorService sync_thread = null;
    
	/**
     * Available <code>Scanner</code> flags
     */
    public static final class Flags {
        public static final int DEFAULT = 0;
        
        /**
         * Flag specifying that partial recognition should be ignored
         */
        public static final int NOPARTIAL = (1 << 0);
        
        /**
         * Flag specifying that small object recognition should be enabled
         */
        public static final int SMALLTARGET = (1 << 1);
    }

	/**
	 * Set and read only by native code; the Java side never touches it.
	 */
	private int ptr;
	
    /**
     * Listener interface for sync callbacks.
     */
    public interface SyncListener {
        /**
         * Callback invoked when the sync starts.
         */
        void onSyncStart();
        
        /**
         * Callback invoked when the sync completes.
         */
        void onSyncComplete();
        
        /**
         * Callback invoked if the sync fails.
         * @param e the error raised during the sync
         */
        void onSyncFailed(CalvidexError e);
        
        /**
         * Callback invoked when the sync progresses.
         * @param total total number of elements to download
         * @param current current progress value (i.e. number of downloaded elements)
         */
        void onSyncProgress(int total, int current);
	}

    /**
     * Listener interface for API search callbacks.
     */
    public interface ApiSearchListener {
        /**
         * Callback invoked when the search starts.
         */
    	void onApiSearchStart();
    	
    	/**
    	 * Callback invoked when the search completes.
    	 * @param result the search result
    	 */
    	void onApiSearchComplete(Result result);
    	
    	/**
    	 * Callback invoked if the search fails.
    	 * @param e the error raised during the search
    	 */
    	void onApiSearchFailed(CalvidexError e);
    }
    
	static {
		// The native library must be loaded before init or any other native method is called, so
		// this comes first in the static block.
		Loader.load();

        // On incompatible devices init is skipped entirely, and only the Java-side listeners and
        // executors are ever created.
        if (isCompatible()) {
            init();
        }
	}

    private Scanner() {
		extra_listeners = new ArrayList<WeakReference<SyncListener>>();
		// The cached pool grows with demand, so each concurrent API search gets its own thread and
		// none waits behind another.
		api_threadpool = (ThreadPoolExecutor)Executors.newCachedThreadPool();
		// The sync executor is single-threaded, so submitted syncs always run one at a time in
		// submission order, even if isSyncing is checked before an earlier one has started.
		sync_thread = Executors.newSingleThreadExecutor();
    }
	    
	/**
     * The singleton method for retrieving the scanner instance.
     * <p>The instance is created on first use and, if the device is compatible, initialized on the native side.</p>
	 * @throws CalvidexError
	 * @see #open(Context, String, String)
     */
    public static Scanner get() throws CalvidexError {
    	// Double-checked creation: the outer test skips the lock once the instance exists, and the
    	// inner test keeps two racing threads from both constructing it.
    	if (instance == null) {
    		synchronized (Scanner.class) {
    			if (instance == null) {
    				Scanner created = new Scanner();
    				// The instance is initialized natively only on compatible devices; on others
    				// get still returns a usable Java object, but open throws before any native
    				// work is done.
    				if (isCompatible()) {
    					created.initialize();
    				}
    				instance = created;
    			}
    		}
    	}
    	return instance;
    }

    /**
     * Clean the <code>Scanner</code> database
     * @param context the <code>Context</code> of the <code>Activity</code> using the <code>Scanner</code>
     * @throws CalvidexError
     */
    public static void clean(Context context) throws CalvidexError {
        // This is the path the three-argument open uses for its database.
        String dbpath = context.getFilesDir().getAbsolutePath() + "/" + DBFilename;
    	Scanner.clean(dbpath);
    }
    
    /**
     * Returns whether this device is compatible with the Calvidex SDK.
     */
    public static boolean isCompatible()
	{
		return Loader.isCompatible();
	}
	
    /**
     * Destroy the singleton instance and release its native resources.
     */
	public void destroy()
	{
		// This destroys the shared singleton regardless of which reference it was called through;
		// the next get builds and initializes a fresh instance.
		if (instance != null)
		{
			instance.destruct();
			instance.api_threadpool.shutdown();
			instance.sync_thread.shutdown();
		}
		// It is cleared even if it was already null, so repeated destroy calls are harmless.
		instance = null;
	}

    /**
     * Open the <code>Scanner</code> with its database stored inside the given
     * <code>Context</code> - (default behavior).
     * @param context
     * @param key
     * @param secret
     * @throws RuntimeException, CalvidexError
     */
    public void open(Context context, String key, String secret) throws CalvidexError {
        open(context, key, secret, DBFilename);
    }
    
    /**
     * Open the <code>Scanner</code> giving the database filename.
     * @param context
     * @param key
     * @param secret
     * @param filename
     * @throws RuntimeException, CalvidexError
     */
    public void open(Context context, String key, String secret, String filename) throws CalvidexError {
    	// This check runs before the files directory is read, so an incompatible device fails with
    	// an unchecked exception rather than a CalvidexError.
    	if(!isCompatible()) {
    		throw new RuntimeException("DEVICE IS NOT COMPATIBLE WITH CALVIDEX SDK");
    	}
    	String path = context.getFilesDir().getAbsolutePath();
        // The filename is used as given, so the default open and clean(context) name the same file.
        open(path + "/" + filename, key, secret);
    }
    
    /**
     * Start a synchronization between the server and the local device.
     * @return <code>false</code> if a synchronization is already running, <code>true</code> otherwise
     */
    public boolean sync(SyncListener sync_listener) {
        // The check and the submit are not atomic, so two callers racing here can both return
        // true; the single-thread executor still runs their syncs one after another.
        if (!isSyncing()) {
            // The shared listener list is handed to each Sync, so listeners added or removed later
            // can affect a sync already queued.
            sync_thread.submit(new Sync(sync_listener, extra_listeners));
            return true;
        }
        return false;
    }
 
    /**
     * Add the provided listener to the list of callbacks that are invoked during a sync event.
     * <p>If the listener is already added, this does nothing.</p> 
     * @param listener the listener to add
     */
    public void addExtraSyncListener(SyncListener listener) {
    	boolean add = true;
    	for(WeakReference<SyncListener> iterator: extra_listeners) {
    		// Comparison is by identity, and a cleared reference returns null, so passing null
    		// matches any dead entry and adds nothing.
    		if(iterator.get() == listener) {
    			add = false;
    			break;
    		}
    	}
    	// A listener held only by this list can be collected at any time, so callers must keep
    	// their own strong reference for callbacks to arrive.
    	if(add) {
            extra_listeners.add(new WeakReference<SyncListener>(listener));
    	}
    }
    
    /**
     * Remove the provided listener from the list of sync callbacks.
     * @param listener the listener to remove
     */
    public void removeExtraSyncListener(SyncListener listener) {
    	// Removing through the iterator avoids a ConcurrentModificationException, and every
    	// matching entry is removed; passing null also prunes all cleared references.
    	for(final Iterator<WeakReference<SyncListener>> iterator = extra_listeners.iterator(); iterator.hasNext();) {
    		WeakReference<SyncListener> ref = iterator.next();
    		if(ref.get() == listener) {
                iterator.remove();
    		}
    	}
    }
    
    /**
     * Cancel a running synchronization.
     */
    public void syncCancel() {
        // This cancels every sync through a static call, not just those started by this instance.
        Sync.cancelAll();
    }
    
    /**
     * Whether a synchronization is currently running.
     */
    public boolean isSyncing() {
        return Sync.isSyncing();
    }

    /**
     * Perform an API Search.
     * <p>Query images are processed asynchronously; the result is delivered to the listener.</p>
     */
    public void apiSearch(ApiSearchListener search_listener, Image qry) {
        // Searches run concurrently with no limit, and the result arrives on a pool thread, not
        // the caller's.
        api_threadpool.submit(new ApiSearch(search_listener, qry));
    }

    /**
     * Cancel all API Searches (ongoing and enqueued).
     */
    public void apiSearchCancel() {
        ApiSearch.cancelAll();
    }


    /* native stuff */
    private static native void init(); /* should be called in the static initializer */
    private native void initialize() throws CalvidexError;
    private static native void clean(String dbpath) throws CalvidexError;
    private native void destruct();
    private native void open(String dbpath, String key, String secret) throws CalvidexError;
    /**
     * Close the <code>Scanner</code>
     * @throws CalvidexError
     */
    public native void close() throws CalvidexError;
    /**
     * Count the number of images stored in the local DB.
     * @return The count number.
     * @throws CalvidexError
     */
    public native int count() throws CalvidexError;
    /**
     * Decode the given image using the provided flags.
     * @param img the image to decode
     * @param interval the number of images to decode before decoding two consecutive images
     * in the "normal" mode (instead of the detection only mode).
     * @param flags desired flags
     * @return the result of the decode.
     * @throws CalvidexError
     */
    public native Result decode(Image img, int interval, int flags) throws CalvidexError;
    /**
     * Search on the given image using the provided flags.
     * @param img the image to search on
     * @param flags flags for search
     * @return the result of the search.
     * @throws CalvidexError
     * @see #search2(Image, int, int)
     */
    public native Result search(Image img, int flags) throws CalvidexError;
    /**
     * Search on the given image using the provided flags.
     * @param img The image to search on.
     * @param interval Only search for images every interval calls.
     * @param flags Binary flags for search.
     * @return The result of the search.
     * @throws CalvidexError
     */
    public native Result search2(Image img, int interval, int flags) throws CalvidexError;
    /**
     * Scans the given image using the provided flags.
     * @param img the image to scan
     * @param res a result of previous scan if provided
     * @param flags desired flags
     * @return a result of scan.
     * @throws CalvidexError
     */
    public native Result match(Image img, Result res, int flags) throws CalvidexError;
    /**
     * Scan the given image using the provided flags.
     * @param img The image to scan.
     * @param res The result of previous scan if provided.
     * @param flags Binary flags for search.
     * @param interval     Only decode an image in the "normal" mode every interval
     *                   calls, the others are decoded in the "search"
     *                   mode.
     * @return The result of the scan.
     * @throws CalvidexError
     */
    public native Result match2(Image img, Result res, int flags, int interval) throws CalvidexError;
    /**
     * Get DB info.
     * @return A <code>List</code> of <code>byte[]</code> entries
     * @throws CalvidexError
     */
    public native List<byte[]> info() throws CalvidexError;

}
