/*
 * Adapts the annotations API to the wrapper interface and gates which calls get through. Calls
 * that take an anchor are forwarded only when that anchor equals the stored anchor property, so
 * callers must set it first. Delete-all and touch handling are dropped for the attendee role.
 */
package com.lanmezo.universal.util

import android.view.View
import com.lanmezo.advancedannotations.AdvancedAnnotationsAPI
import com.lanmezo.advancedannotations.AdvancedAnnotationsWrapper
import com.lanmezo.universal.internal.report.di.getCaseReportComponent
import com.lanmezo.universal.internal.util.layoutOver
import com.lanmezo.universal.model.Config
import com.lanmezo.universal.model.Session

class AdvancedAnnotationsWrapperImpl(
    private val advancedAnnotationsAPI: AdvancedAnnotationsAPI,
    private val sessionConfig: Config
) : AdvancedAnnotationsWrapper {
    /**
     * The anchor-taking methods compare against this with ==; while it is null, no non-null anchor
     * matches and those calls do nothing.
     */
    override var anchor: Any? = null

    override fun disableLocalTouch() = advancedAnnotationsAPI.disableLocalTouch()

    override fun enableLocalTouch() = advancedAnnotationsAPI.enableLocalTouch()

    override fun layoutOver(anchor: Any, view: View) {
        if (this.anchor == anchor)
            advancedAnnotationsAPI.container.layoutOver(view)
    }

    override fun pauseAnnotations(anchor: Any) {
        if (this.anchor == anchor)
            advancedAnnotationsAPI.pauseAnnotations()
    }

    override fun processDeleteAll() {
        if (sessionConfig.role() != Session.Role.ATTENDEE) {
            advancedAnnotationsAPI.processDeleteAll()
        }
    }

    /**
     * Attendees get false without the touch being passed on, so the caller sees it as unhandled.
     */
    override fun processTouch(touch: AdvancedAnnotationsAPI.Touch, fromView: View): Boolean {
        return if (sessionConfig.role() != Session.Role.ATTENDEE) {
            advancedAnnotationsAPI.processTouch(touch, fromView);
        } else {
            false
        }
    }

    override fun resumeAnnotations(anchor: Any) {
        if (this.anchor == anchor)
            advancedAnnotationsAPI.resumeAnnotations()
    }

    override fun selectStandaloneMode(anchor: Any, mode: AdvancedAnnotationsAPI.StandaloneMode) {
        if (this.anchor == anchor) {
            advancedAnnotationsAPI.selectStandaloneMode(mode)
            // Reports the mode to the case report only after it is applied, and only for the
            // matching anchor.
            getCaseReportComponent().getCaseReportRepository().onAnnotationsModeChanged(sessionConfig)
        }
    }
}
