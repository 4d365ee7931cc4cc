/*
 * Bottom sheet that lists every LPPlayChannel value, checks the one passed in its arguments and
 * reports a tapped channel. Create it through newInstance so that the "selected_mode" argument
 * exists before onViewCreated reads it. A caller sets listener after creating the sheet. Tapping a
 * row calls the listener and then dismisses the sheet, while the close button and cancelling
 * dismiss it without calling the listener.
 */
package com.lanteren.android.presentation.screen.connectivity.meltalin.details.disposition

import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.LinearLayoutManager
import com.zentalia.core.status.LPPlayChannel
import com.lanteren.android.R
import com.lanteren.android.presentation.databinding.FragmentRecyclerViewBottomSheetBinding
import com.lanteren.android.presentation.extensions.setOnClick
import com.lanteren.android.presentation.extensions.viewBinding
import com.lanteren.android.presentation.screen.connectivity.views.divider.MiddleDividersItemDecoration
import com.lanteren.foundation.resources.phrase.CoreR
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class DispositionListBottomSheet :
    Hilt_DispositionListBottomSheet(R.layout.fragment_recycler_view_bottom_sheet) {

    interface Listener {
        fun onChannelSelected(channel: LPPlayChannel)
    }

    init {
        // This lets back or an outside tap close the sheet without any selection reaching the
        // listener.
        isCancelable = true
    }

    /**
     * This is a plain field and is not saved in the arguments, so after the fragment is recreated
     * it is null until set again, and taps then only dismiss.
     */
    var listener: Listener? = null

    private val binding by viewBinding(FragmentRecyclerViewBottomSheetBinding::bind)

    private val modeList by lazy { arrayListOf(*LPPlayChannel.values()) }
    /**
     * If newInstance was given null, this cast throws when the value is first read in
     * onViewCreated.
     */
    private val selectedMode by lazy { requireArguments().getSerializable("selected_mode") as LPPlayChannel }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        with(binding) {
            titleLayout.run {
                title.text = getString(CoreR.string.trunk_speaker_device_channel)
                title.contentDescription = getString(CoreR.string.trunk_speaker_device_channel)
                closeButton.setOnClick { dismiss() }
            }

            recyclerView.run {
                layoutManager = LinearLayoutManager(requireContext())
                val divider = ContextCompat.getDrawable(
                    requireContext(),
                    R.drawable.divider_pale_1dp,
                )
                // The divider decoration is added only when the drawable resolves, and otherwise
                // the list shows no dividers.
                if (divider != null) {
                    addItemDecoration(
                        MiddleDividersItemDecoration(
                            divider,
                            MiddleDividersItemDecoration.ListType.VERTICAL,
                        ),
                    )
                }
                adapter = DispositionListAdapter(
                    selectedChannel = selectedMode,
                    modeList = modeList,
                    onPowerModeClick = {
                        listener?.onChannelSelected(it)
                        dismiss()
                    },
                )
            }
        }
    }

    companion object {
        val TAG: String = DispositionListBottomSheet::class.java.simpleName

        fun newInstance(selectedMode: LPPlayChannel?): DispositionListBottomSheet =
            DispositionListBottomSheet().apply { arguments = bundleOf("selected_mode" to selectedMode) }
    }
}
