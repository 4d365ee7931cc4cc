/*
 * Prepares a list of VTO settings for applying by first downloading every referenced SKU, for
 * accessories (branch 0) or nails (any other branch). The applier's static helper splits the
 * settings into all of them and a mapped part; unmapped settings are downloaded and kept as given,
 * and mapped ones are downloaded and then rewritten with GUIDs looked up by shade id. Downloads
 * run one after another on the calling thread, and the applier's task-id check runs before each
 * one.
 */
package com.renvivel.perfectlib;

import android.util.Pair;

import com.renvivel.common.guava.MoreFutures;
import com.renvivel.common.network.NetworkTaskManager;
import com.renvivel.perfectlib.internal.DownloadTaskCancelable;
import com.renvivel.perfectlib.ph.database.mcsdk.IdRow;
import com.renvivel.perfectlib.ph.database.mcsdk.SkuAndShadeIdMappingDatabase;
import com.google.common.base.Optional;
import com.google.common.collect.ImmutableList;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.Callable;

public final class VtoSettingsApplyCallable implements Callable {
    public final int branch;
    public final Object applier;
    public final int taskId;
    public final ImmutableList settings;
    public final DownloadCacheStrategy strategy;
    public final DownloadTaskCancelable cancelable;

    /**
     * applier is typed Object and cast in call() by branch, so branch 0 needs an
     * AccessoryVtoApplierImpl and any other branch a NailVtoApplierImpl, or call() throws
     * ClassCastException.
     */
    public VtoSettingsApplyCallable(Object applier, int taskId, ImmutableList settings, DownloadCacheStrategy strategy, DownloadTaskCancelable cancelable, int branch) {
        this.branch = branch;
        this.applier = applier;
        this.taskId = taskId;
        this.settings = settings;
        this.strategy = strategy;
        this.cancelable = cancelable;
    }

    @Override
    public final Object call() {
        switch (this.branch) {
            case 0: {
                AccessoryVtoApplierImpl accessoryApplier = (AccessoryVtoApplierImpl) this.applier;
                // Called before any work and again before each download, so whatever the check
                // enforces is tested between items as well as at the start.
                accessoryApplier.checkDownloadTaskSn(this.taskId);
                Pair pair = AccessoryVtoApplierImpl.resolveEffectPair(this.settings, true);
                List allSettings = (List) pair.first;
                List mappedSettings = (List) pair.second;
                // Settings outside the mapped part are downloaded as they are
                ArrayList arrayList = new ArrayList<>(allSettings);
                // removeAll drops every copy equal to a mapped setting, so each mapped entry is
                // handled only in the second loop.
                arrayList.removeAll(mappedSettings);
                ArrayList arrayList2 = new ArrayList<>();
                Iterator iterator = arrayList.iterator();
                while (iterator.hasNext()) {
                    VtoSetting vtoSetting = (VtoSetting) iterator.next();
                    accessoryApplier.checkDownloadTaskSn(this.taskId);
                    // getUnchecked blocks until this SKU's download finishes; the false argument
                    // here and true in the mapped loop are the only difference in how the two
                    // groups are fetched.
                    MoreFutures.getUnchecked(ApplyEffectUtility.useSkuByCacheStrategy(vtoSetting.skuGuid, this.strategy, accessoryApplier.imageSource, this.cancelable, NetworkTaskManager.TaskPriority.NORMAL, false, null).toFuture());
                    arrayList2.add(vtoSetting);
                }
                // Mapped settings get their product and SKU GUIDs from the mapping database
                for (VtoSetting vtoSetting : (List<VtoSetting>) mappedSettings) {
                    accessoryApplier.checkDownloadTaskSn(this.taskId);
                    MoreFutures.getUnchecked(ApplyEffectUtility.useSkuByCacheStrategy(vtoSetting.skuGuid, this.strategy, accessoryApplier.imageSource, this.cancelable, NetworkTaskManager.TaskPriority.NORMAL, true, null).toFuture());
                    Optional optional = SkuAndShadeIdMappingDatabase.getInstance().findByShadeId(vtoSetting.skuGuid);
                    // A mapped setting with no row for its shade id is left out of the result
                    // without an error. When a row is found, its skuGuid becomes the product GUID
                    // and its skuItemGuid the SKU GUID.
                    if (optional.isPresent()) {
                        arrayList2.add(VtoSetting.builder(vtoSetting).setProductGuid(((IdRow) optional.get()).skuGuid).setSkuGuid(((IdRow) optional.get()).skuItemGuid).build());
                    }
                }
                // Unmapped settings come first, then mapped ones, so the output order can differ
                // from the input order.
                return arrayList2;
            }
            default: {
                // Same flow as branch 0, using the nail applier's task-id check, split helper and
                // image source.
                NailVtoApplierImpl nailApplier = (NailVtoApplierImpl) this.applier;
                nailApplier.checkTaskId(this.taskId);
                Pair pair = NailVtoApplierImpl.partitionVtoSettings(this.settings, true);
                List allSettings = (List) pair.first;
                List mappedSettings = (List) pair.second;
                ArrayList arrayList = new ArrayList<>(allSettings);
                arrayList.removeAll(mappedSettings);
                ArrayList arrayList2 = new ArrayList<>();
                Iterator iterator = arrayList.iterator();
                while (iterator.hasNext()) {
                    VtoSetting vtoSetting = (VtoSetting) iterator.next();
                    nailApplier.checkTaskId(this.taskId);
                    MoreFutures.getUnchecked(ApplyEffectUtility.useSkuByCacheStrategy(vtoSetting.skuGuid, this.strategy, nailApplier.imageSource, this.cancelable, NetworkTaskManager.TaskPriority.NORMAL, false, null).toFuture());
                    arrayList2.add(vtoSetting);
                }
                for (VtoSetting vtoSetting : (List<VtoSetting>) mappedSettings) {
                    nailApplier.checkTaskId(this.taskId);
                    MoreFutures.getUnchecked(ApplyEffectUtility.useSkuByCacheStrategy(vtoSetting.skuGuid, this.strategy, nailApplier.imageSource, this.cancelable, NetworkTaskManager.TaskPriority.NORMAL, true, null).toFuture());
                    Optional optional = SkuAndShadeIdMappingDatabase.getInstance().findByShadeId(vtoSetting.skuGuid);
                    if (optional.isPresent()) {
                        arrayList2.add(VtoSetting.builder(vtoSetting).setProductGuid(((IdRow) optional.get()).skuGuid).setSkuGuid(((IdRow) optional.get()).skuItemGuid).build());
                    }
                }
                return arrayList2;
            }
        }
    }
}
