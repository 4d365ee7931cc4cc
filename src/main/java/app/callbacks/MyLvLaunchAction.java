/*
 * Launches a My LV screen through an activity-result launcher, with the integer kind choosing
 * which screen. Both constructors store the same three values and differ only in parameter order.
 */
package app.callbacks;

import android.content.Context;
import android.content.Intent;

import androidx.activity.compose.ManagedActivityResultLauncher;
import androidx.appcompat.app.AppCompatActivity;

import com.lanteren.android.core.extensions.IntentExtensionKt;
import com.lanteren.android.presentation.extensions.ContextExtKt;
import com.lanteren.android.presentation.screen.mylv.MyLvDestinations;
import com.lanteren.android.presentation.screen.mylv.MyLvDestinationsKt;
import com.lanteren.android.presentation.screen.options.OptionsDestinations;
import com.lanteren.android.presentation.screen.options.OptionsDestinationsKt;
import com.lanteren.android.presentation.screen.story.StoryActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class MyLvLaunchAction implements Function0 {
    public final int kind;
    public final Context context;
    public final ManagedActivityResultLauncher launcher;

    public MyLvLaunchAction(Context context, ManagedActivityResultLauncher managedActivityResultLauncher, int kind) {
        this.kind = kind;
        this.context = context;
        this.launcher = managedActivityResultLauncher;
    }

    public MyLvLaunchAction(ManagedActivityResultLauncher managedActivityResultLauncher, Context context, int kind) {
        this.kind = kind;
        this.launcher = managedActivityResultLauncher;
        this.context = context;
    }

    @Override
    public final Object invoke() {
        // Kind 0 opens the edit-avatar page, kinds 1 and 2 both open privacy settings, and any
        // other kind opens the story screen; every branch returns Unit.INSTANCE.
        switch (this.kind) {
            case 0:
                {
                    // The intent is built straight from the stored context, with no activity
                    // lookup, and launched directly on the launcher.
                    Intent intent = MyLvDestinationsKt.toIntent(MyLvDestinations.ToEditAvatarPage.INSTANCE, this.context);
                    this.launcher.launch(intent);
                    return Unit.INSTANCE;
                }
            case 1:
                {
                    // Privacy settings need an AppCompatActivity found from the context; if
                    // findActivity returns null, the click does nothing instead of failing.
                    AppCompatActivity findActivity = ContextExtKt.findActivity(this.context);
                    if (findActivity != null) {
                        IntentExtensionKt.launchIntent(OptionsDestinationsKt.toIntent(OptionsDestinations.ToPrivacySettingsPage.INSTANCE,
                                findActivity), this.launcher);
                    }
                    return Unit.INSTANCE;
                }
            case 2:
                {
                    AppCompatActivity findActivity2 = ContextExtKt.findActivity(this.context);
                    if (findActivity2 != null) {
                        IntentExtensionKt.launchIntent(OptionsDestinationsKt.toIntent(OptionsDestinations.ToPrivacySettingsPage.INSTANCE,
                                findActivity2), this.launcher);
                    }
                    return Unit.INSTANCE;
                }
            default:
                {
                    // Builds the story intent from the stored context with a fixed string argument
                    // and a fixed integer argument, then launches it on the same launcher.
                    Intent intent2 = StoryActivity.Companion.createIntent(StoryActivity.Companion, this.context, "Exchange-Instructions", 8);
                    this.launcher.launch(intent2);
                    return Unit.INSTANCE;
                }
        }
    }
}
