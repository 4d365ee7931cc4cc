/*
 * Routes each Experience case to the matching Orchestrator call and passes it the wrapper for that
 * case. Each wrapper is created lazily on first use, and a null wrapper turns the request into a
 * silent no-op. getExperience returns a Fragment only for digital flows and throws for every other
 * case. start accepts all five cases.
 */
package com.lanmezo.core.experiences

import androidx.fragment.app.Fragment
import com.lanmezo.core.experiences.wrapper.DebugWrapper
import com.lanmezo.core.experiences.wrapper.DigitalFlowWrapper
import com.lanmezo.core.experiences.wrapper.FeatureWrapper
import com.lanmezo.core.experiences.wrapper.LoginWrapper
import com.lanmezo.core.experiences.wrapper.VisualAssistanceWrapper

internal class Manager(
    private val orchestrator: Orchestrator
) {

    /**
     * Each lazy delegate runs createWrapper once, on first access, and caches whatever it returns,
     * including null.
     */
    private val digitalFlowWrapper: DigitalFlowWrapper? by lazy {
        createWrapper<DigitalFlowWrapper>()
    }

    private val visualAssistanceWrapper: VisualAssistanceWrapper? by lazy {
        createWrapper<VisualAssistanceWrapper>()
    }

    private val debugWrapper: DebugWrapper? by lazy {
        createWrapper<DebugWrapper>()
    }

    private val featureWrapper: FeatureWrapper? by lazy {
        createWrapper<FeatureWrapper>()
    }

    private val loginWrapper: LoginWrapper? by lazy {
        createWrapper<LoginWrapper>()
    }

    /**
     * Retrieve the [Fragment] associated with the [experience]. See [Experience.DigitalFlow].
     *
     * @param experience The context and the parameters necessary to start the experience
     *
     * @throws LanmeZoUnknownExperienceException if the experience is not a digital flow
     */
    internal fun getExperience(
        experience: Experience
    ): Fragment? = when (experience) {
        is Experience.DigitalFlow -> {
            // Null comes back to the caller when the wrapper is null or when getDigitalFlow itself
            // yields null.
            digitalFlowWrapper?.let {
                orchestrator.getDigitalFlow(experience.uri, it)
            }
        }
        else -> {
            // Thrown for the four other cases, for example a Login experience, instead of
            // returning null.
            throw LanmeZoUnknownExperienceException("UnknownExperience $experience")
        }
    }

    /**
     * Start the [experience].
     *
     * @param experience the experience to start
     * @param username Optional value passed on when a digital flow is created
     */
    internal fun start(
        experience: Experience,
        username: String? = null
    ) {
        // username is passed on only for digital flows and is ignored by the other four branches.
        when (experience) {
            is Experience.DigitalFlow -> {
                digitalFlowWrapper?.let {
                    orchestrator.createDigitalFlow(experience.uri, username, it)
                }
            }
            is Experience.VisualAssistance -> {
                visualAssistanceWrapper?.let {
                    orchestrator.createVisualAssistance(experience.uri, it)
                }
            }
            is Experience.Feature -> {
                featureWrapper?.let {
                    // Feature experiences go through createSchemeStart rather than a method named
                    // after the case.
                    orchestrator.createSchemeStart(experience.uri, it)
                }
            }
            is Experience.DeveloperMod -> {
                debugWrapper?.let {
                    orchestrator.createDebug(experience.uri, it)
                }
            }
            is Experience.Login -> {
                loginWrapper?.let {
                    orchestrator.createLogin(experience.uri, it)
                }
            }
        }
    }

}
