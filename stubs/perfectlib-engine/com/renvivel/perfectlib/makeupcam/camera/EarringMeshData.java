// Stand-in for the try-on SDK's EarringMeshData, which the tree does not hold: members its callers use, neutral values.
package com.renvivel.perfectlib.makeupcam.camera;

public class EarringMeshData {
}
