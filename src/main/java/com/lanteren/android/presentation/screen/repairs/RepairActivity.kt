/*
 * Hosts the repair screens in one fragment container, choosing from the launch route the
 * repair-creation form, a repair's detail or the repair list. createIntent writes the route and
 * the wrapped repair id as extras, and the lazy properties read them back under the same keys. In
 * onCreate each route checks the CARE_SERVICES_MIGRATION feature to pick the Bff fragment or the
 * older one, and detail screens receive the id in their arguments. The chat observer follows the
 * activity's lifecycle.
 */
package com.lanteren.android.presentation.screen.repairs

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import androidx.fragment.app.commit
import com.lanteren.android.R
import com.lanteren.android.domain.usecase.config.IsFeatureAvailableUseCase
import com.lanteren.android.presentation.chat.ChatHostActivity
import com.lanteren.android.presentation.chat.ChatLifecycleObserver
import com.lanteren.android.presentation.databinding.ActivityFragmentContainerBinding

import com.lanteren.android.presentation.screen.cyletra.form.DistantRepairFormBffFragment
import com.lanteren.android.presentation.screen.cyletra.form.DistantRepairFormFragment
import com.lanteren.android.presentation.screen.repairs.detail.RepairDetailBffFragment
import com.lanteren.android.presentation.screen.repairs.detail.RepairDetailsFragment
import com.lanteren.android.presentation.screen.repairs.list.RepairListBffFragment
import com.lanteren.android.presentation.screen.repairs.list.RepairListFragment
import com.lanteren.android.presentation.screen.repairs.models.bff.CareServiceIdUiModel
import com.lanteren.foundation.model.domain.model.sync.Feature
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class RepairActivity : Hilt_RepairActivity(), ChatHostActivity {

    /**
     * Injected by Hilt as part of super.onCreate, so these fields are read only after that call.
     */
    @Inject
    internal lateinit var isFeatureAvailableUseCase: IsFeatureAvailableUseCase

    @Inject
    internal lateinit var chatLifecycleObserver: ChatLifecycleObserver

    /**
     * Read once, on first use in onCreate; a missing extra leaves it null, which falls through to
     * the list screen.
     */
    private val route: String? by lazy { intent.getStringExtra("repair_route") }

    private val careServiceId: CareServiceIdUiModel? by lazy {
        (
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                // From API 33 the extra is read with its class; older versions use the
                // untyped getParcelableExtra and a safe cast.
                intent.getParcelableExtra("repair_id", CareServiceIdUiModel::class.java)
            } else {
                intent.getParcelableExtra<Parcelable>(
                    "repair_id",
                ) as? CareServiceIdUiModel
            }
            )?.value?.let {
            // A missing or wrongly typed extra gives null; otherwise a new instance is built from
            // the read value.
            CareServiceIdUiModel(value = it)
        }
    }

    /**
     * Null when no id was passed, in which case the detail route adds no fragment.
     */
    private val repairId: String?
        get() = careServiceId?.value

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        // Ties the chat observer to this activity's lifecycle events.
        lifecycle.addObserver(chatLifecycleObserver)

        val binding = ActivityFragmentContainerBinding.inflate(layoutInflater)
        // The layout supplies R.id.fragment_container, the target of every transaction below.
        setContentView(binding.root)

        // Routes are compared as exact strings; any other value, including null, shows the list.
        if (route == "REDIRECTION_REPAIR_CREATE") {
            if (isFeatureAvailableUseCase.isAnyAvailableBlocking(Feature.CARE_SERVICES_MIGRATION)) {
                supportFragmentManager.commit {
                    replace(
                        R.id.fragment_container,
                        DistantRepairFormBffFragment(),
                        DistantRepairFormFragment.TAG,
                    )
                }
            } else {
                supportFragmentManager.commit {
                    replace(
                        R.id.fragment_container,
                        DistantRepairFormFragment(),
                        DistantRepairFormFragment.TAG,
                    )
                }
            }
        } else if (route == "REDIRECTION_REPAIR_DETAIL") {
            if (isFeatureAvailableUseCase.isAnyAvailableBlocking(Feature.CARE_SERVICES_MIGRATION)) {
                // Without a repair id nothing is committed and the container stays empty.
                repairId?.let {
                    supportFragmentManager.commit {
                        replace(
                            R.id.fragment_container,
                            RepairDetailBffFragment().apply {
                                // The detail fragment reads the id from its arguments under
                                // CARE_SERVICE_ID; e.g. id "42" arrives as
                                // CareServiceIdUiModel("42").
                                arguments = bundleOf(
                                    "CARE_SERVICE_ID" to CareServiceIdUiModel(it),
                                )
                            },
                            RepairDetailBffFragment.TAG,
                        )
                    }
                }
            } else {
                repairId?.let {
                    supportFragmentManager.commit {
                        replace(
                            R.id.fragment_container,
                            RepairDetailsFragment().apply {
                                arguments = bundleOf(
                                    "CARE_SERVICE_ID" to CareServiceIdUiModel(it),
                                )
                            },
                            RepairDetailsFragment.TAG,
                        )
                    }
                }
            }
        } else {
            supportFragmentManager.commit {
                // Set before replace, so these enter, exit, pop-enter and pop-exit animations
                // apply to the list fragment added in this transaction.
                setCustomAnimations(
                    R.anim.push_left_in,
                    R.anim.fade_out,
                    R.anim.no_animation,
                    R.anim.push_right_out,
                )
                if (isFeatureAvailableUseCase.isAnyAvailableBlocking(Feature.CARE_SERVICES_MIGRATION)) {
                    replace(
                        R.id.fragment_container,
                        RepairListBffFragment(),
                        RepairListBffFragment.TAG,
                    )
                } else {
                    replace(
                        R.id.fragment_container,
                        RepairListFragment(),
                        RepairListFragment.TAG,
                    )
                }
            }
        }
    }

    companion object {
        fun createIntent(
            context: Context,
            route: String? = null,
            repairId: String? = null,
        ): Intent {
            // Keys must match the lazy readers above. E.g. createIntent(ctx,
            // "REDIRECTION_REPAIR_DETAIL", "42") opens RepairDetailBffFragment or
            // RepairDetailsFragment for "42"; a null repairId stores a null extra, read back as
            // null.
            return Intent(context, RepairActivity::class.java)
                .putExtra("repair_route", route)
                .putExtra(
                    "repair_id",
                    repairId?.let { CareServiceIdUiModel(it) },
                )
        }
    }
}
