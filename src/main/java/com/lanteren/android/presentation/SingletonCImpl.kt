package com.lanteren.android.presentation

import com.lanteren.android.core.schedulers.CoroutineDispatchersModule
import com.lanteren.android.data.audioplayer.di.ControllerDiModule
import com.lanteren.android.data.net.serialization.di.SerializationModule
import com.lanteren.android.presentation.di.BuildConfigDiModule
import com.lanteren.android.presentation.di.auth.AuthenticationDiModule
import com.lanteren.android.presentation.legacy.violation.data.di.api.ApiDiModule
import dagger.hilt.android.internal.modules.ApplicationContextModule
import dagger.internal.Provider

// Singleton component implementation: the installed modules and the binding providers.
internal class SingletonCImpl : LVApplication_HiltComponents.SingletonC() {
  /**
   * Holds a reference to this same component, so code that receives it reaches the same module and
   * provider fields rather than a second copy.
   */
  val singletonCImpl = this

  /**
   * Each module field is lateinit, so it must be assigned before any provider that reads it runs.
   * Reading one early throws UninitializedPropertyAccessException instead of returning null.
   */
  lateinit var coroutineDispatchersModule: CoroutineDispatchersModule

  /**
   * Every application-context binding is read through this module, so it must be assigned before
   * the providers that need a context.
   */
  lateinit var applicationContextModule: ApplicationContextModule

  lateinit var buildConfigDiModule: BuildConfigDiModule

  lateinit var serializationModule: SerializationModule

  lateinit var apiDiModule: ApiDiModule

  lateinit var authenticationDiModule: AuthenticationDiModule

  lateinit var controllerDiModule: ControllerDiModule

  /**
   * The provider fields are typed Provider<*> (star projection), so get() returns a value of
   * unknown type. A caller must cast it to the bound type, and a wrong cast fails only at runtime
   * with ClassCastException.
   */
  lateinit var bindingProvider1: Provider<*>

  lateinit var loggerProvider: Provider<*>

  lateinit var coroutineDispatchers: Provider<*>

  lateinit var bindingProvider6: Provider<*>

  lateinit var bindingProvider5: Provider<*>

  lateinit var bindingProvider3: Provider<*>

  lateinit var bindingProvider2: Provider<*>

  lateinit var lvEventSender: Provider<*>

  lateinit var bindingProvider7: Provider<*>

  lateinit var buildConfigProvider: Provider<*>

  lateinit var automatedTestRepository: Provider<*>

  lateinit var bindingProvider12: Provider<*>

  lateinit var environmentProvider: Provider<*>

  lateinit var bindingProvider14: Provider<*>

  lateinit var atgSessionProvider: Provider<*>

  lateinit var bindingProvider19: Provider<*>

  lateinit var bindingProvider20: Provider<*>

  lateinit var inAppDispatchRepository: Provider<*>

  lateinit var consentRepository: Provider<*>

  lateinit var userPreferencesRepository: Provider<*>

  lateinit var bindingProvider16: Provider<*>

  lateinit var bindingProvider24: Provider<*>

  lateinit var bindingProvider23: Provider<*>

  lateinit var bindingProvider22: Provider<*>

  lateinit var bindingProvider25: Provider<*>

  lateinit var bindingProvider26: Provider<*>

  lateinit var analyticsProvider: Provider<*>

  lateinit var bindingProvider27: Provider<*>

  lateinit var appConfigProvider: Provider<*>

  lateinit var deviceIdLocalDataSource: Provider<*>

  lateinit var bindingProvider31: Provider<*>

  lateinit var appConfigRepository: Provider<*>

  lateinit var bindingProvider34: Provider<*>

  /**
   * checkedProvider34, checkedProvider34B and checkedProvider34C are three separate fields.
   * Assigning one does not assign the others, and each must be set on its own before it is read.
   */
  lateinit var checkedProvider34: Provider<*>

  lateinit var bindingProvider29: Provider<*>

  lateinit var accessibilityPreferencesRepository: Provider<*>

  lateinit var bindingProvider36: Provider<*>

  lateinit var bindingProvider41: Provider<*>

  lateinit var bindingProvider43: Provider<*>

  lateinit var bindingProvider42: Provider<*>

  lateinit var bindingProvider45: Provider<*>

  lateinit var bindingProvider46: Provider<*>

  lateinit var authTokenRepository: Provider<*>

  lateinit var loginStateRepository: Provider<*>

  lateinit var analyticLocalDataSource: Provider<*>

  lateinit var analyticRemoteDataSource: Provider<*>

  lateinit var bindingProvider47: Provider<*>

  lateinit var bindingProvider51: Provider<*>

  /**
   * Each API provider field, such as the account, airport and product APIs, is separate from
   * retrofitFactoryProvider. Assigning the factory field alone does not fill the API fields; each
   * must still be assigned before its first read.
   */
  lateinit var retrofitFactoryProvider: Provider<*>

