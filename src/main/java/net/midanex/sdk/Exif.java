package net.midanex.sdk;

import com.lanmezo.pratik.logs.Logger;

public class Exif {

  private static final int TIFF_TAG_ORIENTATION = 0x0112;

  /**
   * Extracts the orientation field as specified in the EXIF header of JPEG data.
   *
   * @return the rotation in degrees (0, 90, 180 or 270), 0 on error
   */
  public static int getOrientation(byte[] jpegData) {
    if (jpegData == null) {
      return 0;
    }

    // After the marker loop, i points at the first byte of the EXIF body and length is its size;
    // length stays 0 when no EXIF segment is found.
    int i = 0;
    int length = 0;
    // Walk the JPEG markers until the APP1 segment holding the EXIF header is found
    while (i + 3 < jpegData.length) {
      // Each marker must start with 0xff; any other byte means the data is not a marker stream and
      // the walk stops.
      if ((jpegData[i++] & 0xff) != 0xff) {
        break;
      }
      int type = jpegData[i] & 0xff;
      if (type == 0xff) {
        // fill byte, the next one may start the marker
        continue;
      }
      // i now points at the two-byte big-endian segment length, which counts itself but not the
      // marker.
      i++;
      // SOI (0xd8) and TEM (0x01) carry no length field, so the walk moves straight to the next
      // marker.
      if (type == 0xd8 || type == 1) {
        continue;
      }
      // End of image or start of scan: no further header segments follow, so EXIF can no longer be
      // found.
      if (type == 0xd9 || type == 0xda) {
        break;
      }
      int segmentLength = readValue(jpegData, i, 2, false);
      // A length below 2 cannot cover its own length field and would make the walk loop or go
      // backwards.
      if (segmentLength < 2) {
        Logger.INSTANCE.e("Invalid length", null);
        return 0;
      }
      int next = i + segmentLength;
      // A segment running past the end of the buffer would make later reads throw
      // ArrayIndexOutOfBoundsException.
      if (next > jpegData.length) {
        Logger.INSTANCE.e("Invalid length", null);
        return 0;
      }
      // Break if the EXIF data is found
      if (type == 0xe1 && segmentLength >= 8
          && readValue(jpegData, i + 2, 4, false) == 0x45786966
          && readValue(jpegData, i + 6, 2, false) == 0) {
        // Skips the 2-byte length plus the 6-byte "Exif\0\0" header; the 8 subtracted from length
        // matches this.
        i += 8;
        length = segmentLength - 8;
        break;
      }
      i = next;
    }

    // The TIFF header alone is 8 bytes, so anything not larger holds no IFD entries.
    if (length <= 8) {
      Logger.INSTANCE.i("Orientation not found", null);
      return 0;
    }

    // The first bytes determine the byte order of the EXIF header.
    int byteOrder = readValue(jpegData, i, 4, false);
    if (byteOrder != 0x49492a00 && byteOrder != 0x4d4d002a) {
      Logger.INSTANCE.e("Invalid byte order", null);
      return 0;
    }

    // Intel order ("II") is little-endian, Motorola order ("MM") is big-endian; every later read
    // uses this.
    boolean littleEndian = (byteOrder == 0x49492a00);
    // Get the offset and check that it seems sensible
    int offset = readValue(jpegData, i + 4, 4, littleEndian) + 2;
    if (offset < 10 || offset > length) {
      Logger.INSTANCE.e("Invalid offset", null);
      return 0;
    }

    // move to the first tag of the IFD
    i += offset;
    length -= offset;

    // The tag count sits in the 2 bytes just before the first tag.
    int tagCount = readValue(jpegData, i - 2, 2, littleEndian);
    // Each IFD entry is 12 bytes; length guards against a tag count larger than the remaining
    // data.
    while (tagCount-- > 0 && length >= 12) {
      if (readValue(jpegData, i, 2, littleEndian) == TIFF_TAG_ORIENTATION) {
        // The orientation value is a SHORT stored in the first 2 bytes of the entry's value field,
        // at entry offset 8.
        switch (readValue(jpegData, i + 8, 2, littleEndian)) {
          case 0x01: {
            return 0;
          }
          case 0x03: {
            return 180;
          }
          case 0x06: {
            return 90;
          }
          case 0x08: {
            return 270;
          }
          default: {
            Logger.INSTANCE.i("Unsupported orientation", null);
            return 0;
          }
        }
      }
      // Moves to the next 12-byte IFD entry.
      i += 12;
      length -= 12;
    }
    Logger.INSTANCE.i("Orientation not found", null);
    return 0;
  }

  /**
   * Reads 1 to 4 bytes as an unsigned value. For little-endian it starts at the last byte and
   * walks back, so bytes 0x2a 0x00 give 0x002a.
   */
  private static int readValue(byte[] jpegData, int offset, int bytes, boolean littleEndian) {
    int value = 0;
    if (littleEndian) {
      offset += bytes - 1;
    }
    int step = littleEndian ? -1 : 1;
    while (bytes-- > 0) {
      value = (value << 8) | (jpegData[offset] & 0xff);
      offset += step;
    }
    return value;
  }

}
