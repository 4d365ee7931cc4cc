/*
 * Loads JSON form definitions from classpath resources, decodes them with the Json instance held
 * by fileReader, and returns each one as a Result. Every getter takes the same path: it builds a
 * resource path, returns a cached DTO stored under that path, or else reads and decodes the
 * resource on fileReader.dispatcher. Only successful decodes are cached. A missing resource or bad
 * JSON comes back as Result.failure and leaves the cache untouched, so a later call tries the read
 * again.
 */
package com.lanteren.core.infrastructure.data.forms.datasource

import com.lanteren.core.infrastructure.data.forms.models.AddressFormDto
import com.lanteren.core.infrastructure.data.forms.models.AuthenticationFormDto
import com.lanteren.core.infrastructure.data.forms.models.CompleteProfileFormDto
import com.lanteren.core.infrastructure.data.forms.models.DispatchIdentifierListDto
import com.lanteren.core.infrastructure.data.forms.models.GuestAppointmentFormDto
import com.lanteren.core.infrastructure.data.forms.models.ProfileFormDto
import com.lanteren.core.infrastructure.data.forms.models.RegistrationFormDto
import com.lanteren.core.infrastructure.data.forms.reader.FileReader
import com.lanteren.core.infrastructure.data.forms.reader.FormFilePathProvider
import java.io.InputStreamReader
import javax.inject.Inject
import kotlinx.coroutines.withContext
import kotlinx.serialization.decodeFromString

/**
 * Form data source that reads form definitions from classpath resources
 * and keeps successfully decoded forms in memory, keyed by resource path.
 */
