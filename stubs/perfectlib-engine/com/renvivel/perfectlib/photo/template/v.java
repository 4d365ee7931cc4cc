// Stand-in for the try-on SDK's camera frame sink (obfuscated "v"), which the tree does not hold: the engine's frame
// processing is not here, so a frame handed to it is dropped.
package com.renvivel.perfectlib.photo.template;

public class v {
    /** Receives one raw preview frame (the camera's buffer, not copied). */
    public void g(byte[] frame) {
    }
}
