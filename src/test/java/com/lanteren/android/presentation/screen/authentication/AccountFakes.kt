package com.lanteren.android.presentation.screen.authentication

import android.app.Application
import androidx.lifecycle.SavedStateHandle
import com.lanteren.android.domain.FakeAppConfigs
import com.lanteren.android.domain.FakeDispatches
import com.lanteren.android.domain.appConfigWith
import com.lanteren.android.domain.repository.AppConfigRepository
import com.lanteren.android.domain.repository.InAppDispatchRepository
import dagger.Lazy
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Proxy
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import org.robolectric.RuntimeEnvironment

/**
 * Builds a view model with its real use cases: every interface below them (repositories, trackers,
 * managers) is a recording proxy that answers from [answers] by method name, or with an empty
 * value; the dispatch and config repositories are the domain test doubles.
 */
class AccountFakes(private val dispatches: InAppDispatchRepository = FakeDispatches()) {
    val calls = mutableListOf<Pair<String, Array<Any?>>>()
    val answers = mutableMapOf<String, Any?>()
    /** Kotlin implementations for the interfaces whose suspend members answer a Result. */
    val instances = mutableMapOf<Class<*>, Any>()
    /** Makers of the types a view model takes several fresh instances of (its form supervisors). */
    val factories = mutableMapOf<Class<*>, () -> Any>()

    private val resultValue = Result::class.java.getDeclaredField("value").apply { isAccessible = true }

    fun argsOf(name: String): Array<Any?> = calls.last { it.first == name }.second

    fun <T> build(type: Class<T>): T = type.cast(fake(type))

    inline fun <reified T : Any> bind(instance: T) { instances[T::class.java] = instance }

    inline fun <reified T : Any> recorder(): T = build(T::class.java)

    private fun fake(type: Class<*>): Any? = when {
        type in instances -> instances[type]
        type in factories -> factories.getValue(type)()
        type == Boolean::class.javaPrimitiveType || type == java.lang.Boolean::class.java -> false
        type == Int::class.javaPrimitiveType -> 0
        type == AppConfigRepository::class.java -> FakeAppConfigs(appConfigWith())
        type == InAppDispatchRepository::class.java -> dispatches
        type == SavedStateHandle::class.java -> SavedStateHandle()
        type == Application::class.java -> RuntimeEnvironment.getApplication()
        type.isInterface -> Proxy.newProxyInstance(type.classLoader, arrayOf(type)) { proxy, method, args ->
            // Members that return a Result have a mangled JVM name (logout-d1pmJ48): record the Kotlin one.
            val name = method.name.substringBefore('-')
            calls += name to (args ?: emptyArray())
            when {
                // Kotlin reads a Result answer of such a member in its unboxed form (value or Failure).
                name in answers -> answers[name].let { if (it is Result<*> && '-' in method.name) resultValue.get(it) else it }
                method.name == "hashCode" -> System.identityHashCode(proxy)
                method.name == "equals" -> proxy === args?.get(0)
                method.returnType.name.startsWith("kotlinx.coroutines.flow") -> MutableStateFlow(null)
                method.returnType == CoroutineDispatcher::class.java -> Dispatchers.Unconfined
                method.returnType == List::class.java -> emptyList<Any>()
                method.returnType.isPrimitive || method.returnType == java.lang.Boolean::class.java -> fake(method.returnType)
                else -> null
            }
        }
        type.isPrimitive || type.isEnum || type.name.startsWith("java.") || type.name.startsWith("kotlin") -> null
        else -> type.declaredConstructors.minBy { it.parameterCount }.let { c ->
            c.isAccessible = true
            c.newInstance(*c.genericParameterTypes.map { p ->
                // A Lazy<X> parameter hands out a fake X.
                if (p is ParameterizedType && p.rawType == Lazy::class.java) {
                    val inner = fake(p.actualTypeArguments[0] as Class<*>)
                    Lazy { inner }
                } else {
                    fake(if (p is ParameterizedType) p.rawType as Class<*> else p as Class<*>)
                }
            }.toTypedArray())
        }
    }
}
