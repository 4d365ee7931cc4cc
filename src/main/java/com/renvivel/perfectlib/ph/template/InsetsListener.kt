/*
 * Routes a large set of unrelated callback interfaces through one class that holds only a target
 * object and an integer kind, both given at construction. Each interface method casts target to
 * the type it expects and, where one method serves several behaviours, picks a branch by kind. No
 * state is kept between calls beyond those two values. An instance therefore works only through
 * the methods that match its target type, and any other call fails with ClassCastException.
 * Callers must pair kind and target consistently; for example, create(ComponentContainer) with
 * kind 12 needs a Qualified executor key as target.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package com.renvivel.perfectlib.ph.template

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.util.Pair
import android.view.View
import android.webkit.WebView

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.compose.runtime.State
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentResultListener
import androidx.navigation.NavController
import androidx.navigation.Navigation
import androidx.navigation.fragment.NavHostFragment
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.canhub.cropper.CropImageIntentChooser
import com.dynatrace.agent.events.enrichment.sanitation.AttributeRetentionRule
import com.dynatrace.agent.events.enrichment.sanitation.AttributeSanitizer
import com.dynatrace.agent.events.enrichment.sanitation.JsonAttribute
import com.dynatrace.android.agent.util.Utility
import com.google.android.datatransport.Transformer
import com.google.android.datatransport.runtime.scheduling.jobscheduling.Uploader
import com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkInitializer
import com.google.android.datatransport.runtime.scheduling.persistence.ClientHealthMetricsStore
import com.google.android.datatransport.runtime.scheduling.persistence.EventStore
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard
import com.google.firebase.FirebaseApp
import com.google.firebase.analytics.connector.AnalyticsConnector
import com.google.firebase.components.ComponentContainer
import com.google.firebase.components.ComponentFactory
import com.google.firebase.components.Qualified
import com.google.firebase.crashlytics.AnalyticsDeferredProxy
import com.google.firebase.crashlytics.CrashlyticsRegistrar
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.crashlytics.internal.CrashlyticsNativeComponent
import com.google.firebase.crashlytics.internal.CrashlyticsNativeComponentDeferredProxy
import com.google.firebase.crashlytics.internal.DevelopmentPlatformProvider
import com.google.firebase.crashlytics.internal.Logger
import com.google.firebase.crashlytics.internal.RemoteConfigDeferredProxy
import com.google.firebase.crashlytics.internal.common.AppData
import com.google.firebase.crashlytics.internal.common.BuildIdInfo
import com.google.firebase.crashlytics.internal.common.CommonUtils
import com.google.firebase.crashlytics.internal.common.CrashlyticsAppQualitySessionsSubscriber
import com.google.firebase.crashlytics.internal.common.CrashlyticsCore
import com.google.firebase.crashlytics.internal.common.DataCollectionArbiter
import com.google.firebase.crashlytics.internal.common.IdManager
import com.google.firebase.crashlytics.internal.concurrency.CrashlyticsWorkers
import com.google.firebase.crashlytics.internal.network.HttpRequestFactory
import com.google.firebase.crashlytics.internal.persistence.FileStore
import com.google.firebase.crashlytics.internal.settings.SettingsController
import com.google.firebase.heartbeatinfo.DefaultHeartBeatController
import com.google.firebase.heartbeatinfo.HeartBeatConsumer
import com.google.firebase.installations.FirebaseInstallationsApi
import com.google.firebase.platforminfo.UserAgentPublisher
import com.google.firebase.remoteconfig.interop.FirebaseRemoteConfigInterop
import com.google.firebase.sessions.SessionEvent
import com.google.firebase.sessions.SessionEvents
import com.google.firebase.sessions.api.FirebaseSessionsDependencies
import com.otaliastudios.cameraview.FileCallback
import com.renvivel.common.utility.Log
import com.renvivel.perfectlib.CameraFrame
import com.renvivel.perfectlib.ymk.model.BeautyMode
import com.google.common.collect.HashMultimap
import io.reactivex.functions.Function
import com.renvivel.perfectlib.ph.database.ymk.sku.SkuEntry
import com.lanmezo.mediacapture.presenter.MediaCaptureLifecycleObserver
import com.lanmezo.universal.internal.ui.videoplayer.VideoPlayerWrapper
import com.lanmezo.universal.internal.ui.videoplayer.VideoPlayerWrapperImpl
import com.lanmezo.videoplayer.view.VideoPlayerBar
import com.lanteren.android.R
import com.lanteren.android.core.extensions.startIntentActivity
import com.lanteren.android.core.platform.serialization.appJson
import com.lanteren.android.presentation.chat.ChatLifecycleObserver
import com.lanteren.android.presentation.screen.account.addressbook.AddressBookActivity
import com.lanteren.android.presentation.screen.authentication.AuthenticationActivity
import com.lanteren.android.presentation.screen.authentication.register.NativeRegisterFragment
import com.lanteren.android.presentation.screen.authentication.setPushAnimations
import com.lanteren.android.presentation.screen.connectivity.travel.form.HotelFormFragment
import com.lanteren.android.presentation.screen.connectivity.meltalin.details.devicelist.WifiDeviceListFragment
import com.lanteren.android.presentation.screen.cyletra.form.DistantRepairFormBffFragment
import com.lanteren.android.presentation.screen.cyletra.form.DistantRepairFormFragment
import com.lanteren.android.presentation.screen.imagepicker.ImagePickerFragment
import com.lanteren.android.presentation.screen.osa.OsaActivity
import com.lanteren.android.presentation.screen.pdp.vto.beauty.utils.CameraController
import com.lanteren.android.presentation.screen.privacy.PrivacyActivity
import com.lanteren.android.presentation.screen.scan.BaseCameraFragment
import com.lanteren.android.presentation.screen.search.SearchActivity
import com.lanteren.android.presentation.screen.services.ServicesDestinations
import com.lanteren.android.presentation.screen.services.toIntent
import com.lanteren.android.presentation.screen.story.StoryActivity
import com.lanteren.core.infrastructure.renvivel.PfCamera
import com.lanteren.foundation.model.domain.model.account.consent.KisaConsents

import java.io.File
import java.util.ArrayList
import java.util.HashSet
import java.util.Objects
import java.util.concurrent.Executor
import java.util.concurrent.ExecutorService

import kotlin.jvm.functions.Function1
import kotlin.text.Charsets

import okhttp3.Call
import okhttp3.EventListener

import org.json.JSONObject

import app.startup.TaskCallbacks

/**
 * target is stored as Any and cast at every use. kind is read only by the methods that branch on
 * it: create(ComponentContainer), apply, onFileReady, execute and onActivityResult. The other
 * methods ignore kind and treat target as a single fixed type.
 */
