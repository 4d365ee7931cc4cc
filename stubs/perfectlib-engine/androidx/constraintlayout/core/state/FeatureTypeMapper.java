// Stand-in for the try-on SDK's numbered lambda (R8's package), which the tree does not hold: the product mask
// sync's mappers for one feature type (ProductListUpdater). Id 8 maps a listed product to its ProductMaskInfo row;
// id 7 maps a queried product mask to the ProductMaskDetail rows of its SKU items.
package androidx.constraintlayout.core.state;

import com.renvivel.perfectlib.ph.database.ymk.sku.ProductMaskDetail;
import com.renvivel.perfectlib.ph.database.ymk.sku.ProductMaskInfo;
import com.renvivel.perfectlib.ph.kernelctrl.networktaskmanager.sku.ProductListResponse;
import com.renvivel.perfectlib.ph.kernelctrl.networktaskmanager.sku.ProductMaskResponse;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;

public final class FeatureTypeMapper implements Function {
    private final String featureType;
    private final int id;

    public FeatureTypeMapper(String featureType, int id) {
        this.featureType = featureType;
        this.id = id;
    }

    @Override
    public Object apply(Object input) {
        if (id == 7) {
            ProductMaskResponse.ProductMask product = (ProductMaskResponse.ProductMask) input;
            List<ProductMaskDetail> details = new ArrayList<>();
            for (String skuGuid : product.getMask().getItemGuids()) {
                ProductMaskDetail.Builder builder = new ProductMaskDetail.Builder();
                builder.productGuid = product.getProductGUID();
                builder.skuGuid = skuGuid;
                builder.lastModified = product.getLastModified();
                builder.featureType = featureType;
                details.add(new ProductMaskDetail(builder));
            }
            return Observable.fromIterable(details);
        }
        ProductListResponse.ProductEntry entry = (ProductListResponse.ProductEntry) input;
        ProductMaskInfo.Builder builder = new ProductMaskInfo.Builder();
        builder.productGuid = entry.getProductGUID();
        builder.lastModified = entry.getLastModified();
        builder.featureType = featureType;
        return new ProductMaskInfo(builder);
    }
}