  lateinit var bindingProvider39: Provider<*>

  lateinit var bindingProvider52: Provider<*>

  lateinit var bindingProvider53: Provider<*>

  lateinit var accountRemoteTwistDataSource: Provider<*>

  lateinit var apiEndpointProvider: Provider<*>

  lateinit var accountApi: Provider<*>

  lateinit var bindingProvider59: Provider<*>

  lateinit var atgSessionRepository: Provider<*>

  lateinit var atgSessionManager: Provider<*>

  lateinit var accountRemoteFacadeDataSource: Provider<*>

  lateinit var bindingProvider60: Provider<*>

  lateinit var bindingProvider61: Provider<*>

  lateinit var bindingProvider62: Provider<*>

  lateinit var accountRepository: Provider<*>

  lateinit var bindingProvider63: Provider<*>

  lateinit var bindingProvider35: Provider<*>

  lateinit var bindingProvider65: Provider<*>

  lateinit var bindingProvider66: Provider<*>

  lateinit var avatarLocalDataSource: Provider<*>

  lateinit var bindingProvider64: Provider<*>

  lateinit var bindingProvider68: Provider<*>

  lateinit var bindingProvider69: Provider<*>

  lateinit var bindingProvider71: Provider<*>

  lateinit var bindingProvider70: Provider<*>

  lateinit var bindingProvider74: Provider<*>

  lateinit var chatTracker: Provider<*>

  lateinit var bindingProvider76: Provider<*>

  lateinit var chatManager: Provider<*>

  lateinit var bindingProvider78: Provider<*>

  lateinit var bindingProvider79: Provider<*>

  lateinit var bindingProvider80: Provider<*>

  lateinit var bindingProvider81: Provider<*>

  lateinit var bindingProvider77: Provider<*>

  lateinit var bindingProvider72: Provider<*>

  lateinit var bindingProvider82: Provider<*>

  lateinit var bindingProvider83: Provider<*>

  lateinit var bindingProvider85: Provider<*>

  lateinit var bindingProvider86: Provider<*>

  lateinit var bindingProvider84: Provider<*>

  lateinit var bindingProvider88: Provider<*>

  lateinit var bindingProvider87: Provider<*>

  lateinit var addressLocalDataSource: Provider<*>

  lateinit var bindingProvider89: Provider<*>

  lateinit var bindingProvider92: Provider<*>

  lateinit var bindingProvider91: Provider<*>

  lateinit var bindingProvider94: Provider<*>

  lateinit var bindingProvider93: Provider<*>

  lateinit var airportLocalDataSource: Provider<*>

  lateinit var airportApi: Provider<*>

  lateinit var bindingProvider95: Provider<*>

  lateinit var bindingProvider98: Provider<*>

  lateinit var bindingProvider100: Provider<*>

  lateinit var bindingProvider101: Provider<*>

  lateinit var bindingProvider102: Provider<*>

  lateinit var productApi: Provider<*>

  lateinit var bindingProvider104: Provider<*>

  lateinit var bindingProvider99: Provider<*>

  lateinit var bindingProvider107: Provider<*>

  lateinit var bindingProvider106: Provider<*>

  lateinit var bindingProvider108: Provider<*>

  lateinit var bindingProvider105: Provider<*>

  lateinit var bindingProvider110: Provider<*>

  lateinit var bindingProvider109: Provider<*>

  lateinit var bindingProvider113: Provider<*>

  lateinit var bindingProvider114: Provider<*>

  lateinit var bindingProvider112: Provider<*>

  lateinit var bindingProvider116: Provider<*>

  lateinit var bindingProvider115: Provider<*>

  lateinit var bindingProvider111: Provider<*>

  lateinit var bindingProvider118: Provider<*>

  lateinit var bindingProvider117: Provider<*>

  lateinit var bindingProvider120: Provider<*>

  lateinit var bindingProvider121: Provider<*>

  lateinit var bindingProvider122: Provider<*>

  lateinit var bindingProvider123: Provider<*>

  lateinit var bindingProvider124: Provider<*>

  lateinit var bindingProvider119: Provider<*>

  lateinit var backInStockApiProvider: Provider<*>

  lateinit var bindingProvider125: Provider<*>

  lateinit var bindingProvider128: Provider<*>

  lateinit var bindingProvider127: Provider<*>

  lateinit var beautyLocalDataSourceProvider: Provider<*>

  lateinit var bindingProvider129: Provider<*>

  lateinit var bindingProvider131: Provider<*>

  lateinit var bindingProvider133: Provider<*>

  lateinit var bindingProvider132: Provider<*>

  lateinit var bindingProvider135: Provider<*>

  lateinit var bindingProvider136: Provider<*>

  lateinit var bindingProvider137: Provider<*>

