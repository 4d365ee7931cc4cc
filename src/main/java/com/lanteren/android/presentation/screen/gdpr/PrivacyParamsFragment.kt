/*
 * Shows four GDPR tracker checkboxes and turns user actions into RxJava intent streams for a
 * PrivacyParamsPresenter, which is given this view in onViewCreated. Right after binding, the
 * fragment emits on intentHasDoneGdprConsent, and the presenter can call back through view methods
 * such as setConsent and showRestartDialog. Consent reaches the presenter as a Consent built from
 * all four checkboxes. In auto-save mode this happens on every toggle, otherwise on the save
 * button. Confirming the restart dialog asks the host, through PrivacyParamsListener, to restart
 * the app.
 */
package com.lanteren.android.presentation.screen.gdpr

import android.os.Bundle
import android.support.v4.app.Fragment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton

import com.lanteren.android.R
import com.lanteren.android.domain.model.Consent

import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

import kotlinx.android.synthetic.main.fragment_privacy_params.*

import unnamed.AlertDialogFragment
import unnamed.AppInjector
import unnamed.PrivacyParamsListener
import unnamed.PrivacyParamsPresenter
import unnamed.PrivacyParamsView

class PrivacyParamsFragment : Fragment(), CompoundButton.OnCheckedChangeListener, PrivacyParamsView {

	companion object {
		@JvmField
		val TAG: String = PrivacyParamsFragment::class.java.simpleName
	}

	/**
	 * Built on first access, which is presenter.bind in onViewCreated; context!! throws if the
	 * fragment is not attached by then.
	 */
	private val presenter: PrivacyParamsPresenter by lazy {
		PrivacyParamsPresenter(
				AppInjector.get(context!!).useCases.preferenceUseCase,
				AppInjector.get(context!!).useCases.saveGdprConsentUseCase,
				AppInjector.get(context!!).useCases.dataSaverUseCase
		)
	}

	/**
	 * PublishSubjects do not replay, so anything emitted before the presenter subscribes is lost.
	 */
	private val intentHasDoneGdprConsent = PublishSubject.create<Unit>()

	private val intentUpdateGdprConsent = PublishSubject.create<Consent>()

	private val intentLoadPrivacyParams = PublishSubject.create<Unit>()

	override fun intentHasDoneGdprConsent(): Observable<Unit> = intentHasDoneGdprConsent

	override fun intentUpdateGdprConsent(): Observable<Consent> = intentUpdateGdprConsent

	override fun intentLoadPrivacyParams(): Observable<Unit> = intentLoadPrivacyParams

	private var listener: PrivacyParamsListener? = null
	private var autoSave = false

	/**
	 * On the first call, listeners are attached only after the boxes are set, so restoring state
	 * does not fire onCheckedChanged and republish consent in auto-save mode. The functional box
	 * is left unchanged.
	 */
	override fun setConsent(consent: Consent) {
		enable_analytics_check_box.isChecked = consent.analyticsTrackersConsent
		enable_customisation_check_box.isChecked = consent.customisationTrackersConsent
		enable_social_check_box.isChecked = consent.socialTrackersConsent
		bindCheckListeners()
	}

	fun setListener(listener: PrivacyParamsListener) {
		this.listener = listener
	}

	fun setSaveText(text: String) {
		save_tracker_params.text = text
	}

	// In auto-save mode every checkbox change is published right away, so the save button is hidden.
	fun setAutoSave(autoSave: Boolean) {
		// The save button is shown only when auto-save is off.
		this.autoSave = autoSave
		save_tracker_params.visibility = if (autoSave) View.GONE else View.VISIBLE
	}

	/**
	 * Only the restart-dialog case goes back to the presenter; otherwise the checkbox listeners
	 * are attached directly.
	 */
	override fun loadPrivacyParams(withRestartDialog: Boolean) {
		when {
			withRestartDialog -> intentLoadPrivacyParams.onNext(Unit)
			else -> bindCheckListeners()
		}
	}

	override fun showRestartDialog() {
		// Skipped in auto-save mode, and when detached, since the message needs a context.
		if (!autoSave && context != null) {
			val restartDialog = AlertDialogFragment.newInstance(context!!.getString(R.string.gdpr_need_to_restart)).apply {
				dialogListener = object : AlertDialogFragment.DialogListener {
					override fun onDialogPositiveClick() {
						this@PrivacyParamsFragment.listener?.restartApp()
					}
				}
			}
			// The dialog is hosted by the parent fragment when embedded, otherwise by the activity.
			val fragmentManager = if (parentFragment != null) {
				parentFragment?.childFragmentManager
			} else {
				activity?.supportFragmentManager
			}
			restartDialog.show(fragmentManager, AlertDialogFragment.TAG)
		}
	}

	/**
	 * A toggle on any of the four boxes publishes all of them; with auto-save off, changes wait
	 * for the save button.
	 */
	override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
		if (autoSave) {
			publishConsent()
		}
	}

	override fun onCreateView(inflater: LayoutInflater, viewGroup: ViewGroup?, savedInstanceState: Bundle?): View? {
		val view = inflater.inflate(R.layout.fragment_privacy_params, viewGroup, false)
		return view
	}

	override fun onDestroyView() {
		super.onDestroyView()
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		save_tracker_params.setOnClickListener { publishConsent() }
		presenter.bind(this)
		// Emitted after bind so that it reaches a subscriber that bind has set up.
		intentHasDoneGdprConsent.onNext(Unit)
	}

	/**
	 * Reads the boxes at call time; for example functional on, analytics off, customisation on and
	 * social off gives Consent(true, false, true, false).
	 */
	private fun publishConsent() {
		val functionalTracker = enable_functional_check_box.isChecked
		val analytics = enable_analytics_check_box.isChecked
		val customization = enable_customisation_check_box.isChecked
		val social = enable_social_check_box.isChecked
		intentUpdateGdprConsent.onNext(Consent(functionalTracker, analytics, customization, social))
	}

	/**
	 * Calling this again just sets the same listener on each box again.
	 */
	private fun bindCheckListeners() {
		enable_functional_check_box.setOnCheckedChangeListener(this)
		enable_analytics_check_box.setOnCheckedChangeListener(this)
		enable_customisation_check_box.setOnCheckedChangeListener(this)
		enable_social_check_box.setOnCheckedChangeListener(this)
	}
}
