/*
 * Reads one tutorial-screen argument from the fragment's bundle, chosen by branch. For branch 5
 * and above it instead calls the fragment's hasSubtitle or hasImageRes helpers.
 */
package bravotor.ui

import com.lanteren.android.presentation.screen.connectivity.lightup.sneakers.BravoTorTutorialScreenFragment

class BravoTorTutorialArgsReader(
    private val fragment: BravoTorTutorialScreenFragment,
    private val branch: Int
) : () -> Any? {
    override fun invoke(): Any? =
        when (branch) {
            // getInt gives 0 for a missing key, but a null bundle makes the Int cast throw.
            0 -> fragment.arguments?.getInt("CURRENT_STEP") as Int
            1 -> fragment.arguments?.getInt("MAX_STEPS") as Int
            2 -> fragment.arguments?.getString("TITLE")
            3 -> fragment.arguments?.getString("SUBTITLE")
            // This branch has no cast, so a null bundle yields null.
            4 -> fragment.arguments?.getInt("IMAGE_RES")
            5 -> BravoTorTutorialScreenFragment.hasSubtitle(fragment)
            else -> BravoTorTutorialScreenFragment.hasImageRes(fragment)
        }
}
