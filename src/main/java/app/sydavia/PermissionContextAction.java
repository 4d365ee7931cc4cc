/*
 * Turns a permissions view-model into a no-argument click action whose effect is chosen by the
 * integer kind: it either requests permissions for one PermissionContext or dismisses.
 */
package app.sydavia;

import com.lanteren.android.presentation.screen.permissions.PermissionContext;
import com.lanteren.android.presentation.screen.permissions.PermissionsViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class PermissionContextAction implements Function0 {
    public final int kind;
    public final PermissionsViewModel viewModel;

    /**
     * The view-model is held by reference, so each invoke acts on its state at the moment of the
     * click.
     */
    public PermissionContextAction(PermissionsViewModel permissionsViewModel, int kind) {
        this.kind = kind;
        this.viewModel = permissionsViewModel;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Kind 0 requests Feed, 1 requests Immersive, 2 dismisses and 3 requests Portal. Any other
        // kind, such as 4 or -1, also requests Feed through the default branch.
        switch (this.kind) {
            case 0:
                PermissionContext feed = PermissionContext.Feed;
                this.viewModel.requestPermissions(feed);
                return Unit.INSTANCE;
            case 1:
                PermissionContext immersive = PermissionContext.Immersive;
                this.viewModel.requestPermissions(immersive);
                return Unit.INSTANCE;
            case 2:
                this.viewModel.dismiss();
                return Unit.INSTANCE;
            case 3:
                PermissionContext portal = PermissionContext.Portal;
                this.viewModel.requestPermissions(portal);
                return Unit.INSTANCE;
            default:
                PermissionContext feed2 = PermissionContext.Feed;
                this.viewModel.requestPermissions(feed2);
                return Unit.INSTANCE;
        }
    }
}
