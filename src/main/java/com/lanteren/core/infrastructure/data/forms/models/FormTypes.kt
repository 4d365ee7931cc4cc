package com.lanteren.core.infrastructure.data.forms.models

import com.lanteren.foundation.model.domain.model.forms.Form

// The per-form results: every form file maps to the same field-list Form (see FormMapper).
typealias AddressForm = Form
typealias ProfileForm = Form
typealias AuthenticationForm = Form
typealias CompleteProfileForm = Form
typealias RegistrationForm = Form
typealias GuestAppointmentForm = Form