class InsetsListener(val target: Any, val kind: Int) :
    Function<Any?, Any?>,
    ActivityResultCallback<Any?>,
    VideoPlayerBar.VisibilityCallback,
    FragmentResultListener,
    SwipeRefreshLayout.OnRefreshListener,
    FileCallback,
    ComponentFactory<Any?>,
    Transformer<Any?, Any?>,
    PfCamera.PreviewCallback,
    EventListener.Factory,
    SynchronizationGuard.CriticalSection<Any?>,
    AttributeSanitizer,
    OnApplyWindowInsetsListener {

    /**
     * Target must be a WebView. On each insets pass where the IME is visible, a script is
     * evaluated that, after 500 ms, scrolls the focused element into view aligned to the block
     * end. The insets are returned unchanged, so this listener consumes nothing.
     */
    override fun onApplyWindowInsets(view: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        if (insets.isVisible(WindowInsetsCompat.Type.ime())) {
            // The script checks document.activeElement first, so it does nothing when no element
            // is focused. Every insets pass with the IME shown queues another delayed scroll, so
            // several passes produce several scrolls.
            val scrollScript =
                "\n                setTimeout(function() {\n                    if (document.activeElement) {\n                        document.activeElement.scrollIntoView(\n                            {behavior: \"smooth\", block: \"end\"}\n                        );\n                    }\n                }, 500);\n            "
            (target as WebView).evaluateJavascript(scrollScript, null)
        }

        return insets
    }

    /**
     * Builds a Firebase component from the container. Kind 12 returns a heartbeat controller.
     * Every other kind assembles a FirebaseCrashlytics instance, or returns null when the app's
     * package info cannot be read.
     */
    override fun create(container: ComponentContainer): Any? {
        when (kind){
            // Here target is the Qualified key used to fetch the executor. The context,
            // persistence key, set of heartbeat consumers and user-agent provider all come from
            // the same container.
            12 -> return DefaultHeartBeatController(
                container.get(Context::class.java),
                container.get(FirebaseApp::class.java).getPersistenceKey(),
                container.setOf(HeartBeatConsumer::class.java),
                container.getProvider(UserAgentPublisher::class.java),
                container.get(target as Qualified<Executor>)
            )
            else -> {
                // For these kinds target must be the registrar. Its a, b and c fields are used as
                // container keys below, and each result is cast to ExecutorService.
                val registrar = target as CrashlyticsRegistrar
                // Start time for the elapsed-time check made just before returning.
                val start = System.currentTimeMillis()
                val firebaseApp = container.get(FirebaseApp::class.java);
                var firebaseInstallationsApi = container.get(FirebaseInstallationsApi::class.java);
                // The native component, analytics and remote config are fetched as deferred
                // values, so they may not be available yet. Each is wrapped in a proxy below
                // instead of being used directly.
                var nativeComponentDeferred = container.getDeferred(CrashlyticsNativeComponent::class.java);
                val analyticsDeferredProxy = container.getDeferred(AnalyticsConnector::class.java);
                val remoteConfig = container.getDeferred(FirebaseRemoteConfigInterop::class.java);
                val backgroundExecutor = container.get(registrar.a) as ExecutorService;
                val blockingExecutor = container.get(registrar.b) as ExecutorService;
                val lightweightExecutor = container.get(registrar.c) as ExecutorService;
                val appContext = firebaseApp.applicationContext;
                val packageName = appContext.getPackageName();
                val logger = Logger.getLogger();
                CrashlyticsCore.getVersion();
                logger.a(4);
                // The background and blocking executors are combined into one worker object, which
                // is handed to both the core and the settings task. The lightweight executor is
                // used only for the settings task callback.
                val executorService = CrashlyticsWorkers(backgroundExecutor, blockingExecutor);
                val fileStore = FileStore(appContext);
                // This one arbiter instance is shared by IdManager, the sessions subscriber, the
                // core and the settings controller.
                val criticalSectionDataCollectionArbiter = DataCollectionArbiter(firebaseApp);
                val fireIdManager = IdManager(
                    appContext,
                    packageName,
                    firebaseInstallationsApi,
                    criticalSectionDataCollectionArbiter
                );
                val nativeComponentProxy =
                    (CrashlyticsNativeComponentDeferredProxy(nativeComponentDeferred));
                val analyticsDeferredProxy_breadcumpsource =
                    (AnalyticsDeferredProxy(analyticsDeferredProxy));
                val crashlyticsAppQualitySessionsSubscriber =
                    (CrashlyticsAppQualitySessionsSubscriber(
                        criticalSectionDataCollectionArbiter,
                        fileStore
                    ));
                // The subscriber is registered with the sessions dependencies before the core is
                // built, and the same instance is then passed into the core.
                FirebaseSessionsDependencies.d(crashlyticsAppQualitySessionsSubscriber);
                val remoteConfigDeferredProxy =
                    (RemoteConfigDeferredProxy(remoteConfig));
                // The breadcrumb source and the analytics event logger both come from the same
                // analytics proxy instance.
                val core = (
                        (CrashlyticsCore(
                            firebaseApp,
                            fireIdManager,
                            nativeComponentProxy,
                            criticalSectionDataCollectionArbiter,
                            analyticsDeferredProxy_breadcumpsource.getDeferredBreadcrumbSource(),
                            analyticsDeferredProxy_breadcumpsource.getAnalyticsEventLogger(),
                            fileStore,
                            crashlyticsAppQualitySessionsSubscriber,
                            remoteConfigDeferredProxy,
                            executorService
                        ))
                        );
                val applicationId = firebaseApp.options.applicationId;
                // CommonUtils.d returns 0 when no resource of that name and type exists, so 0
                // triggers the fallback name. If both lookups give 0, mappingFileId stays null.
                var buildIdRes =
                    CommonUtils.d(appContext, "com.google.firebase.crashlytics.mapping_file_id", "string");
                if (buildIdRes == 0) {
                    buildIdRes =
                        CommonUtils.d(appContext, "com.crashlytics.android.build_id", "string")
                }
                var mappingFileId: String? = null;
                if (buildIdRes != 0) {
                    mappingFileId = appContext.resources.getString(buildIdRes)
                };
                // The native build IDs come from three parallel string arrays and are combined by
                // index. With sizes 2, 2 and 2, two BuildIdInfo entries are built, each pairing
                // element i of every array. With sizes 2, 2 and 3, the length check fails, the
                // list stays empty and only a log call is made.
                val nativeBuildIdInfoList = ArrayList<BuildIdInfo>();
                val buildIdInfoRes =
                    CommonUtils.d(appContext,"com.google.firebase.crashlytics.build_ids_lib","array");
                val buildIdInfoArchRes =
                    CommonUtils.d(appContext,"com.google.firebase.crashlytics.build_ids_arch","array");
                val buildIdInfoBuildIdRes = CommonUtils.d(appContext,"com.google.firebase.crashlytics.build_ids_build_id","array");
                // If any of the three array resources is missing, no entries are built and the
                // list passed to AppData is empty.
                if (buildIdInfoRes != 0 && buildIdInfoArchRes != 0 && buildIdInfoBuildIdRes != 0){
                    val buildIdLibraries = appContext.resources.getStringArray(buildIdInfoRes);
                    val buildIdArchs = appContext.resources.getStringArray(buildIdInfoArchRes);
                    val buildIdBuildIds = appContext.resources.getStringArray(buildIdInfoBuildIdRes);
                    if (buildIdLibraries.size == buildIdBuildIds.size && buildIdArchs.size == buildIdBuildIds.size){
                        for (i in buildIdBuildIds.indices){
                            nativeBuildIdInfoList.add(BuildIdInfo(buildIdLibraries[i],buildIdArchs[i],buildIdBuildIds[i]));
                        }
                    }else {
                        val lengthLogger = Logger.getLogger()
                        String.format(
                            "Lengths did not match: %d %d %d",
                            buildIdLibraries.size,
                            buildIdArchs.size,
                            buildIdBuildIds.size
                        )
                        lengthLogger.a(3)
                    }

                } else {
                    val resourceLogger = Logger.getLogger()
                    String.format("Could not find resources: %d %d %d", buildIdInfoRes, buildIdInfoArchRes, buildIdInfoBuildIdRes);
                    resourceLogger.a(3)
                }
                Logger.getLogger().a(3);

                // One log call is made per collected build ID entry, so an empty list makes none.
                for (buildIdInfo in nativeBuildIdInfoList) {
                    val buildIdLogger = Logger.getLogger()
                    buildIdInfo.libraryName
                    buildIdInfo.arch
                    buildIdInfo.buildId
                    buildIdLogger.a(3)
                }

                var providerData = DevelopmentPlatformProvider(appContext);
                var appData: AppData? = null;
                // The installer name comes from IdManager, and versionCode is the decimal string
                // of longVersionCode. A null versionName becomes "0.0".
                try {
                    val packageName = appContext.packageName;
                    val installerPackageName = fireIdManager.installerPackageName;
                    val packageInfo = appContext.packageManager.getPackageInfo(packageName, 0);
                    val versionCode = packageInfo.longVersionCode.toString();
                    val versionName =
                        if (packageInfo.versionName == null) "0.0" else packageInfo.versionName;
                    appData = AppData(
                        applicationId, mappingFileId, nativeBuildIdInfoList,
                        installerPackageName, packageName, versionCode, versionName, providerData
                    )
                } catch (e: PackageManager.NameNotFoundException) {
                    // If the package is not found, appData stays null, the settings block below is
                    // skipped and the method returns null.
                    Logger.getLogger().b()

                }
                var crashlytics: FirebaseCrashlytics? = null
                // The settings controller is built only when AppData exists, using appData.f and
                // appData.g together with the shared file store and arbiter.
                if (appData != null) {
                    Logger.getLogger().a(2);
                    val controller = SettingsController.a(
                        appContext, applicationId, fireIdManager,
                        HttpRequestFactory(), appData.f, appData.g, fileStore,
                        criticalSectionDataCollectionArbiter
                    )
                    // The settings task is started on the worker object, and its continuation is
                    // registered on the lightweight executor with TaskCallbacks(4).
                    controller.c(executorService).d(lightweightExecutor, TaskCallbacks(4))
                    // The boolean from core.d(appData, controller) decides whether a task built
                    // from the core and controller is handed to core.o.a. The FirebaseCrashlytics
                    // wrapper is created either way.
                    if (core.d(appData, controller)) {
                        val arbiter = core.o.a
                        arbiter.a(com.google.firebase.crashlytics.internal.common.d(core, controller, 0))
                    }
                    crashlytics = FirebaseCrashlytics(core)
                }
                // If more than 16 ms have passed since start, one extra log call is made.
                if (System.currentTimeMillis() - start > 16) {
                    Logger.getLogger().a(3)
                }
                return crashlytics

            }
        }
    }

    /**
     * Target must be an array of retention rules. The first rule that matches returns the
     * attribute unchanged. If no rule matches, the key is logged and null is returned, which drops
     * the attribute; an empty array therefore drops every attribute.
     */
    override fun d(attribute: JsonAttribute): JsonAttribute? {
        for (rule in target as Array<AttributeRetentionRule>) {
            if (rule.a(attribute)) {
                return attribute
            }
        }
        Utility.b("sanitation: key '" + attribute.key + "' is outside of allowed namespace and thus dropped")
        return null
    }

    /**
     * The expected type of t depends on kind, and a mismatch fails at the cast.
     */
    override fun apply(t: Any?): Any? {
        when (kind){
            0 -> {
                // Target maps keys to file paths. A missing key gives an empty path, which makes
                // require throw IllegalArgumentException. A file that BitmapFactory cannot decode
                // yields null, which requireNonNull turns into a NullPointerException naming both
                // the key and the path.
                val key: String = t as String;
                val path = (target as JSONObject).optString(key)
                require(!TextUtils.isEmpty(path)) { "No image can be found. key=$key" }
                val image = BitmapFactory.decodeFile(path)
                return Objects.requireNonNull(image, "Image can't be decoded. key=$key, path=$path")

            }
            13 -> {
                // The event is encoded to a string by the shared session encoder, and that
                // string's UTF-8 bytes are returned.
                val event = t as SessionEvent
                val eventPayload = SessionEvents.SESSION_EVENT_ENCODER.encode(event)
                event.eventType.name
                return eventPayload.toByteArray(Charsets.UTF_8)
            }
            else -> {
                // Target is a set of attribute GUIDs. Every matching pattern GUID is stored under
                // the single beauty mode derived from the SKU's type.
                val metaSet = (target as HashSet<Any?>)
                val skuData = t as SkuEntry
                val mMode = BeautyMode.valueOfSkuFeatureType(skuData.type)
                val eyePattern = HashMultimap.create<BeautyMode, String>()
                // For example, with the set {A} and patterns (A,p1), (B,p2), (A,p1), the result is
                // mode → {p1}: the B pattern is filtered out and the duplicate is merged by the
                // multimap.
                for (item in skuData.items) {
                    try {
                        val itemContent = item.info.itemContent
                        for (desc in itemContent.patterns) {
                            if (metaSet.contains(desc.attr_guid)) {
                                eyePattern.put(mMode, desc.attr_patternGuid)
                            }
                        }
                    } catch (Ex: Throwable) {
                        Log.e(
                            "SkuSetUnit",
                            "requestSkuMetadata no pattern. ",
                            Ex
                        )
                    }
                }
                // Returns the SKU GUID paired with the multimap, which is empty when no pattern
                // matched.
                return Pair.create(skuData.skuGUID, eyePattern)

            }
        }
    }

    /**
     * Kind 6 ignores the file argument and uses imagePicker.file instead. Every other kind
     * forwards a non-null file to the camera fragment.
     */
    override fun onFileReady(file: File?) {
        when (kind){
            6 -> {
                val bundle = Bundle()
                val imagePicker = target as ImagePickerFragment
                bundle.putString(
                    "uri",
                    Uri.fromFile(imagePicker.file).toString()
                )
                // In the walk, each fragment is first checked as a NavHostFragment itself, then
                // its manager's primary navigation fragment is checked, before the walk moves to
                // its parent.
                var navController: NavController? = null;
                var parentFragment: Fragment? = imagePicker
                // Walks up the fragment hierarchy looking for the hosting NavHostFragment.
                while (true) {
                    if (parentFragment != null) {
                        if (parentFragment is NavHostFragment) {
                            navController = (parentFragment as NavHostFragment).navHostController;
                            break
                        }
                        val primaryNavFragment =
                            parentFragment.parentFragmentManager.primaryNavigationFragment
                        if (primaryNavFragment is NavHostFragment) {
                            navController = primaryNavFragment.navHostController;
                            break
                        } else {
                            parentFragment = parentFragment.parentFragment;
                        }
                    } else {
                        // Once no ancestors are left, the controller is looked up from the
                        // picker's view. A picker without a view throws IllegalStateException.
                        val view = imagePicker.view
                        if (view != null) {
                            navController = Navigation.findNavController(view)
                            break
                        } else {
                            throw IllegalStateException("Fragment $imagePicker does not have a NavController set");
                        }
                    }
                }
                // The bundle carrying the file URI under "uri" is passed to the controller's c
                // method.
                navController!!.c(bundle);
            }
            else -> {
                // A null file is ignored, so the camera fragment only ever receives non-null
                // files.
                if (file != null){
                    (target as BaseCameraFragment).getPictureResult(file)
                }
            }
        }
    }




    /**
     * Null frames are ignored. Each frame is wrapped once, using the controller's preview size and
     * current enabled flag, and the same CameraFrame is sent to whichever of the two consumers are
     * non-null.
     */
    override fun sendFrame(data: ByteArray?) {
        if (data != null) {
            val camData = CameraFrame(
                data,
                (target as CameraController).previewWidth,
                (target as CameraController).previewHeight,
                (target as CameraController).enabled
            )

            // Either consumer may be null, and each is checked on its own.
            val makeupCam = (target as CameraController).makeupCam
            if (makeupCam != null) {
                makeupCam.sendCameraBuffer(camData)
            }

            val selraTia = (target as CameraController).selraTia
            if (selraTia != null) {
                selraTia.sendCameraBuffer(camData)
            }
            (target as CameraController).enabled = false
        }
    }

    /**
     * Every call returns the same target listener, so all calls share one EventListener instance
     * and its state.
     */
    override fun create(call: Call): EventListener {
        return target as EventListener
    }


    /**
     * Target's type depends on kind. Kinds 18 and 19 return the store's result, while kind 20 and
     * all other kinds return null.
     */
    override fun execute(): Any? {
        when(kind){
            18 -> return (target as ClientHealthMetricsStore).c()
            19 -> return (target as EventStore).I()
            20 -> {
                (target as Uploader).i.a()
                return null
            }
            else -> {
                // For every other kind, each context returned by b.M() is passed to c.a with 1,
                // and nothing is scheduled when the collection is empty.
                val workInitializer = target as WorkInitializer
                for (context in workInitializer.b.M()) {
                    workInitializer.c.a(context, 1)
                }
                return null
            }
        }
    }

    /**
     * The result is cast per kind, so a result of the wrong type throws ClassCastException. Kinds
     * not listed explicitly fall through to the hotel form handler.
     */
    override fun onActivityResult(result: Any?) {
        when (kind) {
            1 -> return MediaCaptureLifecycleObserver.a(
                target as MediaCaptureLifecycleObserver,
                result as Uri
            )

            3 -> return AddressBookActivity.onAddressEditorResult(
                target as AddressBookActivity,
                result as ActivityResult
            )

            7 -> return OsaActivity.onPlaceSearchResult(
                target as OsaActivity,
                result as ActivityResult
            )

            8 -> {
                // The cast only checks the type. The activity finishes whether the value is true
                // or false.
                result as Boolean
                (target as PrivacyActivity).finishWithIntentToLaunch()
            }

            9 -> return SearchActivity.onResultReceived(
                target as SearchActivity,
                result as ActivityResult
            )

            10 -> {
                val result = result as ActivityResult
                // -1 is Activity.RESULT_OK. Any other result code does nothing, and a null intent
                // from toIntent is skipped.
                if (result.resultCode == -1) {
                    val activity = target as StoryActivity
                    val intent: Intent? = ServicesDestinations.ToCareServicesCreatePage.toIntent(activity)
                    if (intent != null) {
                        activity.startIntentActivity(intent)
                    }
                }
            }

            11 -> {
                val result = result as Boolean
                // true calls d() and false calls e(). Both calls happen only when the
                // coordinator's frontConfig is non-null.
                if (result) {
                    val coordinator = (target as ChatLifecycleObserver).coordinator
                    if (coordinator.frontConfig != null) {
                        coordinator.handleChatSystem.a.d()
                    }
                } else {
                    val coordinator1 = (target as ChatLifecycleObserver).coordinator
                    if (coordinator1.frontConfig != null) {
                        coordinator1.handleChatSystem.a.e()
                    }
                }
            }

            // The State's value is read at call time, so the result goes to whichever callback the
            // State holds at that moment.
            22 -> {
                ((target as State<*>).value as Function1<Any?, Unit>).invoke(result)
            }

            23 -> {
                val result = result as ActivityResult
                val chooser = target as CropImageIntentChooser
                val resultCode = result.resultCode
                val cropImageResultCallback = chooser.b
                // On RESULT_OK, the URI from the returned intent is used, falling back to
                // chooser.e when the intent or its data is null. Any other code calls onCancelled.
                if (resultCode == -1) {
                    val uri = result.data?.data ?: chooser.e
                    cropImageResultCallback.a(uri)
                } else {
                    cropImageResultCallback.onCancelled()
                }
            }

            24 -> {
                val result = result as ActivityResult
                // Only RESULT_OK invokes the callback. A missing IMAGE_RESULT extra becomes
                // Uri.parse(""), so the callback still receives a non-null Uri.
                if (result.resultCode == -1) {
                    (target as DistantRepairFormBffFragment).imagePickerCallback.invoke(
                        Uri.parse(
                            result.data?.extras?.getString(
                                "IMAGE_RESULT"
                            ) ?: ""
                        )
                    )
                }
            }

            25 -> {
                val result = result as ActivityResult
                // Same handling as kind 24, but for the other repair form fragment.
                if (result.resultCode == -1) {
                    (target as DistantRepairFormFragment).imagePickerCallback.invoke(
                        Uri.parse(
                            result.data?.extras?.getString(
                                "IMAGE_RESULT"
                            ) ?: ""
                        )
                    )
                }
            }

            else -> return HotelFormFragment.handlePlaceResult(
                target as HotelFormFragment,
                result as ActivityResult
            )
        }
    }

    /**
     * requestKey is ignored. Consents are decoded with the activity's json instance and re-encoded
     * with appJson into the new fragment's arguments, and only when the result contained them;
     * otherwise the arguments bundle is empty.
     */
    override fun onFragmentResult(requestKey: String, result: Bundle) {
        val serializedData = result.getString("KEY_KISA_CONSENTS")
        val activity = target as AuthenticationActivity
        val kisaConsents = if (serializedData != null) {
            activity.json.decodeFromString(
                KisaConsents.Companion.serializer(),
                serializedData
            )
        } else null

        // If the fragment manager is null, the method returns before any transaction starts.
        val authRouter = activity.authenticationActivityRouter
        val authenticationActivity =
            activity.supportFragmentManager ?: return

        val transaction = authenticationActivity.beginTransaction()
        // The animations are set before the replace call so that they apply to it.
        setPushAnimations(transaction)

        val fragment = NativeRegisterFragment()

        val argsBundle = Bundle().apply {
            if (kisaConsents != null) {
                putString(
                    "KEY_KISA_CONSENTS",
                    appJson.encodeToString(KisaConsents.Companion.serializer(), kisaConsents)
                )
            }
        }
        fragment.arguments = argsBundle


        // The fragment is added to the container under NativeRegisterFragment.TAG. The flag r is
        // then set and f() is called, in that order, on the same transaction.
        transaction.j(R.id.fragment_container, fragment, NativeRegisterFragment.TAG,1);

        transaction.r = true

        transaction.f()
    }

    override fun onPlayerBarShown() {

        // Forwards to the static handler with target cast to the wrapper's visibility callback.
        VideoPlayerWrapperImpl.a(target as VideoPlayerWrapper.VisibilityCallback)
    }
    /**
     * Target must be the device list fragment, which is asked to refresh on its UI thread.
     */
    override fun onRefresh() {
        (target as WifiDeviceListFragment).let { fragment ->
            fragment.refreshOnUiThread()
        }
    }
}
