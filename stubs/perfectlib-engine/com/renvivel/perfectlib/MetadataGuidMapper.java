// Stand-in for the try-on SDK's MetadataGuidMapper (numbered lambda class), which the tree does not hold; see
// StandInLambda for what each shape does.
package com.renvivel.perfectlib;

public final class MetadataGuidMapper extends StandInLambda {
    public MetadataGuidMapper(int id) {
        super(id);
    }
}