internal class FormSystemDataSource @Inject constructor(
    private val formFilePathProvider: FormFilePathProvider,
    private val fileReader: FileReader
) : FormDataSource {
    /**
     * Keyed by resource path, with values of several DTO types in one map. Each getter reads it
     * with a safe cast to its own type, so an entry of another type counts as a miss and is
     * replaced after the next successful read.
     */
    private val cache = mutableMapOf<String, Any>()

    override suspend fun getSecondaryAddressForm(formDispatchId: String): Result<AddressFormDto> {
        // The file name is part of the key. The same formDispatchId gives one path here and
        // another in getMainAddressForm, so the two AddressFormDto results are cached apart.
        val filePath = FormFilePathProvider.buildFilePath(formDispatchId, "secondaryAddressForm.json")

        (cache[filePath] as? AddressFormDto)?.let { return Result.success(it) }

        // The blocking read and decode run on fileReader.dispatcher. The Result returns to the
        // caller's context, and onSuccess stores it there.
        return withContext(fileReader.dispatcher) {
            try {
                // If the resource is missing, getResourceAsStream returns null and
                // InputStreamReader throws NullPointerException, which the catch turns into
                // Result.failure rather than a crash. The reader is closed after reading.
                val content = InputStreamReader(javaClass.classLoader.getResourceAsStream(filePath)).use { it.readText() }
                // A malformed body or a schema mismatch makes decodeFromString throw. The catch
                // below turns that into a failure, just like a missing resource.
                Result.success(fileReader.json.decodeFromString<AddressFormDto>(content))
            } catch (e: Exception) {
                // A failed Result never reaches onSuccess, so errors are not cached and each call
                // after a failure reads the resource again.
                Result.failure(e)
            }
        }.onSuccess { cache[filePath] = it }
    }

    override suspend fun getDispatchIdentifierList(): Result<DispatchIdentifierListDto> {
        // This path comes from the injected provider, not from a dispatch id, so the identifier
        // list has one cache entry shared by all callers.
        val filePath = formFilePathProvider.dispatchIdentifierListFilePath

        (cache[filePath] as? DispatchIdentifierListDto)?.let { return Result.success(it) }

        return withContext(fileReader.dispatcher) {
            try {
                val content = InputStreamReader(javaClass.classLoader.getResourceAsStream(filePath)).use { it.readText() }
                // The list is decoded as DispatchIdentifierListDto with the same Json
                // configuration as the forms, so decoding rules set on fileReader.json apply here
                // too.
                Result.success(fileReader.json.decodeFromString<DispatchIdentifierListDto>(content))
            } catch (e: Exception) {
                Result.failure(e)
            }
        }.onSuccess { cache[filePath] = it }
    }

    override suspend fun getMainAddressForm(formDispatchId: String): Result<AddressFormDto> {
        // Same key scheme as the secondary address form. Only the file name keeps these two
        // entries from colliding.
        val filePath = FormFilePathProvider.buildFilePath(formDispatchId, "mainAddressForm.json")

        (cache[filePath] as? AddressFormDto)?.let { return Result.success(it) }

        return withContext(fileReader.dispatcher) {
            try {
                val content = InputStreamReader(javaClass.classLoader.getResourceAsStream(filePath)).use { it.readText() }
                Result.success(fileReader.json.decodeFromString<AddressFormDto>(content))
            } catch (e: Exception) {
                Result.failure(e)
            }
        }.onSuccess { cache[filePath] = it }
    }

    override suspend fun getProfileForm(formDispatchId: String): Result<ProfileFormDto> {
        // Profile and complete-profile forms use separate file names, so they are cached and
        // loaded independently.
        val filePath = FormFilePathProvider.buildFilePath(formDispatchId, "profileForm.json")

        (cache[filePath] as? ProfileFormDto)?.let { return Result.success(it) }

        return withContext(fileReader.dispatcher) {
            try {
                val content = InputStreamReader(javaClass.classLoader.getResourceAsStream(filePath)).use { it.readText() }
                Result.success(fileReader.json.decodeFromString<ProfileFormDto>(content))
            } catch (e: Exception) {
                Result.failure(e)
            }
        }.onSuccess { cache[filePath] = it }
    }

    override suspend fun getAuthenticationForm(formDispatchId: String): Result<AuthenticationFormDto> {
        // The authentication form is read under the same dispatch-id-based path rules as the other
        // forms, so an unknown dispatch id gives a failure and not a default form.
        val filePath = FormFilePathProvider.buildFilePath(formDispatchId, "authenticationForm.json")

        (cache[filePath] as? AuthenticationFormDto)?.let { return Result.success(it) }

        return withContext(fileReader.dispatcher) {
            try {
                val content = InputStreamReader(javaClass.classLoader.getResourceAsStream(filePath)).use { it.readText() }
                Result.success(fileReader.json.decodeFromString<AuthenticationFormDto>(content))
            } catch (e: Exception) {
                Result.failure(e)
            }
        }.onSuccess { cache[filePath] = it }
    }

    override suspend fun getCompleteProfileForm(formDispatchId: String): Result<CompleteProfileFormDto> {
        // The cache check below is the only thing that skips the file read. Nothing in this class
        // removes entries, so once a form is cached, later calls for the same path return it
        // without reading the resource again.
        val filePath = FormFilePathProvider.buildFilePath(formDispatchId, "completeProfileForm.json")

        (cache[filePath] as? CompleteProfileFormDto)?.let { return Result.success(it) }

        return withContext(fileReader.dispatcher) {
            try {
                val content = InputStreamReader(javaClass.classLoader.getResourceAsStream(filePath)).use { it.readText() }
                Result.success(fileReader.json.decodeFromString<CompleteProfileFormDto>(content))
            } catch (e: Exception) {
                Result.failure(e)
            }
        }.onSuccess { cache[filePath] = it }
    }

    override suspend fun getRegistrationForm(formDispatchId: String): Result<RegistrationFormDto> {
        // The resource name is registerForm.json, so the file on the classpath must use that name
        // for this getter to find it.
        val filePath = FormFilePathProvider.buildFilePath(formDispatchId, "registerForm.json")

        (cache[filePath] as? RegistrationFormDto)?.let { return Result.success(it) }

        return withContext(fileReader.dispatcher) {
            try {
                val content = InputStreamReader(javaClass.classLoader.getResourceAsStream(filePath)).use { it.readText() }
                Result.success(fileReader.json.decodeFromString<RegistrationFormDto>(content))
            } catch (e: Exception) {
                Result.failure(e)
            }
        }.onSuccess { cache[filePath] = it }
    }

    override suspend fun getGuestAppointmentForm(formDispatchId: String): Result<GuestAppointmentFormDto> {
        // Same flow as the getters above. A success is cached under this guest appointment path,
        // and a failure is returned uncached.
        val filePath = FormFilePathProvider.buildFilePath(formDispatchId, "guestAppointmentForm.json")

        (cache[filePath] as? GuestAppointmentFormDto)?.let { return Result.success(it) }

        return withContext(fileReader.dispatcher) {
            try {
                val content = InputStreamReader(javaClass.classLoader.getResourceAsStream(filePath)).use { it.readText() }
                Result.success(fileReader.json.decodeFromString<GuestAppointmentFormDto>(content))
            } catch (e: Exception) {
                Result.failure(e)
            }
        }.onSuccess { cache[filePath] = it }
    }
}
