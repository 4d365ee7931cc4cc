/*
 * Lists shipping articles from LVDataManager in an expandable list inside a dialog, with one group
 * per article: the title is the header and the article's HTML content is the single child. If the
 * popup was built with an article found in that list, the matching group opens one second after
 * the view is created. Each group that opens or closes sends events to both PrimoHelper and
 * TealiumUtils. The adapter keeps the most recently opened group that is still open, so dismiss
 * can report a close event for it. The dialog title is the campaign's call-for-inquiry text.
 */
package com.lanteren.android.dialog;

import android.animation.LayoutTransition;
import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenbenor.utils.DeviceInfoHelper;
import com.lanteren.android.R;
import com.lanteren.android.base.LVBaseDialogFragment;
import com.lanteren.android.helper.LVDataManager;
import com.lanteren.android.tracking.AdditionalParameters;
import com.lanteren.android.tracking.ArticleInfoTagHelper;
import com.lanteren.android.tracking.PrimoHelper;
import com.lanteren.android.tracking.TrackingParameters;
import com.lanteren.android.webservices.data.ArticleInfo;
import com.lanteren.tealium.TealiumUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class LVShippingInfoPopup extends LVBaseDialogFragment {

    public static LVShippingInfoPopup newInstance(ArticleInfo pArticle) {

        // Uses an empty SKU and null tracking parameters.
        return newInstance(pArticle,"",null);    
    }
    public static LVShippingInfoPopup newInstance(ArticleInfo pArticle, String pSku, AdditionalParameters pParameters) {


        LVShippingInfoPopup frag = new LVShippingInfoPopup();
        // These are plain fields, not arguments, so after recreation mArticle is null and no group
        // opens on its own.
        frag.mArticle = pArticle;
        frag.sku = pSku;
        frag.mParameters = pParameters;

        return frag;
    }

    private View mRootView;

    private ExpandableListView mExpandableListView;
    private Button mDismissBtn;
    private ImageButton mCloseBtn;
    private TextView mTitle;
    private Context mContext;
    private ArticleInfo mArticle;

    private String sku;

    private AdditionalParameters mParameters;

    ShippingExpandableAdapter adapter ;

    private int groupToExpand = -1;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        mContext = activity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, R.style.LV_Widget_Styled_Tuto);		
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        mRootView = inflater.inflate(R.layout.shipping_info_popup, container,
                false);

        mCloseBtn =	(ImageButton)mRootView.findViewById(R.id.button_close);
        mDismissBtn =	(Button)mRootView.findViewById(R.id.button_dismiss);

        OnClickListener clickListener = new OnClickListener() {

            @Override
            public void onClick(View v) { 
                dismiss();
            }
        };

        mCloseBtn.setOnClickListener(clickListener);
        mDismissBtn.setOnClickListener(clickListener);

        DeviceInfoHelper.onTablet(getActivity());

        mExpandableListView = (ExpandableListView)mRootView.findViewById(R.id.expandableListView);
        // LayoutTransition needs API level 11; on older devices, groups open and close without
        // animation.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            mExpandableListView.setLayoutTransition(new LayoutTransition());        	
        }

        mTitle = (TextView)mRootView.findViewById(R.id.shipping_title);

        String title = LVDataManager.getCampaigns(mContext).getCall_for_inquiry();

        mTitle.setText(title);

        // The listeners and the adapter share this one list, so a group position is always an
        // index into it.
        final List<ArticleInfo> shippingInfos = LVDataManager.getShippingInfos(getActivity());

        adapter = new ShippingExpandableAdapter(mContext, shippingInfos);

        mExpandableListView.setAdapter(adapter);

        mExpandableListView.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {

            @Override
            public void onGroupExpand(int groupPosition) {

                PrimoHelper.trackEvent(mContext, ArticleInfoTagHelper.getOpenTag(shippingInfos.get(groupPosition)), TrackingParameters.getInstance(mContext).getJsonObject(mParameters));
                TealiumUtils.trackEvent("ProductSheet", ArticleInfoTagHelper.getTealiumTag(shippingInfos.get(groupPosition)));
            }
        });	

        mExpandableListView.setOnGroupCollapseListener(new ExpandableListView.OnGroupCollapseListener() {

            @Override
            public void onGroupCollapse(int groupPosition) {
                // Each open and close event sends a tag for the same article to both trackers;
                // only the Primo call carries mParameters.
                PrimoHelper.trackEvent(mContext, ArticleInfoTagHelper.getCloseTag(shippingInfos.get(groupPosition)), TrackingParameters.getInstance(mContext).getJsonObject(mParameters));
                TealiumUtils.trackEvent("ProductSheet", ArticleInfoTagHelper.getTealiumTag(shippingInfos.get(groupPosition)));
            }
        });

        if (mArticle != null) {


            // indexOf matches with equals, and returns -1 when the article is not in the list, in
            // which case nothing opens.
            final int currentIndex = shippingInfos.indexOf(mArticle);

            if (currentIndex >= 0) {
                // Expands the group after one second so the layout transition can play. The
                // runnable does nothing if the popup is closed first.
                getActivity().getWindow().getDecorView().getHandler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (getDialog() != null && getDialog().isShowing()) {
                            mExpandableListView.expandGroup(currentIndex);
                        }
                    }
                }, 1000);
            }
        }

        return mRootView;
    }

    @Override
    public void dismiss() {
        // This runs only when dismiss() is called, as the buttons do; a back key press closes the
        // dialog without this close event.
        super.dismiss();
        ArticleInfo expanded = adapter.getExpandedArticleInfo();
        if (expanded != null)
            PrimoHelper.trackEvent(getActivity(), ArticleInfoTagHelper.getCloseTag(expanded), TrackingParameters.getInstance(getActivity()).getJsonObject());	
    }

    /**
     * An inner class, so it can reach the fragment; each group has one child, and both are read by
     * position.
     */
    public class ShippingExpandableAdapter extends BaseExpandableListAdapter {


        Context mContext;
        private ArrayList<String> mListDataHeader;
        private HashMap<String, ArticleInfo> mListDataChild;
        /**
         * Copied from shippingInfos, so later changes to that list do not reach the adapter.
         */
        private ArrayList<ArticleInfo> mListDataArticles;

        // -1 means no group is expanded
        private int mExpandedGroup = -1;
        /**
         * Open groups in the order they were opened; the last entry is the one mExpandedGroup
         * points to.
         */
        private ArrayList<Integer> mExpandedGroups = new ArrayList<Integer>();

        public ShippingExpandableAdapter(Context context,  List<ArticleInfo> shippingInfos) {
            this.mContext = context;
            ArrayList<String> listDataHeader = new ArrayList<String> ();
            HashMap<String, ArticleInfo> listDataChild = new HashMap<String, ArticleInfo>();
            // Titles are used as map keys; content is read by position from mListDataArticles,
            // so articles with the same title keep their own content.
            for (ArticleInfo articleInfo: shippingInfos) {
                String articleTitle = articleInfo.getTitle();
                listDataHeader.add(articleTitle);
                listDataChild.put(articleTitle, articleInfo);
            }

            this.mListDataHeader = listDataHeader;
            this.mListDataChild = listDataChild;
            this.mListDataArticles = new ArrayList<ArticleInfo>(shippingInfos);


        }

        /**
         * Returns null when no group is expanded. It only tracks the last opened group still open, so
         * with several groups open it may not be the only one.
         */
        public ArticleInfo getExpandedArticleInfo() {
            ArticleInfo result = null;
            if (mExpandedGroup > -1) {
                result = mListDataArticles.get(mExpandedGroup);
            }
            return result;
        }

        @Override
        public int getGroupCount() {
            return this.mListDataHeader.size();
        }

        @Override
        public String getGroup(int groupPosition) {
            return this.mListDataHeader.get(groupPosition);
        }


        @Override
        public long getGroupId(int groupPosition) {
            // Ids are just positions and hasStableIds returns false, so the list does not treat
            // ids as identity.
            return groupPosition;
        }

        GroupViewHolder groupViewHolder;

        public final class GroupViewHolder{
            TextView textView;
            ImageView imageView;
        }

        @Override
        public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
            if (convertView == null) {
                LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

                // Inflating with a null parent drops the root's layout_ attributes from the XML.
                convertView = inflater.inflate(R.layout.native_product_article_popup,null);

                groupViewHolder = new GroupViewHolder();
                groupViewHolder.textView = (TextView) convertView.findViewById(R.id.textView);
                groupViewHolder.imageView = (ImageView)convertView.findViewById(R.id.imageView);
                convertView.setTag(groupViewHolder);
            }
            else {
                // Recycled rows reuse the holder stored in their tag, which avoids looking up the
                // views again.
                groupViewHolder = (GroupViewHolder)convertView.getTag();
            }
            groupViewHolder.textView.setText(mListDataHeader.get(groupPosition));
            ExpandableListView eLV = (ExpandableListView) parent;
            // The arrow is set from the list's live state, which is why the expand and collapse
            // callbacks call notifyDataSetChanged.
            if (eLV.isGroupExpanded(groupPosition)){
                groupViewHolder.imageView.setImageResource(R.drawable.arrow_up_gray);
            }
            else{
                groupViewHolder.imageView.setImageResource(R.drawable.arrow_down_gray);
            }
            return convertView;
        }

        @Override
        public int getChildrenCount(int groupPosition) {
            // Every group has exactly one child: the article itself.
            return 1;
        }

        @Override
        public ArticleInfo getChild(int groupPosition, int childPosition) {
            // childPosition is ignored because the single child is the group's own article.
            return mListDataArticles.get(groupPosition);
        }

        @Override
        public long getChildId(int groupPosition, int childPosition) {
            return childPosition;
        }

        @Override
        public int getChildTypeCount() {
            return 1;
        }

        @Override
        public int getChildType(int groupPosition, int childPosition) {
            return 0;
        }

        @Override
        public View getChildView(int groupPosition, int childPosition, boolean isLastChild,
                                 View convertView, ViewGroup parent) {

            ArticleInfo childText = (ArticleInfo) getChild(groupPosition, childPosition);

            if (convertView == null) {
                LayoutInflater infalInflater = (LayoutInflater) this.mContext
                        .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                convertView = infalInflater.inflate(R.layout.shipping_info_popup_childitem, parent, false);
                childViewHolder = new ChildViewHolder();
                childViewHolder.textView = (TextView) convertView.findViewById(R.id.textView);
                convertView.setTag(childViewHolder);

            }
            else {
                childViewHolder = (ChildViewHolder) convertView.getTag();
            }

            // getContent() must not return null here, or the replace calls fail.
            String content = childText.getContent();
            content = content.replace("<br/>", "<br/><br/>");
            // Example: "a<br/>b" becomes "a<br/><br/>b"; "a<br/><br/>b" becomes four breaks, then
            // two. Only the exact form "<br/>" is changed; "<br>" and "<br />" are left alone.
            content = content.replace("<br/><br/><br/><br/>", "<br/><br/>");
            System.out.println(content);

            childViewHolder.textView.setText(Html
                    .fromHtml(content));
            return convertView;
        }

        ChildViewHolder childViewHolder;

        public final class ChildViewHolder{
            TextView textView;

        }
        @Override
        public boolean isChildSelectable(int groupPosition, int childPosition) {
            // Children cannot be selected, so tapping the content does nothing.
            return false;
        }

        @Override
        public boolean hasStableIds() {
            return false;
        }

        @Override
        public void onGroupCollapsed(int groupPosition) {
            // A collapse moves tracking to the last group still open, if any.
            mExpandedGroups.remove(Integer.valueOf(groupPosition));
            // Example: opening groups 0, 2 and 1 gives [0, 2, 1]; closing 1 leaves [0, 2], so
            // group 2 becomes the tracked group, and closing both gives -1.
            mExpandedGroup = mExpandedGroups.isEmpty() ? -1 : mExpandedGroups.get(mExpandedGroups.size() - 1);
            notifyDataSetChanged();
        }

        @Override
        public void onGroupExpanded(int groupPosition) {
            mExpandedGroups.add(groupPosition);
            mExpandedGroup = groupPosition;
            // The redraw updates the arrow icons through getGroupView.
            notifyDataSetChanged();
        }
    }

}
