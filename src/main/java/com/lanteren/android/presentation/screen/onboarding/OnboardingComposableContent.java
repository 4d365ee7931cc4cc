/*
 * A Compose restart lambda: Compose calls invoke with a Composer to run one composable again with
 * the exact arguments captured at construction. Three constructors fill the same set of slots, and
 * each one fixes kind: the options-screen constructor sets 1, the nav-host constructor 0 and the
 * main-activity constructor 2. Every constructor assigns every slot, but the type a slot holds
 * depends on the kind. invoke refreshes the captured $changed and $default masks, then casts each
 * slot back to the parameter type the chosen composable expects.
 */
package com.lanteren.android.presentation.screen.onboarding;

import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.navigation.NavHostController;

import com.lanteren.android.daltetia.ui.theme.templates.LVModalBottomSheetState;
import com.lanteren.android.presentation.link.builder.PassAppLinkBuilder;
import com.lanteren.android.presentation.link.navigation.ValmeFenNavigator;
import com.lanteren.android.presentation.screen.authentication.AuthenticationViewModel;
import com.lanteren.android.presentation.screen.authentication.social.SocialLoginViewModel;
import com.lanteren.android.presentation.screen.authentication.welcome.WelcomeViewModel;
import com.lanteren.android.presentation.screen.filter.quickaccess.QuickAccessFiltersViewModel;
import com.lanteren.android.presentation.screen.main.MainActivityRouter;
import com.lanteren.android.presentation.screen.main.MainActivityViewModel;
import com.lanteren.android.presentation.screen.main.MainNavigationState;
import com.lanteren.android.presentation.screen.main.components.MainActivityBottomSheetType;
import com.lanteren.android.presentation.screen.main.components.MainActivityComposableKt;
import com.lanteren.android.presentation.screen.options.components.OptionsScreenKt;
import com.lanteren.android.presentation.screen.options.models.OptionsViewState;
import com.lanteren.android.presentation.screen.privacy.PrivacyViewModel;

import kotlin.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

import kotlinx.coroutines.flow.StateFlow;

/**
 * Recomposes one of three composables with the captured arguments:
 * kind 0 the onboarding nav host, kind 1 the options screen, kind 2 the main activity content.
 * The captured slots are shared, so what each one holds depends on the kind.
 */
public final class OnboardingComposableContent implements Function2<Composer, Integer, Unit> {
  /**
   * Set only by the constructors, to 0, 1 or 2. invoke treats any value other than 0 and 1 as the
   * main-activity case.
   */
  public final int kind;

  /**
   * PaddingValues for kind 1, NavHostController for kinds 0 and 2.
   */
  public final Object firstValue;

  /**
   * OptionsViewState for kind 1, LVModalBottomSheetState for kinds 0 and 2.
   */
  public final Object secondValue;

  /**
   * firstAction through sixthAction are Function0 for every kind. They reach each composable in
   * this same relative order, but at different parameter positions.
   */
  public final Function0 firstAction;

  public final Function0 secondAction;

  public final Function0 thirdAction;

  public final Function0 fourthAction;

  public final Function0 fifthAction;

  public final Function0 sixthAction;

  /**
   * Function0 for kinds 0 and 1, PassAppLinkBuilder for kind 2.
   */
  public final Object thirdValue;

  /**
   * Function0 for kinds 0 and 1, ValmeFenNavigator for kind 2.
   */
  public final Object fourthValue;

  /**
   * Function0 for kind 1, OnboardingViewModel for kind 0, MainNavigationState for kind 2.
   */
  public final Object fifthValue;

  /**
   * Function0 for kind 1, PrivacyViewModel for kind 0, MainActivityBottomSheetType for kind 2.
   */
  public final Object sixthValue;

  /**
   * Function0 for kind 1, SocialLoginViewModel for kind 0, MainActivityViewModel for kind 2.
   */
  public final Object seventhValue;

  /**
   * Function0 for kind 1, the OnboardingRoutes start route for kind 0, MainActivityRouter for kind
   * 2.
   */
  public final Object eighthValue;

  /**
   * Function0 for kind 1, Function1 for kinds 0 and 2.
   */
  public final Function firstFunction;

  /**
   * Function0 for kind 1, Function1 for kind 0, WelcomeViewModel for kind 2.
   */
  public final Object ninthValue;

  /**
   * Function0 for kind 1, Function1 for kind 0, AuthenticationViewModel for kind 2.
   */
  public final Object tenthValue;

