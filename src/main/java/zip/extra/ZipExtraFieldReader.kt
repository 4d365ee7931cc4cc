/*
 * Parses timestamps from one zip extra field into three shared references, and is called once per
 * field with its id and the bytes left. Branch 0 handles the extended timestamp field and branch 1
 * handles NTFS attribute tag 0x0001; any other id is ignored. Both branches check the size before
 * reading and throw IOException on bad data.
 */
package zip.extra

import java.io.IOException
import kotlin.jvm.internal.Ref
import okio.RealBufferedSource

class ZipExtraFieldReader private constructor(
    private val branch: Int,
    private val source: RealBufferedSource,
    private val modtimeNtfs: Ref.ObjectRef<Any>,
    private val atimeNtfs: Ref.ObjectRef<Any>,
    private val ctimeNtfs: Ref.ObjectRef<Any>
) : (Int, Long) -> Unit {

    /**
     * Only parameter order separates the two constructors: passing the modtime reference first
     * selects the NTFS branch, and passing the source first selects the extended-timestamp branch.
     */
    constructor(
        modtimeNtfs: Ref.ObjectRef<Any>,
        source: RealBufferedSource,
        atimeNtfs: Ref.ObjectRef<Any>,
        ctimeNtfs: Ref.ObjectRef<Any>
    ) : this(1, source, modtimeNtfs, atimeNtfs, ctimeNtfs)

    constructor(
        source: RealBufferedSource,
        modtimeNtfs: Ref.ObjectRef<Any>,
        atimeNtfs: Ref.ObjectRef<Any>,
        ctimeNtfs: Ref.ObjectRef<Any>
    ) : this(0, source, modtimeNtfs, atimeNtfs, ctimeNtfs)

    override fun invoke(id: Int, bytesRemaining: Long) {
        when (branch) {
            0 -> {
                // Extended timestamp extra field (0x5455)
                if (id == 21589) {
                    // Starts at 1 for the flags byte, and each set flag adds 4. For example, flags
                    // 5 sets modification and creation, which needs 1 + 4 + 4 = 9 bytes.
                    var countBytes = 1L
                    // The size is checked before the flags are read, so an empty field fails
                    // without consuming any bytes.
                    if (bytesRemaining < countBytes) {
                        throw IOException("bad zip: extended timestamp extra too short")
                    }
                    val flags = source.readByte().toInt()

                    val mt = flags and 1 == 1
                    val at = flags and 2 == 2
                    val ct = flags and 4 == 4

                    if (mt) countBytes += 4L
                    if (at) countBytes += 4L
                    if (ct) {
                        countBytes += 4L
                    }
                    if (bytesRemaining < countBytes) {
                        throw IOException("bad zip: extended timestamp extra too short")
                    }

                    // Values are read in bit order: modification, then access, then creation.
                    if (mt) modtimeNtfs.element = source.S0()
                    if (at) atimeNtfs.element = source.S0()
                    if (ct) ctimeNtfs.element = source.S0()
                }
            }
            else -> {
                // NTFS extra field, attribute tag 0x0001
                if (id == 1) {
                    // A modification reference that is already set means the tag appeared before,
                    // so the field is rejected.
                    if (modtimeNtfs.element != null) {
                        throw IOException("bad zip: NTFS extra attribute tag 0x0001 repeated")
                    }
                    // Any size other than 24, whether shorter or longer, is rejected.
                    if (bytesRemaining != 24L) {
                        throw IOException("bad zip: NTFS extra attribute tag 0x0001 size != 24")
                    }
                    modtimeNtfs.element = source.V()
                    atimeNtfs.element = source.V()
                    ctimeNtfs.element = source.V()
                }
            }
        }
    }
}
