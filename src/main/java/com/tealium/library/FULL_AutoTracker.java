/*
 * Sends an automatic view event for each activity it is given, and keeps its own H container at
 * the front of that activity's content view. b(Activity) finds or adds the container, and
 * a(Activity) saves the state of the G child inside it, then lets go of the container. refresh
 * adds or restores that child and posts a delayed update. Events from a(ab) and b(ab) go into two
 * synchronized lists, each capped at z.a entries, which are handed to every new G. Calls made
 * while ad.a() is false are posted through d.a() and repeated from there.
 */
package com.tealium.library;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Set;

final class FULL_AutoTracker implements h, j, l, n, q  {
	
	private final Set<Class<? extends Activity>> excludedActivities;
	private final T tracker;
	private final List<ab> firstEvents;
	private final List<ab> secondEvents;
	private final V tealium;
	private final y helper;
	
	// containers
	private H container;
	private G.g savedState;
	
	public FULL_AutoTracker(final Tealium.Config config, final V tealium) {
		if (config == null || tealium == null)
			throw new IllegalArgumentException("Unable to construct AutoTracker, Tealium.Builder was null.");
		
		this.tealium = tealium;
		this.excludedActivities = config.e();
		// Both lists are synchronized, and a(ab) and b(ab) also lock them, so the trim and add
		// happen as one step.
		this.firstEvents = Collections.synchronizedList(new LinkedList<ab>());
		this.secondEvents = Collections.synchronizedList(new LinkedList<ab>());
		this.tracker = new T(this.tealium);
		this.helper = new y(this.tealium, config);
		
		d.a((Object) this.tracker);
		d.a(this.helper);
	}
	
	private G scanView() {
		// Takes the container's first child as the G; with no container or no children the result
		// is null.
		return (this.container != null && this.container.getChildCount() > 0) ? (G)this.container.getChildAt(0) : null;
	}
	