  /**
   * Function0 for kind 1, Function1 for kind 0, QuickAccessFiltersViewModel for kind 2.
   */
  public final Object eleventhValue;

  /**
   * Function0 for kind 1, Function1 for kind 0, StateFlow for kind 2.
   */
  public final Object twelfthValue;

  /**
   * Function0 for kind 1, Function2 for kind 0, Function3 for kind 2.
   */
  public final Function secondFunction;

  /**
   * The changed bitmask from the original call. invoke sets its lowest bit before passing it
   * through updateChangedFlags.
   */
  public final int $changed;

  /**
   * The default-parameter bitmask from the original call. It goes through updateChangedFlags
   * without being changed first.
   */
  public final int $default;

  /**
   * Options-screen form, with kind fixed to 1. It stores the padding and view state, then eighteen
   * Function0 callbacks. The parameters named thirdValue through twelfthValue, firstFunction and
   * secondFunction are callbacks here too.
   */
  public OnboardingComposableContent(PaddingValues padding, OptionsViewState viewState,
      Function0 firstAction, Function0 secondAction, Function0 thirdAction, Function0 fourthAction,
      Function0 fifthAction, Function0 sixthAction, Function0 thirdValue, Function0 fourthValue,
      Function0 fifthValue, Function0 sixthValue, Function0 seventhValue, Function0 eighthValue,
      Function0 firstFunction, Function0 ninthValue, Function0 tenthValue, Function0 eleventhValue,
      Function0 twelfthValue, Function0 secondFunction, int $changed, int $default) {
    this.kind = 1;
    this.firstValue = padding;
    this.secondValue = viewState;
    this.firstAction = firstAction;
    this.secondAction = secondAction;
    this.thirdAction = thirdAction;
    this.fourthAction = fourthAction;
    this.fifthAction = fifthAction;
    this.sixthAction = sixthAction;
    this.thirdValue = thirdValue;
    this.fourthValue = fourthValue;
    this.fifthValue = fifthValue;
    this.sixthValue = sixthValue;
    this.seventhValue = seventhValue;
    this.eighthValue = eighthValue;
    this.firstFunction = firstFunction;
    this.ninthValue = ninthValue;
    this.tenthValue = tenthValue;
    this.eleventhValue = eleventhValue;
    this.twelfthValue = twelfthValue;
    this.secondFunction = secondFunction;
    this.$changed = $changed;
    this.$default = $default;
  }

  /**
   * Nav-host form, with kind fixed to 0. Three view models and the start route go into fifthValue
   * through eighthValue. The remaining slots hold callbacks of arity 0, 1 or 2, matching the casts
   * in the first branch of invoke.
   */
  public OnboardingComposableContent(NavHostController navController,
      LVModalBottomSheetState bottomSheetState, OnboardingViewModel viewModel,
      PrivacyViewModel privacyViewModel, SocialLoginViewModel socialLoginViewModel,
      OnboardingRoutes startRoute, Function0 firstAction, Function0 secondAction,
      Function1 firstFunction, Function0 thirdAction, Function1 ninthValue, Function1 tenthValue,
      Function1 eleventhValue, Function0 fourthAction, Function0 fifthAction, Function0 sixthAction,
      Function1 twelfthValue, Function0 thirdValue, Function2 secondFunction, Function0 fourthValue,
      int $changed, int $default) {
    this.kind = 0;
    this.firstValue = navController;
    this.secondValue = bottomSheetState;
    this.fifthValue = viewModel;
    this.sixthValue = privacyViewModel;
    this.seventhValue = socialLoginViewModel;
    this.eighthValue = startRoute;
    this.firstAction = firstAction;
    this.secondAction = secondAction;
    this.firstFunction = firstFunction;
    this.thirdAction = thirdAction;
    this.ninthValue = ninthValue;
    this.tenthValue = tenthValue;
    this.eleventhValue = eleventhValue;
    this.fourthAction = fourthAction;
    this.fifthAction = fifthAction;
    this.sixthAction = sixthAction;
    this.twelfthValue = twelfthValue;
    this.thirdValue = thirdValue;
    this.secondFunction = secondFunction;
    this.fourthValue = fourthValue;
    this.$changed = $changed;
    this.$default = $default;
  }

