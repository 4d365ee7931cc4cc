/*
 * Converts a response body string into the object picked by parserType: a Gson-parsed template
 * item list, a makeup item list response, a SKU response, or an InitResponse for any other type.
 * Whatever a parser throws, checked or not, passes through sneakyThrow unchanged, so callers of
 * convert see the original exception type.
 */
package app.network.request;

import android.text.TextUtils;

import com.renvivel.common.gson.GsonHelper;
import com.renvivel.common.network.ResponseConverter;
import com.renvivel.perfectlib.ph.kernelctrl.networkmanager.task.GetMakeupItemListResponse;
import com.renvivel.perfectlib.ph.kernelctrl.networktaskmanager.sku.SkuResponse;
import com.renvivel.perfectlib.photo.template.BeautyTemplateData;
import com.renvivel.perfectlib.ymk.kernelctrl.networkmanager.task.InitResponse;

/**
 * Turns a response body into a typed object chosen by parserType. Types 2 and 3 both produce SkuResponse.
 */
public final class ResponseParser implements ResponseConverter {
    public final int parserType;

    public ResponseParser(int parserType) {
        this.parserType = parserType;
    }

    @Override
    public Object convert(String str) {
        try {
            switch (this.parserType) {
                case 0:
                    return GsonHelper.plainGson.fromJson(str, BeautyTemplateData.ItemList.class);
                case 1:
                    return new GetMakeupItemListResponse(str);
                case 2:
                    return new SkuResponse(str);
                case 3:
                    return new SkuResponse(str);
                default:
                    // Only the default branch turns a null or empty body into null. The other
                    // branches hand such input straight to their parser.
                    if (TextUtils.isEmpty(str)) {
                        return null;
                    }
                    return new InitResponse(str);
            }
        } catch (Throwable thrown) {
            // The "throw" keeps the compiler satisfied that this branch does not fall through,
            // since sneakyThrow itself never returns normally.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows any throwable, checked or not, without wrapping it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
