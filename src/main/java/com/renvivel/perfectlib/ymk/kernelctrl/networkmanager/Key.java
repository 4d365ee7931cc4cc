/*
 * Nested empty interfaces form a tree of named scopes, one per server call, each grouping
 * Parameter, Response or further sub-scopes. None of them declares members, so the tree carries
 * only names.
 */
package com.renvivel.perfectlib.ymk.kernelctrl.networkmanager;

public interface Key {
    /**
     * Base has a Response scope but no Parameter scope.
     */
    public static interface Base {
        public static interface Response {
        }
    }

    /**
     * Init.Response nests deepest: SdkSetting holds Service with FEATURE, SkincareAdvSetting and
     * GeneralSetting.
     */
    public static interface Init {
        public static interface Parameter {
        }

        public static interface Response {
            public static interface SdkSetting {
                public static interface Service {
                    public static interface FEATURE {
                    }
                }

                public static interface SkincareAdvSetting {
                }

                public static interface GeneralSetting {
                }
            }
        }
    }

    /**
     * GetStatus.Response nests one further scope, SkuStatus.
     */
    public static interface GetStatus {
        public static interface Parameter {
        }

        public static interface Response {
            public static interface SkuStatus {
            }
        }
    }

    /**
     * GetSkus has both a Parameter and a Response scope, with nothing nested below them.
     */
    public static interface GetSkus {
        public static interface Parameter {
        }

        public static interface Response {
        }
    }

    /**
     * Besides Parameter and Response, MakeupItemList has Element, ItemList and Info scopes.
     */
    public static interface MakeupItemList {
        public static interface Parameter {
        }

        public static interface Element {
        }

        public static interface ItemList {
        }

        public static interface Info {
        }

        public static interface Response {
        }
    }

    /**
     * From here to the end each scope holds only Parameter. Several share a name with a
     * NetworkManager.Uris builder, such as GetTemplateByGuid and Uris.getTemplateByGuid.
     */
    public static interface GetProductMapping {
        public static interface Parameter {
        }
    }

    public static interface GetSkuByCustShadeIds {
        public static interface Parameter {
        }
    }

    public static interface GetSkuByGuids {
        public static interface Parameter {
        }
    }

    public static interface GetIdSystemData {
        public static interface Parameter {
        }
    }

    public static interface GetSelraTiaRecommendInfo {
        public static interface Parameter {
        }
    }

    /**
     * No Uris builder in NetworkManager has this name. The closest is getSelraTiaRecommendInfo,
     * which matches the scope above.
     */
    public static interface GetSkincareRecommendInfoV2 {
        public static interface Parameter {
        }
    }

    public static interface GenericStoreItemList {
        public static interface Parameter {
        }
    }

    public static interface GenericStoreItemByGuid {
        public static interface Parameter {
        }
    }

    public static interface GetProductGuidBySkuGuid {
        public static interface Parameter {
        }
    }

    public static interface GetProductMaskList {
        public static interface Parameter {
        }
    }

    public static interface GetProductMaskByProductGUIDs {
        public static interface Parameter {
        }
    }

    public static interface GetGenericTag {
        public static interface Parameter {
        }
    }

    /**
     * The Uris builder with the nearest name is getSkinCareProduct, which has no V2 suffix.
     */
    public static interface GetSkincareProductV2 {
        public static interface Parameter {
        }
    }

    /**
     * This scope and the next have no Uris builder of a matching name.
     */
    public static interface GetSkinCare3DetectionFeatures {
        public static interface Parameter {
        }
    }

    public static interface GetSkinCare3DetectionMode {
        public static interface Parameter {
        }
    }

    public static interface GetTemplateByGuid {
        public static interface Parameter {
        }
    }

    public static interface GetConditionalInfo {
        public static interface Parameter {
        }
    }

    /**
     * No Uris builder of a matching name exists for this scope.
     */
    public static interface GetMakeupSdkInitSetting {
        public static interface Parameter {
        }
    }

    public static interface GetLookList {
        public static interface Parameter {
        }
    }

    /**
     * No Uris builder matches this name; getLookList matches the scope above.
     */
    public static interface GetNailLookList {
        public static interface Parameter {
        }
    }

    /**
     * The matching Uris builder carries a V2 suffix, getMakeupItemByGuidsV2.
     */
    public static interface GetMakeupItemByGuids {
        public static interface Parameter {
        }
    }
}
