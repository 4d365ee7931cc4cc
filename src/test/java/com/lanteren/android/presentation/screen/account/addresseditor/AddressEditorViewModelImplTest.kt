/*
 * Drives the address editor and address book view models together against in-memory repositories.
 * The saved list stands in for the server: adding appends an address with the next "A<n>" id,
 * editing replaces the entry with the same id, and fetches return a copy. The account profile also
 * lists those addresses and supplies the names "Ann" and "Lee". Forms and civilities come from the
 * real file-backed data sources read with appJson. The main dispatcher is an
 * UnconfinedTestDispatcher from @Before to @After, and every collector runs on
 * Dispatchers.Unconfined, so state settles within each call and the test can read value right
 * after it. The test adds an address, edits it, and checks the book's list and the navigation
 * events after each save.
 */
package com.lanteren.android.presentation.screen.account.addresseditor

import androidx.lifecycle.SavedStateHandle
import com.lanteren.android.core.platform.serialization.appJson
import com.lanteren.android.data.repository.LoginStateRepositoryImpl
import com.lanteren.android.domain.FakeAppConfigs
import com.lanteren.android.domain.FakeDispatches
import com.lanteren.android.domain.appConfigWith
import com.lanteren.android.domain.featureAvailability
import com.lanteren.android.domain.monitoring.Monitor
import com.lanteren.android.domain.repository.AccountRepository
import com.lanteren.android.domain.repository.AddressRepository
import com.lanteren.android.domain.repository.AnalyticsWrapperRepository
import com.lanteren.android.domain.usecase.account.GetProfileUseCase
import com.lanteren.android.domain.usecase.account.accessibility.GetAccessibilityValueUseCase
import com.lanteren.android.domain.usecase.account.address.AddAddressUseCase
import com.lanteren.android.domain.usecase.account.address.EditAddressUseCase
import com.lanteren.android.domain.usecase.account.address.GetAddressesUseCase
import com.lanteren.android.domain.usecase.analytics.SendHitUseCase
import com.lanteren.android.domain.usecase.analytics.SetUserPropertyUseCase
import com.lanteren.android.domain.usecase.dispatch.RequireUserInAppDispatchUseCase
import com.lanteren.android.domain.usecase.forms.BestFormDispatchIdUseCase
import com.lanteren.android.domain.usecase.forms.GetDispatchIdentifierListForFormUseCase
import com.lanteren.android.domain.usecase.forms.GetSecondaryAddressFormUseCase
import com.lanteren.android.domain.usecase.forms.mapping.GetAddressCivilitiesMappingUseCase
import com.lanteren.android.presentation.legacy.violation.data.monitoring.DynatraceMonitorAction
import com.lanteren.android.presentation.notification.NotificationBuilder
import com.lanteren.android.presentation.screen.account.addressbook.AddressBookViewModelImpl
import com.lanteren.android.presentation.screen.account.addresseditor.error.AddressErrorMessageMapper
import com.lanteren.android.presentation.screen.account.addresseditor.models.AddressEditorNavigation
import com.lanteren.android.presentation.screen.account.addresseditor.validation.PhoneValidationRules
import com.lanteren.android.presentation.screen.analytics.AnalyticsTracker
import com.lanteren.android.presentation.screen.dynamicform.DynamicFormSupervisorImpl
import com.lanteren.android.presentation.screen.dynamicform.model.field.section.FormSectionTypeUiModel
import com.lanteren.android.testing.fake
import com.lanteren.android.testing.unused
import com.lanteren.android.testing.withoutConstructor
import com.lanteren.core.infrastructure.data.forms.datasource.CivilityDataSource
import com.lanteren.core.infrastructure.data.forms.datasource.FormSystemDataSource
import com.lanteren.core.infrastructure.data.forms.reader.FileReader
import com.lanteren.core.infrastructure.data.forms.reader.FormFilePathProvider
import com.lanteren.core.infrastructure.data.forms.repository.CivilityRepositoryImpl
import com.lanteren.core.infrastructure.data.forms.repository.FormRepositoryImpl
import com.lanteren.foundation.model.domain.model.account.address.AddressId
import com.lanteren.foundation.model.domain.model.account.address.AddressRequestBody
import com.lanteren.foundation.model.domain.model.common.ResultStrategyLazy
import com.lanteren.foundation.model.domain.model.dispatch.InAppDispatch
import com.lanteren.foundation.model.domain.model.profile.Address
import com.lanteren.foundation.model.domain.model.profile.Profile
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.launch
import kotlinx.coroutines.test.UnconfinedTestDispatcher
import kotlinx.coroutines.test.resetMain
import kotlinx.coroutines.test.setMain
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@OptIn(ExperimentalCoroutinesApi::class)
@RunWith(RobolectricTestRunner::class)
class AddressEditorViewModelImplTest {

