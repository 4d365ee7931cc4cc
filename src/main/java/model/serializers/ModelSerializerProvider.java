/*
 * Builds one of several objects, chosen by the index fixed at construction, each time it is
 * invoked as a Kotlin zero-argument function. Most indices return a kotlinx.serialization
 * serializer for DTO or entity elements. Indices 7 through 18 return Unit, 6 runs a dispatch use
 * case, and 24 builds a Coil disk cache sized from the storage volume. A new object is made on
 * every call, so a caller that needs one instance must keep the result.
 */
package model.serializers;

import android.os.StatFs;

import coil3.disk.DiskCache;
import coil3.disk.RealDiskCache;
import coil3.disk.UtilsKt;

import com.lanteren.android.data.database.entity.searchhistory.HistoryEntity;
import com.lanteren.android.data.database.entity.searchhistory.HistoryItemEntity;
import com.lanteren.android.data.database.entity.searchhistory.ProductBackgroundEntity;
import com.lanteren.android.data.dto.connectivity.sync.SectionFaqDto;
import com.lanteren.android.data.dto.connectivity.sync.SectionTutorialsDto;
import com.lanteren.android.data.dto.connectivity.watch.GetWatchesDto;
import com.lanteren.android.data.dto.connectivity.watch.SectionPromiseDto;
import com.lanteren.android.data.dto.connectivity.watch.SectionWatchfacesDto;
import com.lanteren.android.data.dto.connectivity.watch.WatchDto;
import com.lanteren.android.data.dto.connectivity.watchface.ContentDto;
import com.lanteren.android.data.dto.producttiny.ProductTinyDto;
import com.lanteren.android.data.dto.producttiny.ProductTinyListDto;
import com.lanteren.android.presentation.di.dispatch.DispatchFactory;
import com.lanteren.core.infrastructure.data.forms.models.CivilityDto;
import com.lanteren.core.infrastructure.data.forms.models.DispatchCivilityDto;
import com.lanteren.core.infrastructure.data.forms.models.DispatchIdentifierListDto;
import com.lanteren.core.infrastructure.data.forms.models.FormEnumDependentValueDto;
import com.lanteren.core.infrastructure.data.forms.models.FormEnumValueDto;
import com.lanteren.core.infrastructure.data.forms.models.FormFieldTypeDependentEnumDto;
import com.lanteren.core.infrastructure.data.forms.models.FormFieldTypeEnumDto;

import java.io.File;

import kotlin.Lazy;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.ranges.RangesKt;

import kotlinx.serialization.internal.ArrayListSerializer;
import kotlinx.serialization.internal.IntSerializer;
import kotlinx.serialization.internal.StringSerializer;

import okio.FileSystem;
import okio.Path;

public final class ModelSerializerProvider implements Function0 {
    /**
     * Selects the branch in invoke. Values outside 0 to 28 all fall to the default branch.
     */
    public final int caseIndex;

