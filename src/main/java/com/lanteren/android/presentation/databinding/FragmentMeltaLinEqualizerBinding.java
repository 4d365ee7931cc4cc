/*
 * Binds the views of the fragment_trunk_speaker_equalizer layout into final, non-null fields: a
 * close image, three song text labels, a progress seek bar, five playback image controls and three
 * equalizer seek bars. Callers get an instance from either inflate overload, which inflates the
 * layout and forwards its root to bind, or call bind directly on an existing root. bind finds each
 * view by ID beneath the root, aborts with NullPointerException on the first absence, then builds
 * the object through the private constructor; nothing is reassigned afterwards.
 */
package com.lanteren.android.presentation.databinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanteren.android.R;
/** Binding for layout fragment_trunk_speaker_equalizer. */
public final class FragmentMeltaLinEqualizerBinding implements ViewBinding {
  @NonNull
  private final android.widget.LinearLayout rootView;

  @NonNull
  public final android.widget.ImageView imageCloseScreen;

  @NonNull
  public final android.widget.TextView songTitle;

  @NonNull
  public final android.widget.TextView songArtist;

  @NonNull
  public final android.widget.TextView songAlbum;

  /**
   * Typed SeekBar, not ProgressBar, so callers can attach an OnSeekBarChangeListener to it without
   * a cast; the same holds for the three eq fields below.
   */
  @NonNull
  public final android.widget.SeekBar playProgressBar;

  @NonNull
  public final android.widget.ImageView playerGoBack15Sec;

  @NonNull
  public final android.widget.ImageView playerPreviousBtn;

  @NonNull
  public final android.widget.ImageView playerPlayPauseBtn;

  @NonNull
  public final android.widget.ImageView playerNextBtn;

  @NonNull
  public final android.widget.ImageView playerGoForward15Sec;

  /**
   * eqBass, eqTreble and eqVolume are separate SeekBars found by their own IDs; this binding sets
   * no range or listener on them, so both come from the layout XML or the caller.
   */
  @NonNull
  public final android.widget.SeekBar eqBass;

  @NonNull
  public final android.widget.SeekBar eqTreble;

  @NonNull
  public final android.widget.SeekBar eqVolume;

  /**
   * Only bind calls this. With six ImageView, four SeekBar and three TextView parameters,
   * reordering same-typed arguments in the call from bind would compile yet wire, say, eqBass to
   * the eq_treble view.
   */
  private FragmentMeltaLinEqualizerBinding(@NonNull android.widget.LinearLayout rootView, @NonNull android.widget.ImageView imageCloseScreen, @NonNull android.widget.TextView songTitle, @NonNull android.widget.TextView songArtist, @NonNull android.widget.TextView songAlbum, @NonNull android.widget.SeekBar playProgressBar, @NonNull android.widget.ImageView playerGoBack15Sec, @NonNull android.widget.ImageView playerPreviousBtn, @NonNull android.widget.ImageView playerPlayPauseBtn, @NonNull android.widget.ImageView playerNextBtn, @NonNull android.widget.ImageView playerGoForward15Sec, @NonNull android.widget.SeekBar eqBass, @NonNull android.widget.SeekBar eqTreble, @NonNull android.widget.SeekBar eqVolume) {
    this.rootView = rootView;
    this.imageCloseScreen = imageCloseScreen;
    this.songTitle = songTitle;
    this.songArtist = songArtist;
    this.songAlbum = songAlbum;
    this.playProgressBar = playProgressBar;
    this.playerGoBack15Sec = playerGoBack15Sec;
    this.playerPreviousBtn = playerPreviousBtn;
    this.playerPlayPauseBtn = playerPlayPauseBtn;
    this.playerNextBtn = playerNextBtn;
    this.playerGoForward15Sec = playerGoForward15Sec;
    this.eqBass = eqBass;
    this.eqTreble = eqTreble;
    this.eqVolume = eqVolume;
  }

  /**
   * Returns the LinearLayout that bind cast and stored, so callers get the concrete type without
   * casting.
   */
  @Override
  @NonNull
  public android.widget.LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflate(inflater, null, false): the root is inflated without a parent and not
   * attached anywhere, so the caller must add getRoot() to a container itself.
   */
  @NonNull
  public static FragmentMeltaLinEqualizerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMeltaLinEqualizerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the return value as the layout's root rather than
    // parent, so bind and the LinearLayout cast see the right view.
    View root = inflater.inflate(R.layout.fragment_trunk_speaker_equalizer, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true but parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Resolves thirteen IDs in field order. Any missing one ends the method with
   * NullPointerException naming it, e.g. <package>:id/player_go_back15_sec, and views checked
   * later are not reported in the same run. A type mismatch, such as a TextView under eq_bass,
   * surfaces as ClassCastException at the assignment.
   */
  @NonNull
  public static FragmentMeltaLinEqualizerBinding bind(@NonNull View rootView) {
    android.widget.ImageView imageCloseScreen = ViewBindings.findChildViewById(rootView, R.id.image_close_screen);
    if (imageCloseScreen == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.image_close_screen));
    }
    android.widget.TextView songTitle = ViewBindings.findChildViewById(rootView, R.id.song_title);
    if (songTitle == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.song_title));
    }
    android.widget.TextView songArtist = ViewBindings.findChildViewById(rootView, R.id.song_artist);
    if (songArtist == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.song_artist));
    }
    android.widget.TextView songAlbum = ViewBindings.findChildViewById(rootView, R.id.song_album);
    if (songAlbum == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.song_album));
    }
    android.widget.SeekBar playProgressBar = ViewBindings.findChildViewById(rootView, R.id.play_progress_bar);
    if (playProgressBar == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.play_progress_bar));
    }
    android.widget.ImageView playerGoBack15Sec = ViewBindings.findChildViewById(rootView, R.id.player_go_back15_sec);
    if (playerGoBack15Sec == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.player_go_back15_sec));
    }
    android.widget.ImageView playerPreviousBtn = ViewBindings.findChildViewById(rootView, R.id.player_previous_btn);
    if (playerPreviousBtn == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.player_previous_btn));
    }
    android.widget.ImageView playerPlayPauseBtn = ViewBindings.findChildViewById(rootView, R.id.player_play_pause_btn);
    if (playerPlayPauseBtn == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.player_play_pause_btn));
    }
    android.widget.ImageView playerNextBtn = ViewBindings.findChildViewById(rootView, R.id.player_next_btn);
    if (playerNextBtn == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.player_next_btn));
    }
    android.widget.ImageView playerGoForward15Sec = ViewBindings.findChildViewById(rootView, R.id.player_go_forward15_sec);
    if (playerGoForward15Sec == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.player_go_forward15_sec));
    }
    android.widget.SeekBar eqBass = ViewBindings.findChildViewById(rootView, R.id.eq_bass);
    if (eqBass == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.eq_bass));
    }
    android.widget.SeekBar eqTreble = ViewBindings.findChildViewById(rootView, R.id.eq_treble);
    if (eqTreble == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.eq_treble));
    }
    android.widget.SeekBar eqVolume = ViewBindings.findChildViewById(rootView, R.id.eq_volume);
    if (eqVolume == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.eq_volume));
    }
    // The root must be a LinearLayout; any other root type throws ClassCastException here, after
    // all lookups have passed.
    return new FragmentMeltaLinEqualizerBinding((android.widget.LinearLayout) rootView, imageCloseScreen, songTitle, songArtist, songAlbum, playProgressBar, playerGoBack15Sec, playerPreviousBtn, playerPlayPauseBtn, playerNextBtn, playerGoForward15Sec, eqBass, eqTreble, eqVolume);
  }
}