    /** The account's address book as the account server keeps it: a fetch lists what was added or edited. */
    private val saved = mutableListOf<Address>()

    /**
     * Turns a request body into the stored address under the given id. A null phone number or
     * phone type becomes an empty string.
     */
    private fun AddressRequestBody.toAddress(id: AddressId) = Address(
        addressId = id, firstName = firstName, lastName = lastName, address1 = address1, city = city, postalCode = postalCode,
        regionCodeIso31661Alpha2 = country, phoneNumber = phoneNumber.orEmpty(), phoneNumberType = phoneNumberType.orEmpty(),
    )

    /**
     * Only the calls the editor and book make are overridden. Every other method falls to the
     * unused() delegate.
     */
    private val addresses = object : AddressRepository by unused() {
        override suspend fun addAddress(inAppDispatch: InAppDispatch, body: AddressRequestBody, twistEnabled: Boolean): Result<String?> {
            // Ids are numbered from the current size, so the first add gets "A1" and a second
            // would get "A2". Nothing is ever removed, so the ids stay distinct.
            saved += body.toAddress(AddressId("A${saved.size + 1}"))
            return Result.success(null)
        }

        override suspend fun editAddress(inAppDispatch: InAppDispatch, address: AddressRequestBody, twistEnabled: Boolean): Result<Any?> {
            // The entry is replaced in place, keeping its position and its stored id. A body whose
            // id matches nothing leaves the list unchanged.
            saved.replaceAll { if (it.addressId == address.addressId) address.toAddress(it.addressId) else it }
            return Result.success(Unit)
        }

        // toList hands out a copy, so a list already returned does not change with later adds.
        override suspend fun getAddresses(inAppDispatch: InAppDispatch, twistEnabled: Boolean) = Result.success(saved.toList())
    }

    private val accounts = object : AccountRepository by unused() {
        // The profile is built inside the lambda, so each evaluation lists saved as it is at that
        // moment. The other profile values are fixed.
        override fun getAccountDetails(dispatch: InAppDispatch, refreshCache: Boolean, preserveLatestValue: Boolean, isLoggedIn: Boolean) =
            ResultStrategyLazy({
                Result.success(Profile(Profile.Id.AtgId("U1"), "ann@example.com", "Ann", null, "Lee", null, "ann@example.com", "", saved.toList(),
                    contactId = null, batchAuthKey = null, accountId = null, kisaStoreAppointmentPersonalData = null, contactability = null, mobilePhoneNumber = null))
            }, { null })
    }

    private val dispatch = RequireUserInAppDispatchUseCase(FakeDispatches())
    private val features = featureAvailability(FakeAppConfigs(appConfigWith()))
    private val files = FileReader(appJson, Dispatchers.Unconfined)
    private val forms = FormRepositoryImpl(FormSystemDataSource(FormFilePathProvider(), files))
    /**
     * The monitor answers every call with a new DynatraceMonitorAction.
     */
    private val monitor = fake<Monitor> { _, _ -> DynatraceMonitorAction() }
    private val profiles = GetProfileUseCase(dispatch, accounts, LoginStateRepositoryImpl(), features)

    /**
     * The main dispatcher is swapped for an unconfined test one so that view model coroutines run
     * at once. tearDown restores it after each test.
     */
    @Before
    fun setUp() = Dispatchers.setMain(UnconfinedTestDispatcher())

    @After
    fun tearDown() = Dispatchers.resetMain()

