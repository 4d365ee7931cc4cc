/*
 * Tells the Coil decoder whether to apply EXIF orientation, judging by MIME type alone and never
 * reading the source.
 */
package image.exif;

import coil3.decode.ExifOrientationStrategy;
import okio.BufferedSource;

public final class ExifMimeStrategy implements ExifOrientationStrategy {
    public final int variant;

    public ExifMimeStrategy(int variant) {
        this.variant = variant;
    }

    @Override // coil3.decode.ExifOrientationStrategy
    public final boolean supports(String mimeType, BufferedSource source) {
        // Variant 0 accepts only exact, case-sensitive JPEG, WebP, HEIC or HEIF types and rejects
        // null. Any other variant accepts every image.
        switch (this.variant) {
            case 0:
                return mimeType != null && (mimeType.equals("image/jpeg") || mimeType.equals("image/webp") || mimeType.equals("image/heic") || mimeType.equals("image/heif"));
            default:
                return true;
        }
    }
}
