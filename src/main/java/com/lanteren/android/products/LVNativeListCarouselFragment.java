/*
 * Shows one product as a page of a carousel: the inflated layout is filled from a Product passed
 * in the fragment arguments, along with a scale and a position. The thumbnail is taken from the
 * media helper's store at the product item size, and a download is queued when it is missing. Two
 * price labels are shown only when no network is available. cleanUp recycles the bitmap held by
 * the image view.
 */
package com.lanteren.android.products;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenbenor.utils.MSTVString;
import com.fenbenor.utils.NetworkHelper;
import com.fenbenor.utils.carousel.CarouselFragment;
import com.fenbenor.utils.carousel.CarouselLinearLayout;
import com.fenbenor.utils.log.Log;
import com.lanteren.android.R;
import com.lanteren.android.helper.LVMediaHelper;
import com.lanteren.android.sync.MediaDownloaderIntentService;
import com.lanteren.android.webservices.data.Product;

import java.io.Serializable;

public class LVNativeListCarouselFragment extends CarouselFragment
{

    /**
     * Assumes the drawable is a BitmapDrawable, as set by setImageBitmap in onCreateView. After
     * recycle the bitmap can no longer be drawn, so call this only once the view is off screen.
     */
    public void cleanUp()
    {
        if (photo != null && photo.getDrawable() != null)
        {

            Bitmap b = ((BitmapDrawable) photo.getDrawable()).getBitmap();
            b.recycle();
        }
    }

    private ViewGroup mMainView;
    private ImageView photo;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // With no container the fragment has no place in the layout, so it returns no view and
        // leaves mMainView and photo null.
        if (container == null)
        {
            return null;
        }

        // attachToRoot is false because the framework adds the returned view to the container
        // itself. carouselLayout is a field inherited from CarouselFragment.
        mMainView = (ViewGroup) inflater.inflate(R.layout.native_list_carousel_fragment, container, false);
        carouselLayout = (CarouselLinearLayout) mMainView.findViewById(R.id.carousel_layout);

        // Arguments must be set before the view is created. A missing "scale" or "pos" reads back
        // as 0, and a missing or non-Product "data" leaves the layout unfilled.
        float scale = getArguments().getFloat("scale");
        int position = getArguments().getInt("pos");
        // Set the Scale of the text views of this column
        carouselLayout.setScaleBoth(scale);

        // Get data
        Serializable data = getArguments().getSerializable("data");
        if (data != null)
        {
            if (data instanceof Product)
            {
                Product product = (Product) data;

                photo = (ImageView) mMainView.findViewById(R.id.product_image_view);
                TextView tvName = (TextView) mMainView.findViewById(R.id.product_name);
                TextView tvPrice = (TextView) mMainView.findViewById(R.id.product_price);
                TextView tvPriceRemark = (TextView) mMainView.findViewById(R.id.product_price_remark);
                TextView tvPriceStart = (TextView) mMainView.findViewById(R.id.product_price_start);

                // Stores the carousel position on the image view, so code holding only the view
                // can tell which page it belongs to.
                photo.setTag(position);

                // load here
                int width = (int) getResources().getDimension(R.dimen.product_item_width);
                int height = (int) getResources().getDimension(R.dimen.product_item_height);

                // Requested at the item dimensions in pixels. A null result means no usable
                // bitmap, so this view stays empty and the download is only queued for later.
                Bitmap bt = LVMediaHelper.getBitmap(getActivity(), product.getThumbnailUrl(), width, height);

                if (bt != null)
                {
                    photo.setImageBitmap(bt);
                }
                else
                {
                    Log.v("image not found for " + product.getThumbnailUrl());
                    MediaDownloaderIntentService.downloadPhoto(getActivity(), product.getThumbnailUrl());
                }

                tvName.setText(MSTVString.upperCaseString(getActivity(), product.getName()));
                tvPrice.setText(product.getPrice());

                // Offline, the "start" and remark labels appear beside the price. Online, both are
                // removed from the layout with GONE.
                if (!NetworkHelper.isNetworkAvailable(getActivity()))
                {
                    tvPriceStart.setVisibility(View.VISIBLE);
                    tvPriceRemark.setVisibility(View.VISIBLE);
                }
                else
                {
                    tvPriceStart.setVisibility(View.GONE);
                    tvPriceRemark.setVisibility(View.GONE);
                }
            }
        }
        return mMainView;
    }

    @Override
    public void onDestroyView()
    {
        super.onDestroyView();
    }
}
