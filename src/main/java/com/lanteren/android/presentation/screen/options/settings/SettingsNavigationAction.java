/*
 * Zero-argument callback for the settings screen that pairs a step on the NavHostController with a
 * view-model notification and returns Unit; the mode fixed at construction decides which pair
 * runs.
 */
package com.lanteren.android.presentation.screen.options.settings;

import androidx.navigation.NavController;
import androidx.navigation.NavHostController;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Navigation callback of the settings screen. {@code mode} selects the action:
 * 0 opens the settings editor, 1 opens the consents editor, anything else goes back.
 */
public final class SettingsNavigationAction implements Function0 {
    public final int mode;

    public final NavHostController navController;

    public final SettingsViewModel viewModel;

    /**
     * Fixes mode at 2, which no case matches, so invoking this instance pops the back stack and
     * then calls onBackClicked.
     */
    public SettingsNavigationAction(NavHostController navController, SettingsViewModel viewModel) {
       mode = 2;
       this.navController = navController;
       this.viewModel = viewModel;
    }

    public SettingsNavigationAction(SettingsViewModel viewModel, NavHostController navController, int mode) {
       this.mode = mode;
       this.viewModel = viewModel;
       this.navController = navController;
    }

   public Object invoke() {
      switch(this.mode) {
      case 0:
         // Modes 0 and 1 both call onLogoutClicked on the view model before navigating; only the
         // route object differs, and the options and navigator extras are passed as null.
         this.viewModel.onLogoutClicked();
         SettingsRoutes.EditSettings settings = SettingsRoutes.EditSettings.INSTANCE;
         this.navController.navigate(settings, null, null);
         return Unit.INSTANCE;
      case 1:
         this.viewModel.onLogoutClicked();
         SettingsRoutes.EditConsents consents = SettingsRoutes.EditConsents.INSTANCE;
         this.navController.navigate(consents, null, null);
         return Unit.INSTANCE;
      default:
         this.navController.popBackStack();
         this.viewModel.onBackClicked();
         return Unit.INSTANCE;
      }
   }
}
