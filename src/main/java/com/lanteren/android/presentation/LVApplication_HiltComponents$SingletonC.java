package com.lanteren.android.presentation;

import com.lanteren.android.presentation.broadcast.ShareBroadcastReceiver_GeneratedInjector;
import com.lanteren.android.presentation.contact.ContactUsTracker;
import com.lanteren.android.presentation.contact.ContactUsTrackerEntryPoint;
import com.lanteren.android.presentation.di.ScreenshotRepositoryEntryPoint;
import com.lanteren.android.presentation.notification.NotificationBuilder;
import com.lanteren.android.presentation.notification.NotificationBuilderEntryPoint;
import com.lanteren.android.presentation.screen.feed.FeedTracker;
import com.lanteren.android.presentation.screen.feed.FeedTrackerEntryPoint;
import com.lanteren.android.presentation.screen.pdp.components.contextualsizing.ContextualSizingTracker;
import com.lanteren.android.presentation.screen.pdp.components.contextualsizing.ContextualSizingTrackerEntryPoint;
import com.lanteren.android.presentation.screen.pdp.vto.beauty.tracking.SelraTiaTracker;
import com.lanteren.android.presentation.screen.pdp.vto.beauty.tracking.SelraTiaTrackerEntryPoint;
import com.lanteren.android.presentation.screen.tracking.LegalConsentsTracker;
import com.lanteren.android.presentation.screen.tracking.LegalConsentsTrackerEntryPoint;

import dagger.Component;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint;
import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.components.SingletonComponent;
import dagger.hilt.internal.GeneratedComponent;

import jakarta.inject.Singleton;

import org.jetbrains.annotations.NotNull;

/**
 * Root application component. All subcomponent graphs descend from it, and both the jakarta and
 * javax Singleton annotations are present so bindings annotated with either scope resolve here.
 * The getter overrides below satisfy the *EntryPoint interfaces, which gives code outside injected
 * classes a way to fetch these singletons through EntryPoints. The receiver and application
 * injectors live here, so those classes only see singleton bindings.
 */
@Component
@Singleton
@javax.inject.Singleton
public abstract class LVApplication_HiltComponents$SingletonC implements LVApplication_GeneratedInjector, ShareBroadcastReceiver_GeneratedInjector, ContactUsTrackerEntryPoint, ScreenshotRepositoryEntryPoint, NotificationBuilderEntryPoint, FeedTrackerEntryPoint, ContextualSizingTrackerEntryPoint, SelraTiaTrackerEntryPoint, LegalConsentsTrackerEntryPoint, FragmentGetContextFix.FragmentGetContextFixEntryPoint, HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint, ServiceComponentManager.ServiceComponentBuilderEntryPoint, SingletonComponent, GeneratedComponent {
  /**
   * The NotNull return from this entry point means callers may skip null checks. The contract
   * holds only as long as the binding never provides null.
   */
  @Override
  public abstract @NotNull ContactUsTracker getContactUsTracker();

  /**
   * Entry-point getter; its NotNull return carries the same contract as the one above.
   */
  @Override
  public abstract @NotNull ContextualSizingTracker getContextualSizingTracker();

  /**
   * Entry-point getter declared NotNull; callers rely on a non-null tracker.
   */
  @Override
  public abstract @NotNull FeedTracker getFeedTracker();

  /**
   * Entry-point getter for the consent tracker, non-null by contract.
   */
  @Override
  public abstract @NotNull LegalConsentsTracker getLegalConsentsTracker();

  /**
   * Entry-point getter for the notification builder, non-null by contract.
   */
  @Override
  public abstract @NotNull NotificationBuilder getNotificationBuilder();

  /**
   * Entry-point getter for the shade tracker, non-null by contract.
   */
  @Override
  public abstract @NotNull SelraTiaTracker getSelraTiaTracker();
}
