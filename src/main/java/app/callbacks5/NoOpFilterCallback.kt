/*
 * Takes the five filter-update arguments and does nothing with them for every `kind`.
 */
package app.callbacks5

class NoOpFilterCallback(
    private val kind: Int,
) : (
        String,
        String,
        String?,
        String?,
        Boolean,
    ) -> Unit {

    override fun invoke(
        first: String,
        second: String,
        third: String?,
        fourth: String?,
        fifth: Boolean,
    ) {
        when (kind) {
            0 -> Unit
            else -> Unit
        }
    }
}