  /**
   * Main-activity form, with kind fixed to 2. It stores twelve objects, including the navigation
   * state, view models, link helpers, nav controller and a StateFlow, plus eight callbacks: six
   * Function0, one Function1 and one Function3.
   */
  public OnboardingComposableContent(MainNavigationState navigationState,
      LVModalBottomSheetState bottomSheetState, MainActivityBottomSheetType bottomSheetType,
      MainActivityViewModel viewModel, MainActivityRouter router, PassAppLinkBuilder linkBuilder,
      ValmeFenNavigator linkNavigator, WelcomeViewModel welcomeViewModel,
      AuthenticationViewModel authenticationViewModel,
      QuickAccessFiltersViewModel quickAccessFiltersViewModel, NavHostController navController,
      StateFlow flow, Function0 firstAction, Function0 secondAction, Function0 thirdAction,
      Function0 fourthAction, Function3 secondFunction, Function0 fifthAction,
      Function1 firstFunction, Function0 sixthAction, int $changed, int $default) {
    this.kind = 2;
    this.fifthValue = navigationState;
    this.secondValue = bottomSheetState;
    this.sixthValue = bottomSheetType;
    this.seventhValue = viewModel;
    this.eighthValue = router;
    this.thirdValue = linkBuilder;
    this.fourthValue = linkNavigator;
    this.ninthValue = welcomeViewModel;
    this.tenthValue = authenticationViewModel;
    this.eleventhValue = quickAccessFiltersViewModel;
    this.firstValue = navController;
    this.twelfthValue = flow;
    this.firstAction = firstAction;
    this.secondAction = secondAction;
    this.thirdAction = thirdAction;
    this.fourthAction = fourthAction;
    this.secondFunction = secondFunction;
    this.fifthAction = fifthAction;
    this.firstFunction = firstFunction;
    this.sixthAction = sixthAction;
    this.$changed = $changed;
    this.$default = $default;
  }

  /**
   * The Integer argument is ignored. The casts below would throw ClassCastException only if a slot
   * held another kind's type, which the constructors rule out because each one sets kind together
   * with its slots.
   */
  @Override
  public final Unit invoke(Composer composer, Integer it) {
    // Example: a captured $changed of 6 becomes 7 before updateChangedFlags.
    int changedFlags = RecomposeScopeImplKt.updateChangedFlags($changed | 1);
    int defaultFlags = RecomposeScopeImplKt.updateChangedFlags($default);
    // Each branch passes the supplied composer and both refreshed masks as the last three
    // arguments. The default branch is the kind 2 case.
    switch (kind) {
      case 0:
        OnboardingNavHostKt.OnboardingNavHost((NavHostController) firstValue, (LVModalBottomSheetState) secondValue, (OnboardingViewModel) fifthValue, (PrivacyViewModel) sixthValue, (SocialLoginViewModel) seventhValue, (OnboardingRoutes) eighthValue, firstAction, secondAction, (Function1) firstFunction, thirdAction, (Function1) ninthValue, (Function1) tenthValue, (Function1) eleventhValue, fourthAction, fifthAction, sixthAction, (Function1) twelfthValue, (Function0) thirdValue, (Function2) secondFunction, (Function0) fourthValue, composer, changedFlags, defaultFlags); return kotlin.Unit.INSTANCE;
      case 1:
        OptionsScreenKt.OptionsScreen((PaddingValues) firstValue, (OptionsViewState) secondValue, firstAction, secondAction, thirdAction, fourthAction, fifthAction, sixthAction, (Function0) thirdValue, (Function0) fourthValue, (Function0) fifthValue, (Function0) sixthValue, (Function0) seventhValue, (Function0) eighthValue, (Function0) firstFunction, (Function0) ninthValue, (Function0) tenthValue, (Function0) eleventhValue, (Function0) twelfthValue, (Function0) secondFunction, composer, changedFlags, defaultFlags); return kotlin.Unit.INSTANCE;
      default:
        MainActivityComposableKt.MainActivityComposable((MainNavigationState) fifthValue, (LVModalBottomSheetState) secondValue, (MainActivityBottomSheetType) sixthValue, (MainActivityViewModel) seventhValue, (MainActivityRouter) eighthValue, (PassAppLinkBuilder) thirdValue, (ValmeFenNavigator) fourthValue, (WelcomeViewModel) ninthValue, (AuthenticationViewModel) tenthValue, (QuickAccessFiltersViewModel) eleventhValue, (NavHostController) firstValue, (StateFlow) twelfthValue, firstAction, secondAction, thirdAction, fourthAction, (Function3) secondFunction, fifthAction, (Function1) firstFunction, sixthAction, composer, changedFlags, defaultFlags); return kotlin.Unit.INSTANCE;
    }
  }
}