  lateinit var bindingProvider134: Provider<*>

  lateinit var bindingProvider138: Provider<*>

  lateinit var bindingProvider139: Provider<*>

  lateinit var bindingProvider140: Provider<*>

  lateinit var bindingProvider141: Provider<*>

  lateinit var bindingProvider142: Provider<*>

  lateinit var appointmentApiProvider: Provider<*>

  lateinit var bindingProvider143: Provider<*>

  lateinit var appLinkApiProvider: Provider<*>

  lateinit var bindingProvider147: Provider<*>

  lateinit var bindingProvider145: Provider<*>

  lateinit var bindingProvider149: Provider<*>

  lateinit var bindingProvider148: Provider<*>

  lateinit var bindingProvider150: Provider<*>

  lateinit var bindingProvider151: Provider<*>

  lateinit var avatarApiProvider: Provider<*>

  lateinit var avatarRemoteDataSourceProvider: Provider<*>

  lateinit var bindingProvider152: Provider<*>

  lateinit var bindingProvider155: Provider<*>

  lateinit var bindingProvider156: Provider<*>

  lateinit var bindingProvider159: Provider<*>

  lateinit var bindingProvider158: Provider<*>

  lateinit var bindingProvider157: Provider<*>

  lateinit var bindingProvider161: Provider<*>

  lateinit var bindingProvider160: Provider<*>

  lateinit var bindingProvider163: Provider<*>

  lateinit var bindingProvider162: Provider<*>

  lateinit var bindingProvider165: Provider<*>

  lateinit var bindingProvider164: Provider<*>

  lateinit var bindingProvider166: Provider<*>

  lateinit var bindingProvider167: Provider<*>

  lateinit var bindingProvider168: Provider<*>

  lateinit var bindingProvider169: Provider<*>

  lateinit var bindingProvider171: Provider<*>

  lateinit var bindingProvider170: Provider<*>

  lateinit var bindingProvider173: Provider<*>

  lateinit var bindingProvider172: Provider<*>

  lateinit var bindingProvider175: Provider<*>

  lateinit var bindingProvider174: Provider<*>

  lateinit var bindingProvider177: Provider<*>

  lateinit var bindingProvider176: Provider<*>

  lateinit var checkedProvider34B: Provider<*>

  lateinit var bindingProvider179: Provider<*>

  lateinit var bindingProvider178: Provider<*>

  lateinit var bindingProvider180: Provider<*>

  lateinit var bindingProvider181: Provider<*>

  lateinit var bindingProvider182: Provider<*>

  lateinit var bindingProvider183: Provider<*>

  lateinit var checkedProvider34C: Provider<*>

  lateinit var bindingProvider184: Provider<*>

  lateinit var bindingProvider186: Provider<*>

  lateinit var bindingProvider185: Provider<*>

  lateinit var bindingProvider188: Provider<*>

  lateinit var bindingProvider187: Provider<*>

  lateinit var bindingProvider190: Provider<*>

  lateinit var bindingProvider189: Provider<*>

  lateinit var bindingProvider192: Provider<*>

  lateinit var bindingProvider191: Provider<*>

  lateinit var bindingProvider193: Provider<*>

  lateinit var bindingProvider195: Provider<*>

  lateinit var bindingProvider194: Provider<*>

  lateinit var bindingProvider196: Provider<*>

  /**
   * The name ends in "ProviderProvider": the field is a Provider whose bound value is itself named
   * appVersionProvider. Its get() yields that object, not the version value.
   */
  lateinit var appVersionProviderProvider: Provider<*>

  lateinit var bindingProvider197: Provider<*>

  lateinit var bindingProvider199: Provider<*>

  lateinit var bindingProvider200: Provider<*>

  lateinit var bindingProvider201: Provider<*>

  lateinit var bindingProvider203: Provider<*>

  lateinit var bindingProvider202: Provider<*>

  lateinit var bindingProvider206: Provider<*>

  lateinit var bindingProvider207: Provider<*>

  lateinit var bindingProvider205: Provider<*>

  lateinit var bindingProvider204: Provider<*>

  lateinit var bindingProvider208: Provider<*>

  lateinit var bindingProvider209: Provider<*>

  lateinit var bindingProvider211: Provider<*>

  lateinit var bindingProvider212: Provider<*>

  lateinit var bindingProvider210: Provider<*>

  lateinit var bindingProvider214: Provider<*>

  lateinit var bindingProvider213: Provider<*>

  lateinit var bindingProvider215: Provider<*>

  lateinit var bindingProvider216: Provider<*>

  lateinit var bindingProvider217: Provider<*>

  lateinit var bindingProvider218: Provider<*>

  lateinit var bindingProvider219: Provider<*>

  lateinit var bindingProvider220: Provider<*>

  lateinit var bindingProvider221: Provider<*>

