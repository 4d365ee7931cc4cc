/*
 * Captures seven values plus a changed mask and later replays one of seventeen composable calls
 * when Compose invokes it with a Composer and an Integer. Each typed constructor fixes caseIndex
 * and writes its arguments into the seven untyped slots in its own layout, while the two generic
 * constructors take caseIndex from the caller. invoke switches on caseIndex and casts every slot
 * back, so a constructor's slot layout and its branch's read order must agree. Otherwise the call
 * fails with ClassCastException or routes same-typed callbacks to the wrong parameters. Most
 * branches force the mask and return Unit.INSTANCE; cases 2, 4, 8 and 12 return a helper's result.
 */
package app.bottomsheet;

import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.material3.SnackbarHostState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.navigation.NavHostController;

import com.lanteren.android.daltetia.ui.theme.atoms.configurations.ConfigurationSearchBar;
import com.lanteren.android.daltetia.ui.theme.molecules.LVTextFieldInternal;
import com.lanteren.android.presentation.screen.account.myinformation.MyInformationViewModel;
import com.lanteren.android.presentation.screen.account.myinformation.components.MyInformationScreenKt;
import com.lanteren.android.presentation.screen.account.myinformation.components.SeeMyInfoComposableKt;
import com.lanteren.android.presentation.screen.account.myinformation.models.MyInformationViewState;
import com.lanteren.android.presentation.screen.certificates.components.add.AddCertificateComposableKt;
import com.lanteren.android.presentation.screen.certificates.diamonds.add.model.AddCertificateUiModel;
import com.lanteren.android.presentation.screen.cyletra.assessment.DistantRepairAssessmentViewModel;
import com.lanteren.android.presentation.screen.cyletra.assessment.sections.AssessmentPreliminaryBffComponentKt;
import com.lanteren.android.presentation.screen.cyletra.assessment.sections.AssessmentPreliminaryComponentKt;
import com.lanteren.android.presentation.screen.cyletra.form.formsections.DistantRepairInitiateComponentKt;
import com.lanteren.android.presentation.screen.cyletra.form.models.StepState;
import com.lanteren.android.presentation.screen.cyletra.models.DistantRepairFormViewState;
import com.lanteren.android.presentation.screen.cyletra.models.Step1StateUIModel;
import com.lanteren.android.presentation.screen.onboarding.components.OnboardingIconComposableKt;
import com.lanteren.android.presentation.screen.onboarding.models.OnboardingViewState;
import com.lanteren.android.presentation.screen.options.optoutprivacymenu.components.OptOutPrivacyMenuNavHostKt;
import com.lanteren.android.presentation.screen.orders.components.detail.OrderDetailScreenKt;
import com.lanteren.android.presentation.screen.orders.components.exchange.OrderExchangeVariantSelectionScreenKt;
import com.lanteren.android.presentation.screen.orders.components.exchange.OrderReturnOrExchangeSelectionScreenKt;
import com.lanteren.android.presentation.screen.orders.models.OrderReturnOrExchangeViewState;
import com.lanteren.android.presentation.screen.orders.models.OrderViewState;
import com.lanteren.android.presentation.screen.plp.viewmodels.PSPStoreModeViewModel;
import com.lanteren.android.presentation.screen.repairs.components.RepairShippingConfirmationComposableKt;
import com.lanteren.android.presentation.screen.repairs.models.bff.CareServiceDetailUiModel;
import com.lanteren.android.presentation.screen.search.components.SuccessSearchComposableKt;
import com.lanteren.android.presentation.screen.search.models.SearchListState;
import com.lanteren.android.presentation.screen.storemode.StoreModeNavHostKt;
import com.lanteren.android.presentation.screen.storemode.StoreModeViewModel;
import com.lanteren.android.presentation.screen.storemode.components.CatalogStoreModeKt;
import com.lanteren.android.presentation.screen.storemode.models.StoreModeViewState;
import com.lanteren.android.presentation.screen.thelookimmersivearticle.TheLookTelneTixViewModel;
import com.lanteren.android.presentation.screen.thelookimmersivearticle.components.TheLookTelneTixDetailComposableKt;
import com.lanteren.foundation.model.domain.model.dispatch.InAppDispatch;

import java.util.List;

import kotlin.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.functions.Function4;

/**
 * Every field is final and written once, and each constructor assigns all seven slots, so no
 * branch reads a slot its constructor skipped.
 */
