/*
 * Enumerates the five fingers, pairing each with a lowercase name string and a position number
 * running from 0 for the thumb to 4 for the little finger.
 */
package com.renvivel.perfectlib.ymk.utility;

@SuppressWarnings("WeakerAccess")
public enum RingFinger {

    THUMB_FINGER("thumb",0),
    FOREFINGER("index",1),
    MIDDLE_FINGER("middle",2),
    RING_FINGER("ring",3),
    LITTLE_FINGER("pinky",4);

    private final String name;
    private final int index;

    RingFinger(String name, int index ){
        this.name = name;
        this.index = index;
    }


    public final String getName(){
        return name;
    }

    public final int getIndex(){
        return index;
    }
}