  lateinit var bindingProvider222: Provider<*>

  lateinit var bindingProvider223: Provider<*>

  lateinit var bindingProvider224: Provider<*>

  lateinit var bindingProvider225: Provider<*>

  lateinit var bindingProvider226: Provider<*>

  lateinit var bindingProvider227: Provider<*>

  lateinit var bindingProvider228: Provider<*>

  lateinit var bindingProvider229: Provider<*>

  lateinit var bindingProvider230: Provider<*>

  lateinit var bindingProvider231: Provider<*>

  lateinit var bindingProvider232: Provider<*>

  lateinit var bindingProvider233: Provider<*>

  lateinit var bindingProvider234: Provider<*>

  lateinit var bindingProvider235: Provider<*>

  lateinit var bindingProvider236: Provider<*>

  lateinit var bindingProvider237: Provider<*>

  lateinit var bindingProvider238: Provider<*>

  lateinit var bindingProvider239: Provider<*>

  lateinit var bindingProvider240: Provider<*>

  lateinit var bindingProvider241: Provider<*>

  lateinit var bindingProvider242: Provider<*>

  lateinit var bindingProvider243: Provider<*>

  lateinit var bindingProvider244: Provider<*>

  lateinit var bindingProvider245: Provider<*>

  lateinit var bindingProvider246: Provider<*>

  lateinit var bindingProvider247: Provider<*>

  lateinit var bindingProvider248: Provider<*>

  lateinit var bindingProvider249: Provider<*>

  lateinit var bindingProvider250: Provider<*>

  lateinit var bindingProvider251: Provider<*>

  lateinit var bindingProvider252: Provider<*>

  lateinit var bindingProvider253: Provider<*>

  lateinit var bindingProvider254: Provider<*>

  lateinit var bindingProvider255: Provider<*>

  lateinit var bindingProvider256: Provider<*>

  lateinit var bindingProvider257: Provider<*>

  lateinit var bindingProvider258: Provider<*>

  lateinit var bindingProvider259: Provider<*>

  lateinit var bindingProvider260: Provider<*>

  lateinit var bindingProvider261: Provider<*>

  lateinit var bindingProvider262: Provider<*>

  lateinit var bindingProvider263: Provider<*>

  lateinit var bindingProvider264: Provider<*>

  lateinit var bindingProvider265: Provider<*>

  lateinit var bindingProvider266: Provider<*>

  lateinit var bindingProvider267: Provider<*>

  lateinit var bindingProvider268: Provider<*>

  lateinit var bindingProvider269: Provider<*>

  lateinit var bindingProvider270: Provider<*>

  lateinit var bindingProvider271: Provider<*>

  lateinit var bindingProvider272: Provider<*>

  lateinit var bindingProvider273: Provider<*>

  lateinit var bindingProvider274: Provider<*>

  lateinit var bindingProvider275: Provider<*>

  lateinit var bindingProvider276: Provider<*>

  lateinit var bindingProvider277: Provider<*>

  lateinit var bindingProvider278: Provider<*>

  lateinit var bindingProvider279: Provider<*>

  lateinit var bindingProvider280: Provider<*>

  lateinit var bindingProvider281: Provider<*>

  lateinit var bindingProvider282: Provider<*>

  lateinit var bindingProvider283: Provider<*>

  lateinit var bindingProvider284: Provider<*>

  lateinit var bindingProvider285: Provider<*>

  lateinit var bindingProvider286: Provider<*>

  lateinit var bindingProvider287: Provider<*>

  lateinit var bindingProvider288: Provider<*>

  lateinit var bindingProvider289: Provider<*>

  lateinit var bindingProvider290: Provider<*>

  lateinit var bindingProvider291: Provider<*>

  lateinit var bindingProvider292: Provider<*>

  lateinit var bindingProvider293: Provider<*>

  lateinit var bindingProvider294: Provider<*>

  lateinit var bindingProvider295: Provider<*>

  lateinit var bindingProvider296: Provider<*>

  lateinit var bindingProvider297: Provider<*>

  lateinit var bindingProvider298: Provider<*>

  lateinit var bindingProvider299: Provider<*>

  lateinit var bindingProvider300: Provider<*>

  lateinit var bindingProvider301: Provider<*>

  lateinit var bindingProvider302: Provider<*>

  lateinit var bindingProvider303: Provider<*>

  lateinit var bindingProvider304: Provider<*>

  lateinit var bindingProvider305: Provider<*>

  lateinit var bindingProvider306: Provider<*>

  lateinit var bindingProvider307: Provider<*>

  lateinit var bindingProvider308: Provider<*>

  lateinit var bindingProvider309: Provider<*>

  lateinit var bindingProvider310: Provider<*>

  lateinit var bindingProvider311: Provider<*>

  lateinit var bindingProvider312: Provider<*>
}
