/*
 * Tests the sign-in validation rules on their own. For e-mail, a blank value passes, while a
 * malformed one fails and sets emailError. For passwords, FormPasswordValidationRules builds one
 * rule per section type: a strength check for NEW_PASSWORD, a match against PasswordUiModel's
 * confirmation state for CONFIRM_PASSWORD, and an API error check for PASSWORD. Password rules
 * read their state from the shared PasswordUiModel, so the model must be updated before
 * validationLogic is called.
 */
package com.lanteren.android.presentation.screen.authentication.common.validation

import com.lanteren.android.presentation.model.stringhandling.StringResourceUiModel
import com.lanteren.android.presentation.screen.dynamicform.model.field.section.FormSectionTypeUiModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SignInValidationRulesTest {

    @Test
    fun aBadlyFormedEmailFailsAndFlagsTheErrorWhileBlankPasses() {
        val rules = EmailValidationRules()
        val rule = rules.emailValidationRule

        // An empty e-mail counts as valid, so a field not yet typed in is not shown as an error.
        rules.email = ""
        assertTrue(rule.validationLogic(FormSectionTypeUiModel.EMAIL))
        rules.email = "jane@example.com"
        assertTrue(rule.validationLogic(FormSectionTypeUiModel.EMAIL))
        // A valid address leaves emailError false.
        assertFalse(rules.emailError)

        rules.email = "jane@"
        assertFalse(rule.validationLogic(FormSectionTypeUiModel.EMAIL))
        assertTrue(rules.emailError)
    }

    @Test
    fun passwordRulesCheckStrengthConfirmationAndApiErrors() {
        val password = PasswordUiModel()
        val form = Any()
        fun rule(type: FormSectionTypeUiModel, provider: () -> Any? = { form }) =
            FormPasswordValidationRules.passwordValidationRule(provider, password, type)

        password.onPasswordChanged("weak")
        // "weak" fails the strength check.
        assertFalse(rule(FormSectionTypeUiModel.NEW_PASSWORD)!!.validationLogic(FormSectionTypeUiModel.NEW_PASSWORD))
        password.onPasswordChanged("Strong#Pass1")
        assertTrue(rule(FormSectionTypeUiModel.NEW_PASSWORD)!!.validationLogic(FormSectionTypeUiModel.NEW_PASSWORD))

        // The confirmation must match; its message is the fixed password-check text.
        val confirm = rule(FormSectionTypeUiModel.CONFIRM_PASSWORD)!!
        password.confirmPassword.value = "Strong#Pass2"
        // The mismatch is only seen after validateConfirmPassword runs, which is why it is called
        // after each change to confirmPassword.
        password.validateConfirmPassword()
        assertFalse(confirm.validationLogic(FormSectionTypeUiModel.CONFIRM_PASSWORD))
        assertEquals(FormPasswordValidationRules.passwordCheckText(), confirm.errorMessage())
        password.confirmPassword.value = "Strong#Pass1"
        password.validateConfirmPassword()
        assertTrue(confirm.validationLogic(FormSectionTypeUiModel.CONFIRM_PASSWORD))

        // The sign-in password fails only on an API error, whose text is shown; no form, no check.
        password.hasApiError.value = "Wrong credentials"
        val signIn = rule(FormSectionTypeUiModel.PASSWORD)!!
        assertFalse(signIn.validationLogic(FormSectionTypeUiModel.PASSWORD))
        assertEquals(StringResourceUiModel.Text("Wrong credentials"), signIn.errorMessage())
        assertTrue(rule(FormSectionTypeUiModel.PASSWORD) { null }!!.validationLogic(FormSectionTypeUiModel.PASSWORD))
        // No password rule exists for EMAIL, so the helper returns null.
        assertNull(rule(FormSectionTypeUiModel.EMAIL))
    }
}