public final class ScreenContentLambda implements Function2 {
    /**
     * Chooses the invoke branch. Typed constructors fix it to 0, 1, 4, 5, 7, 8, 9, 11, 12, 13 or
     * 14, and the generic ones accept any value. Anything below 0 or above 15 runs the default
     * SeeMyInfoComposable branch.
     */
    public final int caseIndex;
    /**
     * Slots are typed Object so one class can serve every branch, and the slot number does not
     * follow the target's parameter order; for example, case 11 reads slot 7 before slots 6 and 3.
     */
    public final Object capturedArg1;
    public final Object capturedArg2;
    public final Object capturedArg3;
    public final Object capturedArg4;
    public final Object capturedArg5;
    public final Object capturedArg6;
    public final Object capturedArg7;
    /**
     * Changed mask captured from the enclosing call. Direct branches pass
     * updateChangedFlags(changedFlags | 1), while helper branches pass it as stored.
     */
    public final int changedFlags;

    /**
     * Case 4: slots 1 to 7 are filled in parameter order, which is the order case 4 casts them
     * back for its helper.
     */
    public ScreenContentLambda(SnackbarHostState confirmationBottomSheet, AddCertificateUiModel state, Function0 onBackClick, Function0 onInputFocusChange, Function1 onToggleScaffoldVisibility, Function1 onEmptyClick, Function0 onLocationDescriptionChanged, int changedFlags) {
        this.caseIndex = 4;
        this.capturedArg1 = confirmationBottomSheet;
        this.capturedArg2 = state;
        this.capturedArg3 = onBackClick;
        this.capturedArg4 = onInputFocusChange;
        this.capturedArg5 = onToggleScaffoldVisibility;
        this.capturedArg6 = onEmptyClick;
        this.capturedArg7 = onLocationDescriptionChanged;
        this.changedFlags = changedFlags;
    }

    /**
     * Case 11: the StoreModeViewModel goes to slot 7 and the PSPStoreModeViewModel to slot 6,
     * which is the order StoreModeNavHost receives them in after slots 1 and 2.
     */
    public ScreenContentLambda(NavHostController navHostController, String capturedArg2, StoreModeViewModel storeModeViewModel, PSPStoreModeViewModel pspStoreModeViewModel, Function0 capturedArg3, Function0 capturedArg4, Function1 capturedArg5, int changedFlags) {
        this.caseIndex = 11;
        this.capturedArg1 = navHostController;
        this.capturedArg2 = capturedArg2;
        this.capturedArg7 = storeModeViewModel;
        this.capturedArg6 = pspStoreModeViewModel;
        this.capturedArg3 = capturedArg3;
        this.capturedArg4 = capturedArg4;
        this.capturedArg5 = capturedArg5;
        this.changedFlags = changedFlags;
    }

    /**
     * Case 0: slot 5 holds the only Function1, and slots 3, 4, 7 and 6 hold Function0s read back
     * in that order. Swapping two of those Function0s would still compile and cast, but would wire
     * the callbacks to the wrong parameters.
     */
    public ScreenContentLambda(DistantRepairAssessmentViewModel distantRepairAssessmentViewModel, String capturedArg2, Function0 capturedArg3, Function1 capturedArg5, Function0 capturedArg4, Function0 capturedArg7, Function0 capturedArg6, int changedFlags) {
        this.caseIndex = 0;
        this.capturedArg1 = distantRepairAssessmentViewModel;
        this.capturedArg2 = capturedArg2;
        this.capturedArg3 = capturedArg3;
        this.capturedArg5 = capturedArg5;
        this.capturedArg4 = capturedArg4;
        this.capturedArg7 = capturedArg7;
        this.capturedArg6 = capturedArg6;
        this.changedFlags = changedFlags;
    }

    /**
     * Case 7: slot 2 carries the Assessment nested in the bff CareServiceDetailUiModel, unlike
     * case 8, which stores the CareServiceDetailUiModel from the repairs.models package.
     */
    public ScreenContentLambda(StepState stepState, CareServiceDetailUiModel.Assessment assessment, Function1 capturedArg5, Function0 capturedArg3, Function0 capturedArg4, Function0 capturedArg7, Function1 capturedArg6, int changedFlags) {
        this.caseIndex = 7;
        this.capturedArg1 = stepState;
        this.capturedArg2 = assessment;
        this.capturedArg5 = capturedArg5;
        this.capturedArg3 = capturedArg3;
        this.capturedArg4 = capturedArg4;
        this.capturedArg7 = capturedArg7;
        this.capturedArg6 = capturedArg6;
        this.changedFlags = changedFlags;
    }

