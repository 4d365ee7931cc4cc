/*
 * Gathers many small stream callbacks for look, jewelry, nail and sticker loading into one class,
 * where the step number picks the behavior. Three of them read look metadata from the database by
 * guid and wrap it in an Optional; test keeps only present Optionals, and the unwrap steps then
 * call get. Several error handlers log and return an empty Completable, so preloading finishes
 * instead of failing. The response steps treat HTTP 304 as no change, and otherwise resolve the
 * listed items to LookInfos and save the response.
 */
package com.renvivel.perfectlib;

import com.renvivel.common.guava.MoreFutures;
import com.renvivel.common.network.DownloadReport;
import com.renvivel.common.network.RequestTask;
import com.renvivel.common.utility.Log;
import com.renvivel.perfectlib.hc.YMKDatabase;
import com.renvivel.perfectlib.makeupcam.camera.FunStickerTemplate;
import com.renvivel.perfectlib.ph.database.ymk.makeup.MakeupDatabaseUtils;
import com.renvivel.perfectlib.ph.database.ymk.makeup.MakeupLookMetadata;
import com.renvivel.perfectlib.ph.kernelctrl.networktaskmanager.jewelryLook.JewelryLookResponse;
import com.renvivel.perfectlib.ph.kernelctrl.networktaskmanager.look.LookResponse;
import com.renvivel.perfectlib.ph.kernelctrl.networktaskmanager.nailLook.NailLookResponse;
import com.renvivel.perfectlib.ph.unit.sku.SkuSetUnit;
import com.renvivel.perfectlib.ph.utility.networkcache.MakeupListFetcher;
import com.google.common.base.Optional;
import com.google.common.collect.Lists;
import io.reactivex.Single;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;
import io.reactivex.internal.operators.completable.CompletableEmpty;
import io.reactivex.internal.operators.single.SingleFlatMap;
import io.reactivex.internal.operators.single.SingleMap;

import java.io.FileNotFoundException;
import java.util.Collections;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.Future;

public final class LookStepFunction implements Function, Predicate
{
    /**
     * Chosen at construction and never changed, so one instance always acts as one step.
     */
    public final int step;