    public ModelSerializerProvider(int i) {
        this.caseIndex = i;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        switch (this.caseIndex) {
            case 0:
                // Reading the Companion static field forces GetWatchesDto to be initialized before
                // the list serializer is built. The other Companion reads below do the same for
                // their own classes.
                GetWatchesDto.Companion getWatchesCompanion = GetWatchesDto.Companion;
                return new ArrayListSerializer(WatchDto.$serializer.INSTANCE);
            case 1:
                SectionPromiseDto.Companion promiseFaqCompanion = SectionPromiseDto.Companion;
                return new ArrayListSerializer(SectionFaqDto.$serializer.INSTANCE);
            case 2:
                SectionPromiseDto.Companion promiseTutorialsCompanion = SectionPromiseDto.Companion;
                return new ArrayListSerializer(SectionTutorialsDto.$serializer.INSTANCE);
            case 3:
                SectionPromiseDto.Companion promiseWatchfacesCompanion = SectionPromiseDto.Companion;
                return new ArrayListSerializer(SectionWatchfacesDto.$serializer.INSTANCE);
            case 4:
                // The elements here are plain Ints rather than a DTO, so this yields a serializer
                // for a list of integers.
                SectionWatchfacesDto.Companion watchfacesCompanion = SectionWatchfacesDto.Companion;
                return new ArrayListSerializer(IntSerializer.INSTANCE);
            case 5:
                ProductTinyListDto.Companion productTinyListCompanion = ProductTinyListDto.Companion;
                return new ArrayListSerializer(ProductTinyDto.$serializer.INSTANCE);
            case 6:
                // Unlike the serializer cases, this executes the use case's delegate at invoke
                // time and returns its result, so each invoke runs it again.
                return DispatchFactory.INSTANCE.getRequireUserInAppDispatchUseCase().delegate.execute();
            case 7:
                // Indices 7 through 18 do nothing but return the shared Unit instance.
                return unit;
            case 8:
                return unit;
            case 9:
                return unit;
            case 10:
                return unit;
            case 11:
                return unit;
            case 12:
                return unit;
            case 13:
                return unit;
            case 14:
                return unit;
            case 15:
                return unit;
            case 16:
                return unit;
            case 17:
                return unit;
            case 18:
                return unit;
            case 19:
                DispatchCivilityDto.Companion dispatchCivilityCompanion = DispatchCivilityDto.Companion;
                return new ArrayListSerializer(CivilityDto.$serializer.INSTANCE);
            case 20:
                DispatchIdentifierListDto.Companion dispatchIdentifierListCompanion = DispatchIdentifierListDto.Companion;
                return new ArrayListSerializer(StringSerializer.INSTANCE);
            case 21:
                FormEnumDependentValueDto.Companion formEnumDependentValueCompanion = FormEnumDependentValueDto.Companion;
                return new ArrayListSerializer(FormEnumValueDto.$serializer.INSTANCE);
            case 22:
                FormFieldTypeDependentEnumDto.Companion formFieldTypeDependentEnumCompanion = FormFieldTypeDependentEnumDto.Companion;
                return new ArrayListSerializer(FormEnumDependentValueDto.$serializer.INSTANCE);
            case 23:
                FormFieldTypeEnumDto.Companion formFieldTypeEnumCompanion = FormFieldTypeEnumDto.Companion;
                return new ArrayListSerializer(FormEnumValueDto.$serializer.INSTANCE);
            case 24:
                // Builds the disk cache by hand from a fresh builder, placing it under the
                // coil3_disk_cache folder of the system temporary directory.
                Lazy lazy = UtilsKt.a;
                DiskCache.Builder builder = new DiskCache.Builder();
                Path directory = FileSystem.SYSTEM_TEMPORARY_DIRECTORY.resolve("coil3_disk_cache");
                double sizeFraction = builder.b;
                // Stays 0 when the fraction is 0 or negative; in that case the directory is
                // neither created nor measured.
                long maxSize = 0;
                // Size the cache as a fraction of the volume, clamped to the builder's bounds.
                if (sizeFraction > 0.0d) {
                    try {
                        File file = directory.toFile();
                        // mkdir makes only the last path level, and its false result for an
                        // existing directory is ignored. If the directory can't be made, StatFs on
                        // the missing path throws and the catch takes over.
                        file.mkdir();
                        String absolutePath = file.getAbsolutePath();
                        StatFs statFs = new StatFs(absolutePath);
                        long blockCountLong = statFs.getBlockCountLong();
                        long totalBytes = statFs.getBlockSizeLong() * blockCountLong;
                        // With a fraction of 0.02 and 1,000,000 blocks of 4096 bytes, totalBytes
                        // is 4,096,000,000 and the product is 81,920,000. The cast truncates it to
                        // a long, and coerceIn raises it to builder.c or lowers it to builder.d if
                        // it lies outside them.
                        maxSize = RangesKt.coerceIn((long) (sizeFraction * totalBytes), builder.c, builder.d);
                    } catch (Exception unused) {
                        // Any failure while creating or measuring the directory falls back to
                        // builder.c, the lower bound of the clamp above.
                        maxSize = builder.c;
                    }
                }
                // The directory path is passed even if it was never created, because a
                // non-positive fraction skips the block above.
                return new RealDiskCache(maxSize, directory, builder.a, builder.e);
            case 25:
                HistoryEntity.Companion historyCompanion = HistoryEntity.Companion;
                return new ArrayListSerializer(HistoryItemEntity.$serializer.INSTANCE);
            case 26:
                HistoryItemEntity.Companion historyItemCompanion = HistoryItemEntity.Companion;
                // Returns the element serializer itself rather than a list wrapper, unlike the
                // neighbouring cases.
                return ProductBackgroundEntity.Companion.serializer();
            case 27:
                return ProductBackgroundEntity.createSerializer();
            case 28:
                ContentDto.Companion contentCompanion = ContentDto.Companion;
                return new ArrayListSerializer(StringSerializer.INSTANCE);
            // Any index above 28 or below 0 lands here and gets the same list-of-String serializer
            // as index 28.
            default:
                ContentDto.Companion fallbackContentCompanion = ContentDto.Companion;
                return new ArrayListSerializer(StringSerializer.INSTANCE);
        }
    }
}
