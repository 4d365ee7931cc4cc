/*
 * Replays one of twenty-five two-callback composables, chosen by kind, when Compose calls it with
 * a Composer and an Integer. The two Function0 values and changedFlags are captured at
 * construction and passed, in position, to whichever target the switch picks. Some kinds hand off
 * to a helper with the raw changedFlags and return that helper's result. The rest call the
 * composable directly with bit 0 of changedFlags set, run the flags through
 * RecomposeScopeImplKt.updateChangedFlags, and return Unit. The Integer argument is only
 * dereferenced; its value is never used.
 */
package com.lanteren.android.presentation.screen.wishlist.components;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.lanteren.android.presentation.screen.account.addressbook.components.AddressBottomSheetDeleteKt;
import com.lanteren.android.presentation.screen.account.addresseditor.components.DeleteAddressBottomSheetKt;
import com.lanteren.android.presentation.screen.account.lvpass.components.QrCodeErrorScreenKt;
import com.lanteren.android.presentation.screen.account.myinformation.components.MyInformationBottomSheetScreenKt;
import com.lanteren.android.presentation.screen.authentication.register.components.NativeRegisterBottomSheetScreenKt;
import com.lanteren.android.presentation.screen.authentication.welcome.components.bottomsheet.SignInSelectionBottomSheetContentKt;
import com.lanteren.android.presentation.screen.cart.components.bottomsheets.NativeCartBottomSheetsKt;
import com.lanteren.android.presentation.screen.cyletra.assessment.components.AssessmentBottomSheetScreenKt;
import com.lanteren.android.presentation.screen.cyletra.form.components.DistantRepairFormBottomSheetScreenKt;
import com.lanteren.android.presentation.screen.options.components.LogoutBottomSheetKt;
import com.lanteren.android.presentation.screen.options.dispatch.components.DispatchBottomSheetKt;
import com.lanteren.android.presentation.screen.options.optoutprivacymenu.components.OptOutMenuScreenKt;
import com.lanteren.android.presentation.screen.osa.form.storeselection.components.OsaLocationFormBottomSheetScreenKt;
import com.lanteren.android.presentation.screen.osa.list.components.OsaListBottomSheetScreenKt;
import com.lanteren.android.presentation.screen.pdp.bottomsheet.MultipleCustomizationBottomSheetKt;
import com.lanteren.android.presentation.screen.pdp.components.PdpErrorScreenKt;
import com.lanteren.android.presentation.screen.pdp.vto.beauty.components.BeautyPictureComposableKt;
import com.lanteren.android.presentation.screen.pdp.vto.beauty.components.selratia.SelraTiaEmptyComposableKt;
import com.lanteren.android.presentation.screen.pdp.vto.beauty.components.selratia.SelraTiaIntroComposableKt;
import com.lanteren.android.presentation.screen.repairs.detail.components.RepairDetailBottomSheetLayoutKt;
import com.lanteren.android.presentation.screen.wardrobing.detail.components.WardrobingDetailScreenKt;
import com.lanteren.android.presentation.screen.wardrobing.detail.components.WardrobingErrorScreenKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/**
 * Recomposition entry for composables taking two callbacks; the kind selects the composable.
 */
public final class BottomSheetComposableDispatcher implements Function2 {
    /**
     * Selects the target in invoke: 0 to 23 map to named cases, and any other value, negatives
     * included, falls to PdpErrorScreen.
     */
    public final int kind;
    /**
     * Passed as the first Function0 argument of every target, with second always in the next
     * position, so swapping them swaps the callbacks each sheet receives.
     */
    public final Function0 first;
    public final Function0 second;
    /**
     * Compose change bits for the target call. Helper kinds get the value as is; direct-call kinds
     * get it with bit 0 set, so 6 becomes 7 before updateChangedFlags.
     */
    public final int changedFlags;

