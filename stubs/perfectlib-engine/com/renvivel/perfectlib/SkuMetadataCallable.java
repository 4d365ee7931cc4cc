// Stand-in for the try-on SDK's SkuMetadataCallable (numbered lambda class), which the tree does not hold.
// Its one caller (LambdaFunction case 5, id 22) starts the SKU download chain from it and the next step
// takes the SKU's metadata, so it gives back the metadata it holds.
package com.renvivel.perfectlib;

public final class SkuMetadataCallable extends StandInLambda {
    public SkuMetadataCallable(Object arg0, int id) {
        super(id, arg0);
    }

    @Override
    public Object call() {
        return args[0];
    }
}