    @Override
    public final Object apply(Object obj)
    {
        switch ( step )
        {
        // Any step without its own case, 6 included, takes this lookup; steps 5 and 14 do the same
        // lookup with a different log tag.
        default:
        {
            String guid = (String) obj;
            MakeupLookMetadata makeupLookMetadata = MakeupDatabaseUtils.findMetadata(YMKDatabase.getReadableDatabase(), guid);
            if (makeupLookMetadata == null)
            {
                Log.d("NailLookHandler", "Can't find metadata of " + guid);
            }
            // A guid with no stored row yields an absent Optional rather than null.
            return Optional.fromNullable(makeupLookMetadata);
        }

        // Returning the empty Completable in place of the error ends the stream normally, so a
        // failed preload does not fail its caller; steps 4, 13 and 25 do the same without logging.
        case 0:
            Log.e("ContentPreloader", (new StringBuilder()).append("preload ID system content error").toString(), (Throwable)obj);
            return CompletableEmpty.INSTANCE;

        case 1:
        {
            Throwable throwable = (Throwable)obj;
            // A missing file is logged at debug level with only the throwable's text, while any
            // other error is logged at error level with its stack trace.
            if (throwable instanceof FileNotFoundException)
            {
                Log.d("ContentPreloader", (new StringBuilder()).append("preload fun sticker content error.").append(throwable).toString());
            } else
            {
                Log.e("ContentPreloader", (new StringBuilder()).append("preload fun sticker content error").toString(), throwable);
            }
            return CompletableEmpty.INSTANCE;
        }

        // Steps 2 and 3 are identical checks on the setting's SKU guid.
        case 2:
            return SkuSetUnit.isValidSkuValue(((VtoSetting)obj).skuGuid);

        case 3:
            return SkuSetUnit.isValidSkuValue(((VtoSetting)obj).skuGuid);

        case 4:
        {
            Throwable throwable = (Throwable)obj;
            return CompletableEmpty.INSTANCE;
        }

        case 5:
        {
            String guid = (String) obj;
            MakeupLookMetadata makeupLookMetadata = MakeupDatabaseUtils.findMetadata(YMKDatabase.getReadableDatabase(), guid);
            if (makeupLookMetadata == null)
            {
                Log.d("JewelryLookHandler", "Can't find metadata of " + guid);
            }
            return Optional.fromNullable(makeupLookMetadata);
        }

        // Calls get, which throws on an absent Optional, so these unwrap steps rely on test having
        // filtered out absent values first; steps 12 and 24 do the same.
        case 7:
            return (MakeupLookMetadata)((Optional)obj).get();

        case 8:
        {
            RequestTask.Response response = (RequestTask.Response)obj;
            Single single;
            // For example, a 304 response gives an empty list at once, so neither resolution nor
            // saving runs; any other code resolves the items through step 10 and saves the
            // response with save variant 0.
            if (response.getResponseCode() == 304)
            {
                single = Single.just(Collections.emptyList());
            } else
            {
                JewelryLookResponse jewelryLookResponse = (JewelryLookResponse)response.getResult();
                Objects.requireNonNull(jewelryLookResponse);
                single = new SingleFlatMap<>(Single.just(jewelryLookResponse.getItems()), new LookStepFunction(10)).doOnSuccess(new LookListSaveConsumer(response, 0));
            }
            return single;
        }

        // True unless the server answered 304, so a 200 response gives true; steps 16 and 26 are
        // the same.
        case 9:
            return Single.just(((RequestTask.Response)obj).getResponseCode() != 304);

        case 10:
        {
            List list = (List)obj;
            // Lists.transform gives a lazy guid view of the list; the LookInfos found for those
            // guids are then matched against the original list.
            return new SingleMap<>(LookHandler.getLookInfosWithGuids(Lists.transform(list, new MakeupFunction(28))), new LookSyncFunction(list, 1));
        }

        case 11:
            Log.e("LookHandler", "getDownloadedLookInfo failed", (Throwable)obj);
            return Optional.absent();

        case 12:
            return (LookInfo)((Optional)obj).get();

        case 13:
        {
            Throwable throwable = (Throwable)obj;
            return CompletableEmpty.INSTANCE;
        }

        case 14:
        {
            String guid = (String)obj;
            MakeupLookMetadata makeupLookMetadata = MakeupDatabaseUtils.findMetadata(YMKDatabase.getReadableDatabase(), guid);
            if (makeupLookMetadata == null)
            {
                Log.d("LookHandler", "Can't find metadata of " + guid);
            }
            return Optional.fromNullable(makeupLookMetadata);
        }

        case 15:
            // Blocks until the Future completes; steps 15 and 19 differ only in the type they cast
            // the result to.
            return (DownloadReport.CompleteReport)MoreFutures.getUnchecked((Future)obj);

        case 16:
            return Single.just(((RequestTask.Response)obj).getResponseCode() != 304);

        case 17:
        {
            List list = (List)obj;
            MakeupListFetcher makeupListFetcher = new MakeupListFetcher(list);
            return makeupListFetcher.fetch().toObservable();
        }

        case 18:
        {
            RequestTask.Response response = (RequestTask.Response)obj;
            Single single;
            if (response.getResponseCode() == 304)
            {
                single = Single.just(Collections.emptyList());
            } else
            {
                LookResponse lookResponse = (LookResponse)response.getResult();
                Objects.requireNonNull(lookResponse);
                // Same 304 handling as step 8, but for look lists, resolved through step 20 and
                // saved with variant 1; step 27 does this for nail items through step 28 and
                // variant 2.
                single = new SingleFlatMap<>(Single.just(lookResponse.getLookList()), new LookStepFunction(20)).doOnSuccess(new LookListSaveConsumer(response, 1));
            }
            return single;
        }

        case 19:
            return (Optional)MoreFutures.getUnchecked((Future)obj);

        case 20:
        {
            List list = (List)obj;
            return new SingleMap<>(LookHandler.getLookInfosWithGuids(Lists.transform(list, new GetterFunction(1))), new LookSyncFunction(list, 2));
        }

        case 21:
            Log.e("MakeupCam", (new StringBuilder()).append("release failed").toString(), (Throwable)obj);
            // The error is logged and replaced by the tag string, so the stream goes on with that
            // value.
            return "MakeupCam";

        case 22:
            // Step 22 exposes a sticker template's action hints as an Iterable, and step 23
            // converts each hint into the public FunStickerActionHint type.
            return (Iterable)((FunStickerTemplate)obj).getActionHints();

        case 23:
            return VtoApplier.FunStickerActionHint.fromActionHint((FunStickerTemplate.ActionHint)obj);

        case 24:
            return (VtoApplier.FunStickerActionHint)((Optional)obj).get();

        case 25:
        {
            Throwable throwable = (Throwable)obj;
            return CompletableEmpty.INSTANCE;
        }

        case 26:
            return Single.just(((RequestTask.Response)obj).getResponseCode() != 304);

        case 27:
        {
            RequestTask.Response response = (RequestTask.Response)obj;
            Single single;
            if (response.getResponseCode() == 304)
            {
                single = Single.just(Collections.emptyList());
            } else
            {
                NailLookResponse nailLookResponse = (NailLookResponse)response.getResult();
                Objects.requireNonNull(nailLookResponse);
                single = new SingleFlatMap<>(Single.just(nailLookResponse.getItems()), new LookStepFunction(28)).doOnSuccess(new LookListSaveConsumer(response, 2));
            }
            return single;
        }

        case 28:
        {
            List list = (List)obj;
            return new SingleMap<>(LookHandler.getLookInfosWithGuids(Lists.transform(list, new GetterFunction(4))), new LookSyncFunction(list, 3));
        }
        }
    }

    /**
     * Passes only present Optionals, whatever the step.
     */
    @Override
    public final boolean test(Object obj)
    {
        Optional optional = (Optional)obj;
        return optional.isPresent();
    }

    public LookStepFunction(int step)
    {
        this.step = step;
    }
}