    /**
     * The argument order (first, second, changedFlags, kind) differs from the field order, so
     * callers must pass kind last.
     */
    public BottomSheetComposableDispatcher(Function0 first, Function0 second, int changedFlags, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object o, Object o2) {
        Object result;
        int kind = this.kind;
        Composer composer = (Composer) o;
        Integer i = (Integer) o2;
        switch (kind) {
            case 0: {
                // getClass here only checks that the Integer is non-null; its value is never read.
                i.getClass();
                Function0 second = this.second;
                // Returns whatever the helper returns instead of Unit, and passes changedFlags
                // without the bit 0 adjustment the direct-call kinds apply.
                result = (Object) WishlistBottomSheetScreenKt.updateWishlistBottomSheetDelete(this.first, second, composer, this.changedFlags);
                return result;
            }
            case 1: {
                i.getClass();
                Function0 second = this.second;
                result = (Object) RepairDetailBottomSheetLayoutKt.RepairBottomSheetCancelRestart(this.first, second, composer, this.changedFlags);
                return result;
            }
            case 2: {
                i.getClass();
                Function0 second = this.second;
                result = (Object) BeautyPictureComposableKt.RecomposeBottomBar(this.first, second, composer, this.changedFlags);
                return result;
            }
            case 3: 
                i.intValue();
                // changedFlags | 1 sets bit 0 before updateChangedFlags, so 4 becomes 5. The
                // target returns nothing, so Unit is returned explicitly.
                LogoutBottomSheetKt.LogoutBottomSheet(this.first, this.second, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return Unit.INSTANCE;
            case 4: 
                i.intValue();
                DispatchBottomSheetKt.DispatchBottomSheet(this.first, this.second, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return Unit.INSTANCE;
            case 5: {
                i.getClass();
                Function0 second = this.second;
                result = (Object) SelraTiaEmptyComposableKt.invokeEmptyScreen(this.first, second, composer, this.changedFlags);
                return result;
            }
            case 6: 
                i.intValue();
                SelraTiaIntroComposableKt.SelraTiaIntroComposable(this.first, this.second, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return Unit.INSTANCE;
            case 7: {
                i.getClass();
                Function0 second = this.second;
                result = (Object) NativeRegisterBottomSheetScreenKt.invokeNativeRegisterBottomSheetAccount(this.first, second, composer, this.changedFlags);
                return result;
            }
            case 8: 
                i.intValue();
                OptOutMenuScreenKt.OptOutMenuScreen(this.first, this.second, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return Unit.INSTANCE;
            case 9: {
                i.getClass();
                Function0 second = this.second;
                result = (Object) AssessmentBottomSheetScreenKt.updateDecline(this.first, second, composer, this.changedFlags);
                return result;
            }
            case 10: 
                i.intValue();
                AddressBottomSheetDeleteKt.AddressBottomSheetDelete(this.first, this.second, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return Unit.INSTANCE;
            case 11: 
                i.intValue();
                DeleteAddressBottomSheetKt.DeleteAddressBottomSheet(this.first, this.second, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return Unit.INSTANCE;
            case 12: 
                i.intValue();
                DistantRepairFormBottomSheetScreenKt.DistantRepairFormBottomSheetLegal(this.first, this.second, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return Unit.INSTANCE;
            case 13: {
                i.getClass();
                Function0 second = this.second;
                // Kinds 12 and 13 both target DistantRepairFormBottomSheetScreenKt but reach
                // different entries: one by a direct call, one through the helper path. The two
                // kinds are not interchangeable.
                result = (Object) DistantRepairFormBottomSheetScreenKt.restartExcludedRegion(this.first, second, composer, this.changedFlags);
                return result;
            }
            case 14: 
                i.intValue();
                SignInSelectionBottomSheetContentKt.SignInSelectionBottomSheetContent(this.first, this.second, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return Unit.INSTANCE;
            case 15: {
                i.getClass();
                Function0 second = this.second;
                result = (Object) NativeCartBottomSheetsKt.renderOutOfStockBottomSheet(this.first, second, composer, this.changedFlags);
                return result;
            }
            case 16: 
                i.intValue();
                QrCodeErrorScreenKt.QrCodeErrorScreen(this.first, this.second, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return Unit.INSTANCE;
            case 17: {
                i.getClass();
                Function0 second = this.second;
                result = (Object) WardrobingDetailScreenKt.restartWardrobingBottomSheetLogin(this.first, second, composer, this.changedFlags);
                return result;
            }
            case 18: {
                i.getClass();
                Function0 second = this.second;
                // Kinds 17 and 18 share WardrobingDetailScreenKt but call separate entries, so
                // renumbering one kind would change which entry runs.
                result = (Object) WardrobingDetailScreenKt.restartConnexionBlock(this.first, second, composer, this.changedFlags);
                return result;
            }
            case 19: 
                i.intValue();
                WardrobingErrorScreenKt.WardrobingErrorScreen(this.first, this.second, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return Unit.INSTANCE;
            case 20: {
                i.getClass();
                Function0 second = this.second;
                result = (Object) MyInformationBottomSheetScreenKt.updateBottomSheetDeleteAccount(this.first, second, composer, this.changedFlags);
                return result;
            }
            case 21: {
                i.getClass();
                Function0 second = this.second;
                result = (Object) OsaLocationFormBottomSheetScreenKt.restartOsaLocationFormBottomSheet(this.first, second, composer, this.changedFlags);
                return result;
            }
            case 22: {
                i.getClass();
                Function0 second = this.second;
                result = (Object) OsaListBottomSheetScreenKt.recomposeOsaBottomSheetCancel(this.first, second, composer, this.changedFlags);
                return result;
            }
            case 23: 
                i.intValue();
                MultipleCustomizationBottomSheetKt.MultipleCustomizationBottomSheet(this.first, this.second, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return Unit.INSTANCE;
            default: 
                // Catches kind 24 and every value outside 0 to 23. An unexpected kind therefore
                // renders PdpErrorScreen rather than failing.
                i.intValue();
                PdpErrorScreenKt.PdpErrorScreen(this.first, this.second, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return Unit.INSTANCE;
        }
    }
}
