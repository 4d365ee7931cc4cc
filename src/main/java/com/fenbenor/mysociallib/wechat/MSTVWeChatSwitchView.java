/*
 * Dialog offering a moment button and a friend button, which reports the tapped one to a listener
 * as a WeChat scene id. Both constructors load the same layout and wire the buttons, so the
 * listener and button images can be set right after construction. A tap first dismisses the
 * dialog, then maps the moment button to the timeline scene and any other view to the session
 * scene.
 */
package com.fenbenor.mysociallib.wechat;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.fenbenor.mysociallib.R;
import com.tencent.mm.sdk.openapi.SendMessageToWX;

public class MSTVWeChatSwitchView extends Dialog {

	private ImageView mImgFriend;
	private ImageView mImgMoment;

	private MSTVWeChatSwitchViewListener mListener;

	// Custom call back interface
	public interface MSTVWeChatSwitchViewListener {
		public void selectScene(int sceneId);
	}

	public MSTVWeChatSwitchView(Context context) {
		super(context);
		loadView();
	}

	public MSTVWeChatSwitchView(Context context, int theme) {
		super(context, theme);
		loadView();
	}

	@Override
	public void onStop() {
		super.onStop();
	}

	// load buttons
	private void loadView() {
		setContentView(R.layout.mysocial_wechat_popup);

		mImgMoment = (ImageView) findViewById(R.id.logo_moment);
		mImgFriend = (ImageView) findViewById(R.id.logo_friend);

		mImgMoment.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The dialog closes before the listener runs.
				dismiss();
				selectAction(v);
			}
		});

		mImgFriend.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dismiss();
				selectAction(v);
			}
		});

	}

	// go call back
	private void selectAction(View v) {
		// The scene is chosen by which view was clicked: the moment button gives timeline, so the
		// friend button falls to session.
		int sceneInt = v.equals(mImgMoment) ? SendMessageToWX.Req.WXSceneTimeline
				: SendMessageToWX.Req.WXSceneSession;
		// call back to Listener
		if (mListener != null) {
			mListener.selectScene(sceneInt);
		}
	}

	/*
	 * for custom set and get
	 */
	public void setListener(MSTVWeChatSwitchViewListener listener) {
		this.mListener = listener;
	}

	public MSTVWeChatSwitchViewListener getListener() {
		return mListener;
	}

	/*
	 * custom the button images
	 */
	public void customLeftButton(Bitmap bm) {
		// "Left" is the moment button and "right" the friend button; a null bitmap keeps the
		// layout image.
		if (mImgMoment != null) {
			if (bm != null) {
				mImgMoment.setImageBitmap(bm);
			}
		}
	}

	public void customRightButton(Bitmap bm) {
		if (mImgFriend != null) {
			if (bm != null) {
				mImgFriend.setImageBitmap(bm);
			}
		}
	}

}
