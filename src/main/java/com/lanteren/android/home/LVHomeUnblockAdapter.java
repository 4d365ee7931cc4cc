/*
 * Shows each Campaign as a list row with a thumbnail, a title and a subtitle. The adapter keeps
 * the list passed to its constructor, so addAll and clear change the caller's list. getView reuses
 * recycled rows through a ViewHolder stored as the row's tag.
 */
package com.lanteren.android.home;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.fenbenor.utils.log.Log;
import com.lanteren.android.R;
import com.lanteren.android.base.custom.LVTextView;
import com.lanteren.android.helper.LVMediaHelper;
import com.lanteren.android.webservices.data.Campaign;

import java.util.ArrayList;
import java.util.List;

public class LVHomeUnblockAdapter extends BaseAdapter {
	
	private LayoutInflater mInflater;
	private List<Campaign> mCampaigns = new ArrayList<Campaign>();
	private Context mContext;

	private static class ViewHolder {
		public ImageView thumb;
		public LVTextView title;
		public LVTextView context;
	}

	/**
	 * capaings must be non-null, since getCount reads its size directly.
	 */
	public LVHomeUnblockAdapter(Context context, List<Campaign> capaings) {
		mInflater = LayoutInflater.from(context);
		mContext = context;
		mCampaigns = capaings; 
	}
	
	/**
	 * Neither addAll nor clear calls notifyDataSetChanged, so the caller must call it for the list
	 * to redraw; a null argument is ignored.
	 */
	public void addAll(List<Campaign> capaings) {
		if (capaings != null) {
			mCampaigns.addAll(capaings);
		}
	}
	
	public void clear() {
		mCampaigns.clear();
	}
 
	@Override
	public int getCount() {
		return mCampaigns.size();
	}	

	@Override
	public Object getItem(int position) {
		return mCampaigns.get(position); 
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the id, so ids shift when items are added or removed.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
        if (convertView == null) {
        	convertView = mInflater.inflate(R.layout.unblock_content_list_item, parent, false);
        	holder = new ViewHolder();
        	holder.title = (LVTextView) convertView.findViewById(R.id.textView_title);
        	holder.context = (LVTextView) convertView.findViewById(R.id.textView_context);
        	holder.thumb = (ImageView) convertView.findViewById(R.id.imageView_thumb);
        	// The holder is stored as the tag so a recycled row skips the findViewById lookups.
        	convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        Campaign campaign = (Campaign) getItem(position);
        int width = (int) mContext.getResources().getDimension(R.dimen.homme_unblock_item_thumb_width);
        int height = (int) mContext.getResources().getDimension(R.dimen.homme_unblock_item_thumb_height);
        // The bitmap is fetched on the calling thread, with the thumb dimensions, on every bind of
        // the row.
        Bitmap thumb = LVMediaHelper.getBitmap(mContext, campaign.getImage_url(), width, height);
        if (thumb != null) {
        	holder.thumb.setImageBitmap(thumb);    	
        } else {
        	// Clearing the image keeps a recycled row from showing the previous campaign's
        	// thumbnail.
        	holder.thumb.setImageDrawable(null);
        	Log.v("image not found for "+campaign.getImage_url());
        }
        	
        holder.title.setText(campaign.getTitle());
        holder.context.setText(campaign.getSubtitle());
        return convertView;
	}

}
