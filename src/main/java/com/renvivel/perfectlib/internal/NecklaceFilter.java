/*
 * Forwards plugin-filter calls to a live necklace filter class that is loaded by name at run time
 * through reflection. The constructor builds the target instance once and stores it in filter;
 * every other method looks the class up again, finds the method by name and exact parameter types,
 * and invokes it on filter. No failure propagates: a missing class, a missing method, a null
 * filter or an exception thrown inside the target is caught and written as one debug log line, so
 * callers get no other signal.
 */
package com.renvivel.perfectlib.internal;

import android.graphics.Bitmap;

import com.torletro.clgpuimage.CLMakeupLivePluginFilter;
import com.torletro.clgpuimage.CLNecklaceFilter;
import com.torletro.clgpuimage.CLShare3DRelatedClasses;
import com.renvivel.annotation.proguard.Keep;
import com.renvivel.annotation.proguard.KeepPublicClassMembers;
import com.renvivel.common.utility.Log;

import java.nio.FloatBuffer;
import java.util.List;
import java.util.Map;

@Keep
@KeepPublicClassMembers
public class NecklaceFilter extends CLMakeupLivePluginFilter
{
    private static final String _CS = "NecklaceFilter";
    /**
     * Passed to Class.forName by every method; if the class is absent, each call only logs.
     */
    private static final String _LFCN = "com.torletro.clgpuimage.accessory.CLNecklaceLiveFilter";

    // Live filter instance created and driven through reflection; stays null if it could not be created.
    public Object filter = null;

    @SuppressWarnings("unchecked")
    public NecklaceFilter(int i)
    {
        // The preset message is what gets logged on NoSuchMethodException, since that catch leaves
        // it unchanged; each forwarding method below follows the same pattern.
        String log = "[createNecklaceFilter] No default constructor for " + _LFCN;
        try
        {
            // Uses the (int, boolean) constructor with i and false; on success it returns before
            // the log line, so nothing is logged.
            filter = (Object) Class.forName(_LFCN).getDeclaredConstructor(int.class, boolean.class).newInstance(i, false);
            return;
        }
        catch (ClassNotFoundException e)
        {
            log = "[createNecklaceFilter] No " + _LFCN + " definition found";
        }
        catch (NoSuchMethodException e)
        {
        }
        catch (Throwable e)
        {
            // Also covers exceptions thrown by the target constructor, which newInstance wraps in
            // InvocationTargetException, so the log shows that wrapper's simple name.
            log = "[createNecklaceFilter] Failed to invoke default constructor of " + _LFCN + " because of " + e.getClass().getSimpleName();
        }
        Log.d(_CS, log);
    }

    @SuppressWarnings("unchecked")
    public final void invokeNoArg(String methodName)
    {
        String log;
        try
        {
            // If construction failed, filter is null, and invoking an instance method on null
            // throws NullPointerException, which the Throwable catch logs.
            Class.forName(_LFCN).getDeclaredMethod(methodName).invoke(filter);
            return;
        }
        catch (ClassNotFoundException e)
        {
            log = "[" + methodName + "] No " + _LFCN + " definition found";
        }
        catch (NoSuchMethodException e)
        {
            log = "[" + methodName + "] No default constructor for " + _LFCN;
        }
        catch (Throwable e)
        {
            log = "[" + methodName + "] Failed to invoke default constructor of " + _LFCN + " because of " + e.getClass().getSimpleName();
        }
        Log.d(_CS, log);
    }

    @SuppressWarnings("unchecked")
    public void SetCameraRotation(int i)
    {
        String log = "[SetCameraRotation] No default constructor for " + _LFCN;
        try
        {
            // The lookup needs a parameter declared as primitive int; the value is forwarded
            // unchanged.
            Class.forName(_LFCN).getDeclaredMethod("SetCameraRotation", int.class).invoke(filter, i);
            return;
        }
        catch (ClassNotFoundException e)
        {
            log = "[SetCameraRotation] No " + _LFCN + " definition found";
        }
        catch (NoSuchMethodException e)
        {
        }
        catch (Throwable e)
        {
            log = "[SetCameraRotation] Failed to invoke default constructor of " + _LFCN + " because of " + e.getClass().getSimpleName();
        }
        Log.d(_CS, log);
    }

    @SuppressWarnings("unchecked")
    public void SetNecklaceMetadata(Object filterParam)
    {
        String log = "[SetNecklaceMetadata] No default constructor for " + _LFCN;
        try
        {
            // filterParam is typed Object but matched against a LiveNecklaceMetadata[] parameter;
            // any other type makes invoke throw IllegalArgumentException, which is only logged.
            Class.forName(_LFCN).getDeclaredMethod("SetNecklaceMetadata", CLNecklaceFilter.LiveNecklaceMetadata[].class).invoke(filter, filterParam);
            return;
        }
        catch (ClassNotFoundException e)
        {
            log = "[SetNecklaceMetadata] No " + _LFCN + " definition found";
        }
        catch (NoSuchMethodException e)
        {
        }
        catch (Throwable e)
        {
            log = "[SetNecklaceMetadata] Failed to invoke default constructor of " + _LFCN + " because of " + e.getClass().getSimpleName();
        }
        Log.d(_CS, log);
    }

