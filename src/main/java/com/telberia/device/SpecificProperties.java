/*
 * Holds constants and static lookup tables for the device products: scan record field sizes and
 * offsets, two-byte product IDs, the modes each product allows, paging and timeout values for data
 * transfer, storage key suffixes and per-product animation presets. The maps are filled once, when
 * the class initializes, by double-brace initializers that run put and add calls inside anonymous
 * HashMap and ArrayList subclasses. Map keys are the hex digits of a product ID written as a
 * four-character string, such as "0408" for PRODUCT_ID_X408. There are no methods; callers read
 * the fields directly.
 */
package com.telberia.device;

import androidx.annotation.Keep;

import com.telberia.cloud.CreatorProject;
import com.telberia.device.enums.DeviceMode;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Keeps all product-specific properties at the same place, so it's easier to see which property fits to what.
 */
@Keep
public class SpecificProperties {
    // Values related to the scan record layout
    public static final int SCAN_RECORD_ADDITIONAL_INFORMATION_SIZE = 2;
    public static final int SCAN_RECORD_SERIAL_NUMBER_SIZE = 8;
    public static final int SCAN_RECORD_TWIN_SIZE = 8;
    /**
     * Sizes and offsets are in bytes, so reading SCAN_RECORD_TWIN_SIZE bytes from this position
     * covers indices 35 through 42, and a record must hold at least 43 bytes for that read.
     */
    public static final int SCAN_RECORD_TWIN_POSITION = 35;

    /**
     * Matches the six entries of RESERVED_ANIMATION_IDS.
     */
    public static final int NB_RESERVED_TRIGGERS = 6;


    /**
     * final fixes only the array reference; any caller can still overwrite the elements, so these
     * two-byte IDs must be treated as read-only.
     */
    public static final byte[] PRODUCT_ID_KEEP_ALL = {0x00, 0x50};
    public static final byte[] PRODUCT_ID_X408 = {0x04, 0x08};
    public static final byte[] PRODUCT_ID_TRUNK = {0x00, 0x51};


    /**
     * KEEP_ALL allows WALKING on top of the two modes that TRUNK allows.
     */
    public static final DeviceMode[] TRUNK_AVAILABLE_MODE = new DeviceMode[]{DeviceMode.STANDARD, DeviceMode.ECO};
    public static final DeviceMode[] KEEP_ALL_AVAILABLE_MODE = new DeviceMode[]{DeviceMode.STANDARD, DeviceMode.ECO, DeviceMode.WALKING};

    /**
     * At 256 bytes per page, a 1000-byte payload splits into three full pages and a last page of
     * 232 bytes.
     */
    public static final int DATA_UPDATE_PROGRAM_PAGE_SIZE = 256;
    public static final int DATA_UPDATE_STEP_TIMEOUT = 10000; //10s

    /**
     * Unlike the constants around them, these four suffixes are not final, so an assignment
     * anywhere changes the value that every later reader sees.
     */
    public static String LOCAL_STORAGE_KEY_SUFFIX = "_local_animation_file";
    public static String LOCAL_BINARY_STORAGE_KEY_SUFFIX = "_local_animation_binary_file";
    public static String CLOUD_STORAGE_KEY_SUFFIX = "_cloud_animation_file";
    public static String CHECKSUM_KEY_SUFFIX = "_local_checksum";
    public static final int DATA_UPLOAD_PROGRAM_PAGE_SIZE = 256;
    public static final int DATA_UPLOAD_STEP_TIMEOUT = 10000; //10s
    public static final int DATA_UPLOAD_ADDRESS = 0x89000;
    public static final String X408_TOPOLOGY_ID = "";
    public static final String KEEPALL_TOPOLOGY_ID = "";
    public static final String KEEPALL_ADMIN_KEY = "";
    public static final String X408_ADMIN_KEY = "";

    public static final String[] RESERVED_ANIMATION_IDS = new String[]{"",
                                                                        "",
                                                                        "",
                                                                        "",
                                                                        "",
                                                                        ""};

    /**
     * Each priority map is built by an instance initializer of an anonymous HashMap subclass, and
     * the inner lists use the same pattern. All three keys here get the same single "Ping" entry.
     */
    public static final Map<String, ArrayList<CreatorProject>> presetAnimationsPriorityOne = new HashMap<String, ArrayList<CreatorProject>>(){{
        ArrayList<CreatorProject> x408 = new ArrayList<CreatorProject>(){{
            add(new CreatorProject("", "Ping", 5, false));
        }};
        put("0408", x408);

        ArrayList<CreatorProject> trunk = new ArrayList<CreatorProject>(){{
            add(new CreatorProject("", "Ping", 5, false));
        }};
        put("0050", trunk);

        ArrayList<CreatorProject> keepAll = new ArrayList<CreatorProject>(){{
            add(new CreatorProject("", "Ping", 5, false));
        }};
        put("0051", keepAll);
    }};

