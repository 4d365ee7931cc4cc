package com.lanteren.android.presentation.screen.onboarding

import android.content.ComponentName
import android.content.Context
import android.content.pm.PackageManager
import com.lanteren.android.presentation.model.onboarding.IconLauncherType

abstract class IconLauncherUpdateHelper {

  companion object {

    /**
     * get the current launcher icon type
     *
     * @param context Context
     * @param packageName app id package name
     * @param packageManager PackageManager
     *
     * @return [IconLauncherType]
     */
    fun getCurrentIconLauncher(context: Context, packageName: String, packageManager: PackageManager): IconLauncherType {
      // Stripping ".preprod" lets the preprod package resolve components under the same class path
      // as the release package, e.g. "x.preprod" gives "x.presentation.screen.splash".
      val splashScreenClassName = packageName.removeSuffix(".preprod") + ".presentation.screen.splash"

      // The first enum entry whose component is explicitly enabled wins; if none is (default state
      // included), CLASSIC is returned.
      return IconLauncherType.entries.find {
        packageManager.getComponentEnabledSetting(ComponentName(context, "$splashScreenClassName.${it.componentName}")) ==
            PackageManager.COMPONENT_ENABLED_STATE_ENABLED
      } ?: IconLauncherType.CLASSIC
    }

    /**
     * set the new launcher icon
     *
     * @param iconLauncher the new [IconLauncherType] to set
     * @param context Context
     * @param packageName app id package name
     * @param packageManager PackageManager
     */
    fun setIconLauncher(iconLauncher: IconLauncherType, context: Context, packageName: String, packageManager: PackageManager) {
      val splashScreenClassName = packageName.removeSuffix(".preprod") + ".presentation.screen.splash"

      // The chosen component is enabled before the others are disabled, so at no point are all
      // launcher entries off.
      packageManager
        .setComponentEnabledSetting(
          ComponentName(context, "$splashScreenClassName.${iconLauncher.componentName}"),
          PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
          PackageManager.DONT_KILL_APP
        )

      // Entries are compared by componentName, so any entry sharing the chosen name stays enabled.
      IconLauncherType.entries.filterNot {
        it.componentName == iconLauncher.componentName
      }.forEach {
        // DONT_KILL_APP keeps the running process alive while the launcher component changes.
        packageManager
          .setComponentEnabledSetting(
            ComponentName(context, "$splashScreenClassName.${it.componentName}"),
            PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
            PackageManager.DONT_KILL_APP
          )
      }
    }

  }

}