    /**
     * Case 13: the Step1StateUIModel sits in slot 4, so here slot 4 holds a model where most other
     * layouts put a callback.
     */
    public ScreenContentLambda(DistantRepairFormViewState distantRepairFormViewState, StepState stepState, Step1StateUIModel step1StateUIModel, Function0 capturedArg3, Function1 capturedArg5, Function1 capturedArg7, Function1 capturedArg6, int changedFlags) {
        this.caseIndex = 13;
        this.capturedArg1 = distantRepairFormViewState;
        this.capturedArg2 = stepState;
        this.capturedArg4 = step1StateUIModel;
        this.capturedArg3 = capturedArg3;
        this.capturedArg5 = capturedArg5;
        this.capturedArg7 = capturedArg7;
        this.capturedArg6 = capturedArg6;
        this.changedFlags = changedFlags;
    }

    /**
     * Case 1: slot 1 holds the only model, and slot 2 holds a Function1 that the call receives
     * fifth, after slots 3, 4 and 5.
     */
    public ScreenContentLambda(OnboardingViewState onboardingViewState, Function0 capturedArg3, Function0 capturedArg4, Function1 capturedArg5, Function1 capturedArg2, Function1 capturedArg6, Function0 capturedArg7, int changedFlags) {
        this.caseIndex = 1;
        this.capturedArg1 = onboardingViewState;
        this.capturedArg3 = capturedArg3;
        this.capturedArg4 = capturedArg4;
        this.capturedArg5 = capturedArg5;
        this.capturedArg2 = capturedArg2;
        this.capturedArg6 = capturedArg6;
        this.capturedArg7 = capturedArg7;
        this.changedFlags = changedFlags;
    }

    /**
     * Case 9: slot 7 holds a Function3 and slot 4 a Function0. After the state and the
     * SnackbarHostState, invoke reads slots 5, 7, 3, 6 and 4 in that order.
     */
    public ScreenContentLambda(OrderReturnOrExchangeViewState orderReturnOrExchangeViewState, SnackbarHostState orderExchangeConfirmationBottomSheet, Function1 onVariantSelected, Function3 onRecyclableFeeTermsClicked, Function0 onVariantDetailClicked, Function1 onOutOfStockProductHover, Function0 onDoneButtonClicked, int changedFlags) {
        this.caseIndex = 9;
        this.capturedArg1 = orderReturnOrExchangeViewState;
        this.capturedArg2 = orderExchangeConfirmationBottomSheet;
        this.capturedArg5 = onVariantSelected;
        this.capturedArg7 = onRecyclableFeeTermsClicked;
        this.capturedArg3 = onVariantDetailClicked;
        this.capturedArg6 = onOutOfStockProductHover;
        this.capturedArg4 = onDoneButtonClicked;
        this.changedFlags = changedFlags;
    }

    /**
     * Case 12: slot 7 carries the StoreModeViewState and slot 6 a second String.
     * renderLevel3Screen receives the slots in the order 1, 7, 2, 6, 5, 3, 4.
     */
    public ScreenContentLambda(StoreModeViewModel storeModeViewModel, StoreModeViewState storeModeViewState, String capturedArg2, String capturedArg6, Function1 capturedArg5, Function0 capturedArg3, Function0 capturedArg4, int changedFlags) {
        this.caseIndex = 12;
        this.capturedArg1 = storeModeViewModel;
        this.capturedArg7 = storeModeViewState;
        this.capturedArg2 = capturedArg2;
        this.capturedArg6 = capturedArg6;
        this.capturedArg5 = capturedArg5;
        this.capturedArg3 = capturedArg3;
        this.capturedArg4 = capturedArg4;
        this.changedFlags = changedFlags;
    }

    /**
     * Builds case 14. Slot 4 holds a String and slot 7 a Function2. These are read back in that
     * order by TheLookTelneTixDetailComposable.
     */
    public ScreenContentLambda(TheLookTelneTixViewModel theLookTelneTixViewModel, String capturedArg2, String capturedArg4, Function1 capturedArg5, Function2 capturedArg7, Function0 capturedArg3, Function3 capturedArg6, int changedFlags) {
        this.caseIndex = 14;
        this.capturedArg1 = theLookTelneTixViewModel;
        this.capturedArg2 = capturedArg2;
        this.capturedArg4 = capturedArg4;
        this.capturedArg5 = capturedArg5;
        this.capturedArg7 = capturedArg7;
        this.capturedArg3 = capturedArg3;
        this.capturedArg6 = capturedArg6;
        this.changedFlags = changedFlags;
    }

