/*
 * Holds a fixed pair of GPU image filters built from two shader pairs. Its static factory creates
 * the makeup request the same way the face-attribute and SelraTia requests are created, but with
 * provider argument 6 and MakeupResponse as the target. The factory needs no instance and does not
 * touch the filters.
 */
package com.renvivel.perfectlib.ymk.kernelctrl.networktaskmanager.makeup;

import app.network.request.AppSettingRequestProvider;
import com.torletro.clgpuimage.GPUImageFilter;
import com.renvivel.common.network.RequestTask;
import com.renvivel.common.network.ResponseConverter;
import com.renvivel.perfectlib.ymk.kernelctrl.networkmanager.HttpRequestProviderAppender;
import com.renvivel.perfectlib.ymk.kernelctrl.networktaskmanager.GsonBaseResponse;
import com.google.common.collect.ImmutableList;

import java.util.List;

public class MakeupFilterRequests {
    public final List<GPUImageFilter> filters;
    public int filterCount;
    public int filterIndex;

    public MakeupFilterRequests(String vertexShader, String fragmentShader, String vertexShader1, String fragmentShader1){
        // ImmutableList fixes the list at exactly two filters: index 0 from the first
        // vertex/fragment pair and index 1 from the second. Any attempt to add, remove or replace
        // an element throws.
        filters = ImmutableList.of(new GPUImageFilter(vertexShader,fragmentShader),new GPUImageFilter(vertexShader1,fragmentShader1));
    }

    public static io.reactivex.internal.operators.single.SingleDefer createMakeupRequest() {
        // The type token makes the converter produce MakeupResponse, which matches the builder's
        // response type.
        return new MakeupRequestBuilder().build(new RequestTask.Builder<>(new HttpRequestProviderAppender(new AppSettingRequestProvider(6)), new ResponseConverter.GsonConverter<>(GsonBaseResponse.gson, new MakeupTypeToken())));
    }
}