	private void refresh() {
		// Does nothing while no container is attached, as after a(Activity).
		if (this.container != null) {
			boolean animate = false;
			G viewer = this.scanView();
			
			// Construct viewer to display Tags
			if (viewer == null) {
				animate = true;
				viewer = new G(this.firstEvents, this.secondEvents, this.container, this.tealium);
				
				d.a((Object) viewer);
				this.container.addView(viewer);
			}
			
			// Restore state if saved, otherwise if this is a new viewer animate, then refresh.
			if (this.savedState == null) {
				viewer.d();
				
				if (animate) {
					final ScaleAnimation se = new ScaleAnimation(0.0f, 1.0f, 0.0f, 1.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
					se.setDuration(500);
					
					viewer.startAnimation(se);
				}
			} else {
				viewer.a(this.savedState);
				
				this.savedState = null;
			}
			
			final FULL_AutoTracker tracker = this;
			
			// Looks the child up again after 250 ms instead of reusing this one, since the
			// container may have been dropped or emptied in between.
			d.a().postDelayed(new Runnable() {
				@Override
				public final void run() {
					final G viewer = tracker.scanView();
					
					if (viewer != null)
						viewer.c().a();
				}
			}, 250L);
		}
	}

	@Override
	public final void a() {
		// The call reposts itself until ad.a() is true, so the work in the else branch only runs
		// under that condition.
		if (!ad.a()) {
			final FULL_AutoTracker tracker = this;
			
			d.a().post(new Runnable() {
				
				@Override
				public final void run() {
					tracker.a();
				}
			});
		} else {
			// Update trackers
			if (this.tealium.f())
				this.refresh();
		}
	}

	@Override
	public final void a(final Activity activity) {
		if (!ad.a()) {
			final FULL_AutoTracker tracker = this;
			
			d.a().post(new Runnable() {
				
				@Override
				public final void run() {
					tracker.a(activity);
				}
			});
		} else {
			// Remove the container from the list of views we update.
			if (this.container != null) {
				// The child's state is kept so that a later b(Activity) can restore it into a new
				// container through refresh.
				final G viewer = this.scanView();
				
				if (viewer != null)
					this.savedState = viewer.a();
				else
					this.savedState = null;
				
				// With the container cleared, refresh no longer touches this activity's views.
				this.container = null;
			}
		}
	}

	@Override
	public final void a(final ab event) {
		synchronized (this.secondEvents) {
			// At the cap the oldest entry is dropped before the add, so the list holds the newest
			// z.a events.
			if (secondEvents.size() == z.a)
				this.secondEvents.remove(0);
			
			this.secondEvents.add(event);
		}
		d.h();
	}
	
	@Override
	@SuppressLint("NewApi")
	public final void b(final Activity activity) {
		if (!ad.a()) {
			final FULL_AutoTracker tracker = this;
			
			d.a().post(new Runnable() {
				
				@Override
				public final void run() {
					tracker.b(activity);
				}
			});
		} else {
			// Validate activity, ensure auto-tracking is enabled.
			if (activity == null || !this.tealium.a())
				return;
			
			// Activities in the config's exclusion set are logged and skipped, so they get neither
			// a view event nor a container.
			if (this.excludedActivities != null && this.excludedActivities.contains(activity.getClass())) {
				X.b(String.format(Locale.ROOT, "\"%s\" has been excluded from ui-autotracking, no events inside this activity will be autotracked.", activity.getClass().getName()));
				return;
			}
			
			// Now, validate the android.R.id.content view group, if this is missing then we are unable to write our view to the activity.
			final View content = activity.findViewById(android.R.id.content);
			
			// Without a ViewGroup at android.R.id.content there is nowhere to add the container,
			// so the activity is skipped with a log entry.
			if (content == null || !(content instanceof ViewGroup)) {
				X.d(String.format(Locale.ROOT, "Tealium is unable to scan Activity \"%s\", there is no ViewGroup with the id \"android.R.id.content\".", activity.getClass().getName()));
				return;
			}
			
			// A width of 0 means the content has not been laid out yet, so the view event waits
			// for the first global layout callback.
			if (content.getWidth() == 0) {
				content.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
					
					@Override
					public final void onGlobalLayout() {
						// track the view once laid out, then remove this listener.
						Tealium.track(activity, Tealium.map("autotracked", "true"), "view");
						S.a(content.getViewTreeObserver(), this);
					}
				});
			} else {
				Tealium.track(activity, Tealium.map("autotracked", "true"), "view");
			}
			
			// Initialize the container for display of a Tealium table, ensure we have a reference to the last container view within the content of the activity.
			final ViewGroup group = (ViewGroup)content;
			
			// Reset before the search, so a container from an earlier activity is never reused
			// here.
			this.container = null;
			// Scans from the last child back, so the topmost existing H is reused instead of a
			// second one being added.
			for (int i = (group.getChildCount() -1); i >= 0; --i) {
				final View child = group.getChildAt(i);
				
				if (child instanceof H) {
					this.container = (H)child;
					break;
				}
			}
			
			if (this.container == null) {
				this.container = new H(activity, this.helper.c(), group);
				
				d.a((Object) this.container);
				group.addView(this.container);
			}
			
			// Raised above the activity's own views, whether it was found or newly added.
			group.bringChildToFront(this.container);
			
			// If we have a saved state, refresh; otherwise hide.
			if (this.savedState == null) {
				// With no saved state the container is emptied and stays empty until a() calls
				// refresh; with one, refresh restores it right away.
				if (this.container.getChildCount() > 0)
					this.container.removeAllViews();
			} else {
				this.refresh();
			}
		}
	}

	@Override
	public final void b(final ab event) {
		synchronized (this.firstEvents) {
			// Same cap as in a(ab), applied to the other list.
			if (firstEvents.size() == z.a)
				this.firstEvents.remove(0);
			
			this.firstEvents.add(event);
		}
		d.h();
	}

}
