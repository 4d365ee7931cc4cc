/*
 * Supplies one value from the ImageViewerActivity's launch Intent each time invoke() runs as a
 * Kotlin Function0, with kind fixed at construction choosing which value. The choices are the
 * image list, the start position or the product background. On API 33 (TIRAMISU) and later, the
 * list and background come from ExtrasReader. Earlier versions call getSerializableExtra and keep
 * the result only if it has the expected type.
 */
package com.lanteren.android.presentation.screen.imageviewer;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;

import com.lanteren.android.presentation.screen.connectivity.lightup.ExtrasReader;
import com.lanteren.foundation.model.domain.model.product.universal.ProductBackground;

import java.io.Serializable;
import java.util.ArrayList;

import kotlin.jvm.functions.Function0;

public final class ImageViewerExtrasSupplier implements Function0 {
    public final int kind;
    public final ImageViewerActivity activity;

    public ImageViewerExtrasSupplier(ImageViewerActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    // 0: image list, 1: start position, otherwise: product background
    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        Activity activity = this.activity;
        switch (this.kind) {
            case 0:
                // A missing Intent, or an IMAGE_LIST extra that is absent or not an ArrayList,
                // ends in a new empty ArrayList, so kind 0 never returns null.
                Intent intent = activity.getIntent();
                if (intent != null) {
                    Serializable imageList;
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        imageList = ExtrasReader.getImageList(intent);
                    } else {
                        Serializable serializableExtra = intent.getSerializableExtra("IMAGE_LIST");
                        imageList = serializableExtra instanceof ArrayList ? serializableExtra : null;
                    }
                    ArrayList arrayList = (ArrayList) imageList;
                    if (arrayList != null) {
                        return arrayList;
                    }
                }
                return new ArrayList();
            case 1:
                // A missing IMAGE_POSITION extra defaults to 0. The int is boxed because invoke()
                // returns Object.
                return Integer.valueOf(activity.getIntent().getIntExtra("IMAGE_POSITION", 0));
            default:
                Intent intent2 = activity.getIntent();
                Serializable productBackground;
                // This branch can return null: when there is no Intent, or before API 33 when
                // PRODUCT_BACKGROUND is absent or not a ProductBackground.
                if (intent2 == null) {
                    productBackground = null;
                } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    productBackground = (ProductBackground) ExtrasReader.getProductBackground(intent2);
                } else {
                    Serializable serializableExtra = intent2.getSerializableExtra("PRODUCT_BACKGROUND");
                    productBackground = serializableExtra instanceof ProductBackground ? serializableExtra : null;
                }
                return productBackground;
        }
    }
}