    /**
     * The "0051" key maps to an empty list rather than being absent, so get returns an empty list,
     * not null.
     */
    public static final Map<String, ArrayList<CreatorProject>> presetAnimationsPriorityTwo = new HashMap<String, ArrayList<CreatorProject>>(){{
        ArrayList<CreatorProject> x408 = new ArrayList<CreatorProject>(){{
            add(new CreatorProject("", "Pairing", 1, true));
            add(new CreatorProject("", "", 2, true));
        }};
        put("0408", x408);

        ArrayList<CreatorProject> trunk = new ArrayList<CreatorProject>(){{
            add(new CreatorProject("", "Pairing", 1, true));
            add(new CreatorProject("", "", 2, true));
            // "Power On" sits at priority two for "0050" but at priority three for "0408", so a
            // single name can have a different priority for each product.
            add(new CreatorProject("", "Power On", 0, false));
        }};
        put("0050", trunk);

        ArrayList<CreatorProject> keepAll = new ArrayList<CreatorProject>(){{
        }};
        put("0051", keepAll);
    }};

    public static final Map<String, ArrayList<CreatorProject>> presetAnimationsPriorityThree = new HashMap<String, ArrayList<CreatorProject>>(){{
        ArrayList<CreatorProject> x408 = new ArrayList<CreatorProject>(){{
            add(new CreatorProject("", "Power On", 0, false));
            add(new CreatorProject("", "Charging", 3, false));
            add(new CreatorProject("", "Full Charge", 4, false));
        }};
        put("0408", x408);

        ArrayList<CreatorProject> trunk = new ArrayList<CreatorProject>(){{
        }};
        put("0050", trunk);

        ArrayList<CreatorProject> keepAll = new ArrayList<CreatorProject>(){{
        }};
        put("0051", keepAll);
    }};

    /**
     * Only "0408" is present here, so get with "0050" or "0051" returns null, unlike the earlier
     * priority maps, and callers must handle the missing key.
     */
    public static final Map<String, ArrayList<CreatorProject>> presetAnimationsPriorityFour = new HashMap<String, ArrayList<CreatorProject>>(){{
        ArrayList<CreatorProject> x408 = new ArrayList<CreatorProject>(){{
            add(new CreatorProject("", "Rainbow", 6, true));
        }};
        put("0408", x408);
    }};

    /**
     * These three maps use the same three keys as the priority maps.
     */
    public static final Map<String, String> topologiesId = new HashMap<String, String>(){{
        put("0408", "");
        put("0050", "");
        put("0051", "");
    }};

    public static final Map<String, String> releaseFoldersId = new HashMap<String, String>(){{
        put("0408", "");
        put("0050", "");
        put("0051", "");
    }};

    public static final Map<String, String> testFoldersId = new HashMap<String, String>(){{
        put("0408", "");
        put("0050", "");
        put("0051", "");
    }};

    /**
     * Entries use the five-argument CreatorProject constructor, whose last argument is an image
     * link instead of a boolean.
     */
    public static final Map<String, ArrayList<CreatorProject>> outOfProdAnimation = new HashMap<String, ArrayList<CreatorProject>>(){{
       ArrayList<CreatorProject> x408 = new ArrayList<CreatorProject>(){{
            add(new CreatorProject("", "PRISM", 6, ""
                    , "https://images.example/PRISM2.jpg"));
            add(new CreatorProject("", "ICEBLUE", 7, ""
                    , "https://images.example/ICEBLUE.jpg"));
        }};
        put("0408", x408);

        ArrayList<CreatorProject> trunk = new ArrayList<CreatorProject>(){{
            add(new CreatorProject("", "PRISM", 6, ""
                    , "https://images.example/PRISM.jpg"));
        }};
        put("0050", trunk);

        ArrayList<CreatorProject> keepAll = new ArrayList<CreatorProject>(){{
            add(new CreatorProject("", "Rainbow_50_fps", 6, ""
                    , "https://images.example/rainbow-50.jpg"));
        }};
        put("0051", keepAll);
    }};

    /**
     * Keyed like outOfProdAnimation, and each value is a zero-length array.
     */
    public static final Map<String, byte[]> outOfProdAnimationFile = new HashMap<String, byte[]>(){{
        put("0408", new byte[]{});
        put("0050", new byte[]{});
        put("0051", new byte[]{});
    }};
}
