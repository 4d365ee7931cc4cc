/*
 * Builds a no-argument callback that asks the permissions view model for the BackInStock
 * permission context. When the sheet is the cookies-acceptance variant, it also turns on
 * notifications through the hosting activity. That activity is looked up from the Compose context,
 * and notifications are enabled only if it is a BaseActivity. Every caseIndex value runs the same
 * steps and returns Unit.
 */
package app.compose.content2;

import android.content.Context;

import androidx.appcompat.app.AppCompatActivity;

import com.lanteren.android.presentation.extensions.ContextExtKt;
import com.lanteren.android.presentation.screen.base.BaseActivity;
import com.lanteren.android.presentation.screen.permissions.PermissionContext;
import com.lanteren.android.presentation.screen.permissions.PermissionsViewModel;
import com.lanteren.android.presentation.screen.permissions.models.PermissionsBottomSheet;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class BackInStockPermissionAction implements Function0 {
    public final Context context;
    public final PermissionsBottomSheet sheet;
    public final PermissionsViewModel permissionsViewModel;

    /**
     * Selects the switch branch in invoke; both branches perform identical work, so any int value
     * behaves the same.
     */
    public final int caseIndex;

    public BackInStockPermissionAction(PermissionsViewModel permissionsViewModel, PermissionsBottomSheet sheet, Context context, int caseIndex) {
        this.caseIndex = caseIndex;
        this.permissionsViewModel = permissionsViewModel;
        this.sheet = sheet;
        this.context = context;
    }

    @Override
    public final Object invoke() {
        Unit result;
        switch (this.caseIndex) {
        case 0:
            PermissionsViewModel vm = this.permissionsViewModel;
            PermissionContext permCtx = PermissionContext.BackInStock;

            // The permission request happens first for every sheet type; the notification step
            // below is extra work only for the cookies sheet.
            vm.requestPermissions(permCtx);

            Object sheet = this.sheet;
            if (sheet instanceof PermissionsBottomSheet.CookiesAcceptanceBottomSheet) {
                Context ctx = this.context;
                // If findActivity yields null or an activity that is not a BaseActivity,
                // baseActivity stays null and notifications are left untouched.
                AppCompatActivity fromCompose = ContextExtKt.findActivity(ctx);
                BaseActivity baseActivity = null;
                if (fromCompose instanceof BaseActivity) {
                    baseActivity = (BaseActivity) fromCompose;
                }
                if (baseActivity != null) {
                    // The same activity is both the receiver of the manager lookup and the first
                    // argument to enableNotifications, with true as the second argument.
                    baseActivity.getNotificationsManager$presentation_prodRelease().enableNotifications(baseActivity, true);
                }
            }
            return Unit.INSTANCE;
        // Same sequence as case 0: request the permission, then enable notifications only for the
        // cookies sheet.
        default:
            PermissionsViewModel vm3 = this.permissionsViewModel;
            PermissionContext permCtx2 = PermissionContext.BackInStock;

            vm3.requestPermissions(permCtx2);

            Object sheet2 = this.sheet;
            if (sheet2 instanceof PermissionsBottomSheet.CookiesAcceptanceBottomSheet) {
                Context ctx2 = this.context;
                AppCompatActivity fromCompose2 = ContextExtKt.findActivity(ctx2);
                BaseActivity baseActivity2 = null;
                if (fromCompose2 instanceof BaseActivity) {
                    baseActivity2 = (BaseActivity) fromCompose2;
                }
                if (baseActivity2 != null) {
                    baseActivity2.getNotificationsManager$presentation_prodRelease().enableNotifications(baseActivity2, true);
                }
            }

            result = Unit.INSTANCE;
            return result;
        }
    }
}
