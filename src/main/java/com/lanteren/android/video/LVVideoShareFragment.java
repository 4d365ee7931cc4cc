/*
 * Fragment hosting a share panel that slides up on show and down on hide. onCreateView inflates
 * the layout and keeps both the root and the animated panel. show makes the root visible and plays
 * the push-up animation on the panel. hide plays push-down with this fragment as listener, so
 * onAnimationEnd can make the root invisible once the panel has slid out. show and hide need
 * onCreateView to have run, since the panel field is set only there.
 */
package com.lanteren.android.video;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;

import com.lanteren.android.R;

public class LVVideoShareFragment extends Fragment implements Animation.AnimationListener {
	private Button mCancelButon;

	private ViewGroup mViewGroup;
	private ViewGroup mViewPanel;


	/**
	 * Takes no arguments and sets no bundle, so every instance starts identical.
	 */
	public static LVVideoShareFragment newInstance() {
		LVVideoShareFragment frag = new LVVideoShareFragment();

		return frag;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);

		// Passing false for attachToRoot leaves adding the view to the container to the fragment
		// manager.
		mViewGroup = (ViewGroup) inflater.inflate(R.layout.media_share_fragment, container, false);

		mViewPanel = (ViewGroup) mViewGroup.findViewById(R.id.layout_panel);
        mCancelButon = (Button) mViewGroup.findViewById(R.id.btn_cancel);
		return mViewGroup;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
	}

	@Override
	public void onResume() {
		super.onResume();
	}


	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}

	public void setVisibility(int visibility) {

		// The null check turns calls made before onCreateView into no-ops.
		if (mViewGroup != null)
			mViewGroup.setVisibility(visibility);
	}

	public void show() {
		// Visibility is set before the animation starts, so the panel is on screen while it slides
		// up.
		setVisibility(View.VISIBLE);
		Animation animation = AnimationUtils.loadAnimation(getActivity(), R.anim.push_up);
		mViewPanel.startAnimation(animation);
	}

	public void hide() {
		Animation animation = AnimationUtils.loadAnimation(getActivity(), R.anim.push_down);
		// The listener is attached before the animation starts, so the root is hidden only after
		// the slide-out finishes.
		animation.setAnimationListener(this);
		mViewPanel.startAnimation(animation);
	}


     @Override
     public void onAnimationEnd(Animation animation) {
         setVisibility(View.INVISIBLE);
     }

     @Override
     public void onAnimationRepeat(Animation animation) {
     }

     @Override
     public void onAnimationStart(Animation animation) {
     }
}