    @SuppressWarnings("unchecked")
    public void SetNecklaceModels(List<CLShare3DRelatedClasses.LiveObject3DModel> listParam1, Map<String, Bitmap> mapParam1, List<CLShare3DRelatedClasses.LiveObject3DModel> listParam2, Map<String, CLShare3DRelatedClasses.Live3DHDRTextureData> mapParam2)
    {
        String log = "[SetNecklaceModels] No default constructor for " + _LFCN;
        try
        {
            // Looked up with raw List and Map because generic types are erased at run time; the
            // four arguments are passed in declared order.
            Class.forName(_LFCN).getDeclaredMethod("SetNecklaceModels", List.class, Map.class, List.class, Map.class).invoke(filter, listParam1, mapParam1, listParam2, mapParam2);
            return;
        }
        catch (ClassNotFoundException e)
        {
            log = "[SetNecklaceModels] No " + _LFCN + " definition found";
        }
        catch (NoSuchMethodException e)
        {
        }
        catch (Throwable e)
        {
            log = "[SetNecklaceModels] Failed to invoke default constructor of " + _LFCN + " because of " + e.getClass().getSimpleName();
        }
        Log.d(_CS, log);
    }

    @SuppressWarnings("unchecked")
    public void SetSmoothEnablement(boolean b)
    {
        String log = "[SetSmoothEnablement] No default constructor for " + _LFCN;
        try
        {
            // The boolean is forwarded as is; the target alone decides what it switches.
            Class.forName(_LFCN).getDeclaredMethod("SetSmoothEnablement", boolean.class).invoke(filter, b);
            return;
        }
        catch (ClassNotFoundException e)
        {
            log = "[SetSmoothEnablement] No " + _LFCN + " definition found";
        }
        catch (NoSuchMethodException e)
        {
        }
        catch (Throwable e)
        {
            log = "[SetSmoothEnablement] Failed to invoke default constructor of " + _LFCN + " because of " + e.getClass().getSimpleName();
        }
        Log.d(_CS, log);
    }

    @SuppressWarnings("unchecked")
    public void SetSmoothIntensity(float f)
    {
        String log = "[SetSmoothIntensity] No default constructor for " + _LFCN;
        try
        {
            // The float is forwarded without any range check here.
            Class.forName(_LFCN).getDeclaredMethod("SetSmoothIntensity", float.class).invoke(filter, f);
            return;
        }
        catch (ClassNotFoundException e)
        {
            log = "[SetSmoothIntensity] No " + _LFCN + " definition found";
        }
        catch (NoSuchMethodException e)
        {
        }
        catch (Throwable e)
        {
            log = "[SetSmoothIntensity] Failed to invoke default constructor of " + _LFCN + " because of " + e.getClass().getSimpleName();
        }
        Log.d(_CS, log);
    }

    @Override
    public void onInit()
    {
        // The base-class onInit is not called; only the target's onInit runs.
        invokeNoArg("onInit");
    }

    @Override
    public void onOutputSizeChanged(int i, int i1)
    {
        String log = "[onOutputSizeChanged] No default constructor for " + _LFCN;
        try
        {
            // Both ints are forwarded to the target in the order received.
            Class.forName(_LFCN).getDeclaredMethod("onOutputSizeChanged", int.class, int.class).invoke(filter, i, i1);
            return;
        }
        catch (ClassNotFoundException e)
        {
            log = "[onOutputSizeChanged] No " + _LFCN + " definition found";
        }
        catch (NoSuchMethodException e)
        {
        }
        catch (Throwable e)
        {
            log = "[onOutputSizeChanged] Failed to invoke default constructor of " + _LFCN + " because of " + e.getClass().getSimpleName();
        }
        Log.d(_CS, log);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onDraw(int i, FloatBuffer floatBuffer1, FloatBuffer floatBuffer2)
    {
        String log = "[onDraw] No default constructor for " + _LFCN;
        try
        {
            // Runs Class.forName and the method lookup again on each call, then forwards the int
            // and both buffers unchanged.
            Class.forName(_LFCN).getDeclaredMethod("onDraw", int.class, FloatBuffer.class, FloatBuffer.class).invoke(filter, i, floatBuffer1, floatBuffer2);
            return;
        }
        catch (ClassNotFoundException e)
        {
            log = "[onDraw] No " + _LFCN + " definition found";
        }
        catch (NoSuchMethodException e)
        {
        }
        catch (Throwable e)
        {
            log = "[onDraw] Failed to invoke default constructor of " + _LFCN + " because of " + e.getClass().getSimpleName();
        }
        Log.d(_CS, log);
    }

    @Override
    public void onDestroy()
    {
        // filter is not cleared afterwards, so later calls still reach the same target object.
        invokeNoArg("onDestroy");
    }
}