    /**
     * Case 8: the repairs.models CareServiceDetailUiModel is stored in slot 6 but read back
     * second, right after the InAppDispatch.
     */
    public ScreenContentLambda(InAppDispatch inAppDispatch, com.lanteren.android.presentation.screen.repairs.models.CareServiceDetailUiModel careServiceDetailUiModel, String capturedArg2, Function0 capturedArg3, Function0 capturedArg4, Function0 capturedArg7, Function1 capturedArg5, int changedFlags) {
        this.caseIndex = 8;
        this.capturedArg1 = inAppDispatch;
        this.capturedArg6 = careServiceDetailUiModel;
        this.capturedArg2 = capturedArg2;
        this.capturedArg3 = capturedArg3;
        this.capturedArg4 = capturedArg4;
        this.capturedArg7 = capturedArg7;
        this.capturedArg5 = capturedArg5;
        this.changedFlags = changedFlags;
    }

    /**
     * Generic layout with a caller-chosen caseIndex: slots 1, 2, 3 and 5 accept any Object and
     * slots 4, 7 and 6 any Function, matching the values cases 2, 3, 10 and 15 cast back. Nothing
     * checks that caseIndex agrees with the values given, so a wrong pairing fails only when
     * invoke casts.
     */
    public ScreenContentLambda(Object capturedArg1, Object capturedArg2, Object capturedArg3, Function capturedArg4, Function capturedArg7, Function capturedArg6, Object capturedArg5, int changedFlags, int caseIndex) {
        this.caseIndex = caseIndex;
        this.capturedArg1 = capturedArg1;
        this.capturedArg2 = capturedArg2;
        this.capturedArg3 = capturedArg3;
        this.capturedArg4 = capturedArg4;
        this.capturedArg7 = capturedArg7;
        this.capturedArg6 = capturedArg6;
        this.capturedArg5 = capturedArg5;
        this.changedFlags = changedFlags;
    }

    /**
     * Generic layout for a value in slot 1 and six Function0 callbacks, the shape read by case 6
     * and the default branch. caseIndex is not checked against the values either.
     */
    public ScreenContentLambda(Object capturedArg1, Function0 capturedArg3, Function0 capturedArg4, Function0 capturedArg7, Function0 capturedArg6, Function0 capturedArg2, Function0 capturedArg5, int changedFlags, int caseIndex) {
        this.caseIndex = caseIndex;
        this.capturedArg1 = capturedArg1;
        this.capturedArg3 = capturedArg3;
        this.capturedArg4 = capturedArg4;
        this.capturedArg7 = capturedArg7;
        this.capturedArg6 = capturedArg6;
        this.capturedArg2 = capturedArg2;
        this.capturedArg5 = capturedArg5;
        this.changedFlags = changedFlags;
    }