    /** The editor as the address book opens it: on a new address, or on the one of [addressId]. */
    private fun editor(addressId: String?) = AddressEditorViewModelImpl(
        SavedStateHandle(mapOf("ADDRESS_ID" to addressId)),
        DynamicFormSupervisorImpl(unused()),
        unused(),
        monitor,
        dispatch,
        AddressErrorMessageMapper(),
        PhoneValidationRules(),
        profiles,
        features,
        GetAddressCivilitiesMappingUseCase(CivilityRepositoryImpl(CivilityDataSource(FormFilePathProvider(), files))),
        EditAddressUseCase(dispatch, addresses, features),
        AddAddressUseCase(dispatch, addresses, features),
        withoutConstructor(),
        withoutConstructor(),
        GetSecondaryAddressFormUseCase(BestFormDispatchIdUseCase(GetDispatchIdentifierListForFormUseCase(forms)), forms),
        withoutConstructor(),
        withoutConstructor(),
        withoutConstructor(),
        NotificationBuilder(GetAccessibilityValueUseCase(fake { _, _ -> emptyMap<Any, Boolean>() })),
    ).also { editor ->
        CoroutineScope(Dispatchers.Unconfined).launch { editor.viewState.collect { } }
        // Every navigation the editor emits is recorded in navigations, for all editors the test
        // creates.
        CoroutineScope(Dispatchers.Unconfined).launch { editor.navigation.collect { navigations += it } }
    }

    /**
     * This list is declared after editor() but is initialised with the test instance, so it exists
     * before any test calls editor().
     */
    private val navigations = mutableListOf<AddressEditorNavigation>()

    @Test
    fun anAddressAddedThenEditedIsListedWithTheEdit() {
        val book = AddressBookViewModelImpl(
            monitor,
            unused(),
            AnalyticsTracker(
                SetUserPropertyUseCase { fake<AnalyticsWrapperRepository> { _, _ -> null } },
                SendHitUseCase(dispatch, { fake<AnalyticsWrapperRepository> { _, _ -> null } }),
            ),
            dispatch,
            GetAddressesUseCase(dispatch, addresses, features),
            withoutConstructor(),
            profiles,
        )
        // Keeps a subscriber on the book's state so that value follows the repository.
        CoroutineScope(Dispatchers.Unconfined).launch { book.viewState.collect { } }
        // saved is empty at this point, so the book starts empty.
        assertTrue(book.viewState.value.isEmpty)

        // A new address starts from the profile's names and the dispatch's phone country.
        editor(null).run {
            // The first name is prefilled from the profile's "Ann" before the user types anything.
            assertEquals("Ann", viewState.value.form.getFieldValue(FormSectionTypeUiModel.FIRSTNAME1, true))
            mapOf(
                FormSectionTypeUiModel.ADDRESS1 to "1 rue de Rivoli",
                FormSectionTypeUiModel.POSTAL_CODE to "75001",
                FormSectionTypeUiModel.CITY to "Paris",
                FormSectionTypeUiModel.COUNTRY to "FR",
                FormSectionTypeUiModel.PHONE_NUMBER1 to "612345678",
            ).forEach { (section, value) -> updateFormField(section, value) }
            // Saving calls AddAddressUseCase, which appends "A1" to saved and emits the first
            // navigation.
            onSaveClicked()
        }
        // In this test, the saved address shows up in the book's list after goBack.
        book.goBack()
        // single() fails unless exactly one secondary address is listed.
        val added = book.viewState.value.secondaryAddressList.single()
        assertEquals(
            listOf("Ann", "1 rue de Rivoli", "75001", "Paris", "FR", "612345678"),
            listOf(added.firstName, added.addressOne, added.postalCode, added.city, added.regionCodeIso31661Alpha2, added.phoneNumber),
        )

        // Editing it opens the form on its values; only what is changed differs in the list.
        editor(added.identifier).run {
            // The editor reads the "A1" address back, so the form opens on its stored street.
            assertEquals("1 rue de Rivoli", viewState.value.form.getFieldValue(FormSectionTypeUiModel.ADDRESS1, true))
            updateFormField(FormSectionTypeUiModel.POSTAL_CODE, "69001")
            updateFormField(FormSectionTypeUiModel.CITY, "Lyon")
            onSaveClicked()
        }
        book.goBack()
        val edited = book.viewState.value.secondaryAddressList.single()
        // The edited entry equals the added one with only the postal code and city changed. Its
        // identifier is kept, so the edit replaced the address rather than appending a new one.
        assertEquals(added.copy(postalCode = "69001", city = "Lyon"), edited)
        // Each save emits one ToAddressBookAfterEdition, both the add and the edit.
        assertEquals(List(2) { AddressEditorNavigation.ToAddressBookAfterEdition }, navigations)
    }
}
