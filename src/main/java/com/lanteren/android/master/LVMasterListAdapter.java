/*
 * Feeds a ListView with chapter rows from a list of Content, choosing one of four row layouts by
 * whether the item is a music player item and whether its position is even or odd. getItemViewType
 * picks the type, and getView inflates the matching layout once per recycled row, caching its
 * title and image views in a ViewHolder tag. Each bind then fills the title and a thumbnail. Rows
 * whose inflated view is an LVMasterMusicView also receive their position and Content, which sets
 * up that row's own player.
 */
package com.lanteren.android.master;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.fenbenor.utils.DeviceInfoHelper;
import com.lanteren.android.R;
import com.lanteren.android.base.custom.LVTextView;
import com.lanteren.android.helper.LVMediaHelper;
import com.lanteren.android.webservices.data.Content;

import java.util.ArrayList;
import java.util.List;

public class LVMasterListAdapter extends BaseAdapter
{
	private static final int TYPE_PAIRE = 0;
	private static final int TYPE_IMPAIRE = 1;
	private static final int TYPE_AUDIO_PAIRE = 2;
	private static final int TYPE_AUDIO_IMPAIRE = 3;
	
	/**
	 * After the constructor runs, this holds the caller's list itself, so addAll and clear change
	 * that list. Neither calls notifyDataSetChanged, so callers must do so afterwards for the list
	 * view to refresh.
	 */
	private List<Content> mContents = new ArrayList<Content>();
	private Context mContext;
	private LayoutInflater mInflater;

	public LVMasterListAdapter(Context context, List<Content> contents)
	{
		mInflater = LayoutInflater.from(context);
		mContext = context;
		mContents = contents;
	}

	/**
	 * Adds a new set of Contents to the List.
	 */
	public void addAll(List<Content> contents)
	{
		if (contents != null)
		{
			mContents.addAll(contents);
		}
	}

	/**
	 * Clear items
	 */
	public void clear()
	{
		mContents.clear();
	}

	@Override
	public int getCount()
	{
		return mContents.size();
	}

	@Override
	public Object getItem(int position)
	{
		return mContents.get(position);
	}

	@Override
	public long getItemId(int position)
	{
		// The position doubles as the id, so ids are not stable across inserts or removals.
		return position;
	}
	
	@Override
	public int getItemViewType(int position)
	{
		Content content = (Content)getItem(position);
		// Example: a music item at position 3 gives TYPE_AUDIO_IMPAIRE (3) and layout
		// master_list_item_4, while a plain item at position 4 gives TYPE_PAIRE (0) and
		// master_list_item_1.
		if(content.getType().endsWith("native_music_player"))
			return (position % 2 == 0 ? TYPE_AUDIO_PAIRE : TYPE_AUDIO_IMPAIRE);
		else
			return (position % 2 == 0 ? TYPE_PAIRE : TYPE_IMPAIRE);		
	}
	
	@Override
	public int getViewTypeCount()
	{
		// Must equal the number of distinct values getItemViewType returns, which are 0 to 3, so
		// recycled views are only handed back to rows of the same layout.
		return 4;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		ViewHolder holder = null;
		int type = getItemViewType(position);
		
		if (convertView == null)
		{
			switch (type)
			{
				case TYPE_PAIRE:
				{
					convertView = mInflater.inflate(R.layout.master_list_item_1, parent,false);
				}
				break;
				case TYPE_IMPAIRE:
				{
					convertView = mInflater.inflate(R.layout.master_list_item_2,parent, false);
				}
				break;
				case TYPE_AUDIO_PAIRE:
				{
					convertView = mInflater.inflate(R.layout.master_list_item_3, parent,	false);
					// The chapter index is set here on inflation and again on every bind below,
					// so a recycled music row takes the index of its current position.
					if(convertView instanceof LVMasterMusicView)
						((LVMasterMusicView)convertView).setChapterIndex(position);
					else
						Log.w(getClass().getName(), "Cannot set index of LvMasterMusicView, as is not View is different class type");
				}
				break;
				case TYPE_AUDIO_IMPAIRE:
				{
					convertView = mInflater.inflate(R.layout.master_list_item_4, parent,	false);
					if(convertView instanceof LVMasterMusicView)
						((LVMasterMusicView)convertView).setChapterIndex(position);
					else
						Log.w(getClass().getName(), "Cannot set index of LvMasterMusicView, as is not View is different class type");
				}
				break;
			}
			
			holder = new ViewHolder();
			holder.title = (LVTextView) convertView.findViewById(R.id.textView_chapter);
			holder.thumb = (ImageView) convertView.findViewById(R.id.imageView_chapter);
			convertView.setTag(holder);
		}
		else
		{
			holder = (ViewHolder) convertView.getTag();
		}
		
		Content content = (Content) getItem(position);
		
		// Each bind of a music row calls setContent, which replaces that row's player with one for
		// this item.
		if(convertView instanceof LVMasterMusicView)
		{
			((LVMasterMusicView)convertView).setChapterIndex(position);
			((LVMasterMusicView)convertView).setContent(content);
		}
		
		// A row whose layout has no chapter title view gets neither a title nor a thumbnail.
		if (holder.title != null)
		{
			// The thumbnail is requested at half the screen width and the theme image height.
			int imgWidth = (DeviceInfoHelper.getScreenWidth(mContext)/2);
			int imgHeight = (int)mContext.getResources().getDimension(R.dimen.theme_image_height);
			Bitmap bt = LVMediaHelper.getBitmap(mContext, content.getChapter_image_url(),imgWidth ,imgHeight);
			if(bt != null)
			{
				holder.thumb.setImageBitmap(bt);
			}
			else
			{
				// Clearing the image keeps a recycled row from still showing the previous item's
				// thumbnail.
				holder.thumb.setImageBitmap(null);
				com.fenbenor.utils.log.Log.v("image not found for "+content.getChapter_image_url());
			}
			holder.title.setText(content.getChapter_title());
		}
		return convertView;
	}
	
	/**
	 * Caches the row's title and image lookups and is stored as the row's tag, so recycled rows
	 * skip findViewById.
	 */
	private static class ViewHolder
	{
		public LVTextView title;
		public ImageView thumb;
	}

}