    /**
     * Case 5: slots 1 and 2 both hold Lists and are read back in that order, and the
     * SearchListState goes to slot 4.
     */
    public ScreenContentLambda(List capturedArg1, List capturedArg2, SearchListState searchViewState, Function1 capturedArg5, Function1 capturedArg7, Function2 capturedArg6, Function0 capturedArg3, int changedFlags) {
        this.caseIndex = 5;
        this.capturedArg1 = capturedArg1;
        this.capturedArg2 = capturedArg2;
        this.capturedArg4 = searchViewState;
        this.capturedArg5 = capturedArg5;
        this.capturedArg7 = capturedArg7;
        this.capturedArg6 = capturedArg6;
        this.capturedArg3 = capturedArg3;
        this.changedFlags = changedFlags;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        // Every branch casts composerArg first. Except in case 2, changedArg is only unboxed or
        // null-checked and then discarded, so a null Integer throws NullPointerException before
        // the target runs.
        switch (this.caseIndex) {
            case 0: {
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                // changedFlags | 1 sets bit 0, the force flag of Compose's changed mask, before
                // updateChangedFlags runs; for example, a captured mask of 0b100 goes in as 0b101.
                RepairShippingConfirmationComposableKt.RepairShippingConfirmationComposable__i1Rki8((DistantRepairAssessmentViewModel) this.capturedArg1, (String) this.capturedArg2, (Function0) this.capturedArg3, (Function1) this.capturedArg5, (Function0) this.capturedArg4, (Function0) this.capturedArg7, (Function0) this.capturedArg6, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return Unit.INSTANCE;
            }
            case 1: {
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                OnboardingIconComposableKt.OnboardingIcons((OnboardingViewState) this.capturedArg1, (Function0) this.capturedArg3, (Function0) this.capturedArg4, (Function1) this.capturedArg5, (Function1) this.capturedArg2, (Function1) this.capturedArg6, (Function0) this.capturedArg7, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return Unit.INSTANCE;
            }
            case 2: {
                Composer composer = (Composer) composerArg;
                // Unlike the other branches, case 2 keeps the incoming Integer and passes it last,
                // beside the captured changedFlags, so decorationBox receives both masks
                // unmodified. Unboxing a null here throws NullPointerException.
                int changedValue = (Integer) changedArg;
                LVTextFieldInternal lVTextFieldInternal = (LVTextFieldInternal) this.capturedArg1;
                String firstText = (String) this.capturedArg2;
                String secondText = (String) this.capturedArg3;
                Function2 firstSlot = (Function2) this.capturedArg4;
                Function2 secondSlot = (Function2) this.capturedArg7;
                Function2 thirdSlot = (Function2) this.capturedArg6;
                ConfigurationSearchBar configurationSearchBar = (ConfigurationSearchBar) this.capturedArg5;
                int changedFlags = this.changedFlags;
                // The helper's return value, not Unit.INSTANCE, is what invoke returns here.
                return LVTextFieldInternal.access$decorationBox(lVTextFieldInternal, firstText, secondText, firstSlot, secondSlot, thirdSlot, configurationSearchBar, changedFlags, composer, changedValue);
            }
            case 3: {
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                // Slots 4 and 5 both hold Function4 callbacks, slot 7 a Function2 and slot 6 a
                // Function3. Among the constructors here, only the generic one with Function-typed
                // slots 4, 7 and 6 accepts this mix.
                OrderDetailScreenKt.OrderDetailScreen((OrderViewState) this.capturedArg1, (SnackbarHostState) this.capturedArg2, (Function0) this.capturedArg3, (Function4) this.capturedArg4, (Function2) this.capturedArg7, (Function3) this.capturedArg6, (Function4) this.capturedArg5, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return Unit.INSTANCE;
            }
            case 4: {
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).getClass();
                // Case 4 passes the raw changedFlags and returns the helper's result; the
                // getClass() above only throws on a null Integer.
                return AddCertificateComposableKt.access$AddCertificateScreen$java_lang_Object_kotlin_jvm_functions_Function0_kotlin_jvm_functions_Function0_kotlin_jvm_functions_Function1_kotlin_jvm_functions_Function1_kotlin_jvm_functions_Function0_androidx_compose_runtime_Composer_3((SnackbarHostState) capturedArg1, (AddCertificateUiModel) capturedArg2, (Function0) capturedArg3, (Function0) capturedArg4, (Function1) capturedArg5, (Function1) capturedArg6, (Function0) capturedArg7, composer, this.changedFlags);
            }
            case 5: {
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                // Slot 4 is read third, so the SearchListState lands between the two Lists and the
                // Function1 from slot 5.
                SuccessSearchComposableKt.SuccessSearchComposable((List) this.capturedArg1, (List) this.capturedArg2, (SearchListState) this.capturedArg4, (Function1) this.capturedArg5, (Function1) this.capturedArg7, (Function2) this.capturedArg6, (Function0) this.capturedArg3, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return Unit.INSTANCE;
            }
            case 6: {
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                // Slot 2 is read sixth, after slots 3, 4, 7 and 6, which lines up with the
                // parameter order of the generic constructor that takes six Function0s.
                OptOutPrivacyMenuNavHostKt.OptOutPrivacyMenuNavHost((NavHostController) this.capturedArg1, (Function0) this.capturedArg3, (Function0) this.capturedArg4, (Function0) this.capturedArg7, (Function0) this.capturedArg6, (Function0) this.capturedArg2, (Function0) this.capturedArg5, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return Unit.INSTANCE;
            }
            case 7: {
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                // Slot 2 is cast to the Assessment nested in the bff CareServiceDetailUiModel,
                // matching what the case 7 constructor stores.
                AssessmentPreliminaryBffComponentKt.AssessmentPreliminaryBffCard((StepState) this.capturedArg1, (CareServiceDetailUiModel.Assessment) this.capturedArg2, (Function1) this.capturedArg5, (Function0) this.capturedArg3, (Function0) this.capturedArg4, (Function0) this.capturedArg7, (Function1) this.capturedArg6, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return Unit.INSTANCE;
            }
            case 8: {
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).getClass();
                // Like case 4, this branch forwards the stored mask unchanged. Slot 6 is cast to
                // the repairs.models CareServiceDetailUiModel, so storing the bff type there would
                // fail at this cast.
                return AssessmentPreliminaryComponentKt.access$updatePreliminaryEditCard((InAppDispatch) capturedArg1, (com.lanteren.android.presentation.screen.repairs.models.CareServiceDetailUiModel) capturedArg6, (String) capturedArg2, (Function0) capturedArg3, (Function0) capturedArg4, (Function0) capturedArg7, (Function1) capturedArg5, composer, this.changedFlags);
            }
            case 9: {
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                OrderExchangeVariantSelectionScreenKt.OrderExchangeVariantSelectionScreen((OrderReturnOrExchangeViewState) this.capturedArg1, (SnackbarHostState) this.capturedArg2, (Function1) this.capturedArg5, (Function3) this.capturedArg7, (Function0) this.capturedArg3, (Function1) this.capturedArg6, (Function0) this.capturedArg4, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return Unit.INSTANCE;
            }
            case 10: {
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                // Case 10 expects a SnackbarHostState in slot 2, which the six-Function0 generic
                // constructor cannot supply but the Object-slot generic constructor can.
                OrderReturnOrExchangeSelectionScreenKt.OrderReturnOrExchangeSelectionScreen((OrderReturnOrExchangeViewState) this.capturedArg1, (SnackbarHostState) this.capturedArg2, (Function0) this.capturedArg3, (Function0) this.capturedArg4, (Function0) this.capturedArg7, (Function0) this.capturedArg6, (Function0) this.capturedArg5, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return Unit.INSTANCE;
            }
            case 11: {
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                StoreModeNavHostKt.StoreModeNavHost((NavHostController) this.capturedArg1, (String) this.capturedArg2, (StoreModeViewModel) this.capturedArg7, (PSPStoreModeViewModel) this.capturedArg6, (Function0) this.capturedArg3, (Function0) this.capturedArg4, (Function1) this.capturedArg5, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return Unit.INSTANCE;
            }
            case 12: {
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).getClass();
                // Case 12 hands renderLevel3Screen the changedFlags without bit 0 forced and
                // returns that helper's result.
                return CatalogStoreModeKt.renderLevel3Screen((StoreModeViewModel) capturedArg1, (StoreModeViewState) capturedArg7, (String) capturedArg2, (String) capturedArg6, (Function1) capturedArg5, (Function0) capturedArg3, (Function0) capturedArg4, composer, this.changedFlags);
            }
            case 13: {
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                DistantRepairInitiateComponentKt.DistantRepairInitiateCard((DistantRepairFormViewState) this.capturedArg1, (StepState) this.capturedArg2, (Step1StateUIModel) this.capturedArg4, (Function0) this.capturedArg3, (Function1) this.capturedArg5, (Function1) this.capturedArg7, (Function1) this.capturedArg6, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return Unit.INSTANCE;
            }
            case 14: {
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                TheLookTelneTixDetailComposableKt.TheLookTelneTixDetailComposable((TheLookTelneTixViewModel) this.capturedArg1, (String) this.capturedArg2, (String) this.capturedArg4, (Function1) this.capturedArg5, (Function2) this.capturedArg7, (Function0) this.capturedArg3, (Function3) this.capturedArg6, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return Unit.INSTANCE;
            }
            case 15: {
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                // Case 15 reads a PaddingValues and a MyInformationViewState from slots 1 and 2,
                // types that only the generic constructor with Object slots accepts there.
                MyInformationScreenKt.MyInformationScreen((PaddingValues) this.capturedArg1, (MyInformationViewState) this.capturedArg2, (Function0) this.capturedArg3, (Function0) this.capturedArg4, (Function0) this.capturedArg7, (Function0) this.capturedArg6, (Function0) this.capturedArg5, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return Unit.INSTANCE;
            }
            // Runs for caseIndex 16 and every other value outside 0 to 15, and casts slot 1 to
            // MyInformationViewModel. An unintended caseIndex therefore usually shows up as a
            // ClassCastException here rather than as a skipped call.
            default: {
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                SeeMyInfoComposableKt.SeeMyInfoComposable((MyInformationViewModel) this.capturedArg1, (Function0) this.capturedArg3, (Function0) this.capturedArg4, (Function0) this.capturedArg7, (Function0) this.capturedArg6, (Function0) this.capturedArg2, (Function0) this.capturedArg5, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return Unit.INSTANCE;
            }
        }
    }
}
