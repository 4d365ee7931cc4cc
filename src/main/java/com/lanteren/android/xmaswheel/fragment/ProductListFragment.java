/*
 * Shows a women's and a men's product grid, taken from the first two lists of a Content, beside an
 * eight-window wheel. A double tap on a tile places or removes that product in a wheel slot, and a
 * single tap opens the product sheet. The selection lives in the SelectedProductsAdapter supplied
 * by the host through FragListener. The fragment registers with the adapter in onActivityCreated
 * and reacts through productAdded, productRemoved and productsChanged by toggling tile marks and
 * redrawing wheel windows. useSlot is the shared target slot, moved by wheel rotation and by taps,
 * and setup needs the view created and the listener attached.
 */
package com.lanteren.android.xmaswheel.fragment;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import androidx.fragment.app.Fragment;
import androidx.gridlayout.widget.GridLayout;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.crashlytics.android.Crashlytics;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;
import com.lanteren.android.R;
import com.lanteren.android.products.LVNativeProductActivity;
import com.lanteren.android.webservices.data.Content;
import com.lanteren.android.webservices.data.Dispatch;
import com.lanteren.android.webservices.data.Product;
import com.lanteren.android.xmaswheel.SelectedProductsAdapter;
import com.lanteren.android.xmaswheel.SelectedProductsAdapter.SelectedProduct;
import com.lanteren.android.xmaswheel.view.XmasWheelView;
import com.lanteren.android.xmaswheel.view.XmasWheelView.OnRemoveClicked;
import com.lanteren.android.xmaswheel.view.XmasWheelView.RotateListener;
import com.lanteren.tealium.TealiumUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ProductListFragment extends Fragment implements SelectedProductsAdapter.Listener {
	/**
	 * Host activity contract; onAttach picks it up only when the context implements it, and only
	 * the back and done handlers check it for null.
	 */
	public interface FragListener {
		void onBackPressed();
		SelectedProductsAdapter getAdapter();
	}
	
	private FragListener listener;
	private ScrollView scroll;
	private GridLayout menGridLayout;
	private GridLayout womenGridLayout;
	private View back;
	private TextView womenTextView;
	private TextView menTextView;
	private View done;
	private SlidingUpPanelLayout slidingUpPanelLayout;
	private XmasWheelView wheelView;
	private TextView currentPosition;
	private View instructions;
	/**
	 * Placeholder image per wheel window for an empty slot; it has eight entries, indexed by
	 * window.
	 */
	private int[] numberDrawables;
	/**
	 * Zero-based wheel slot the next double-tapped product goes into; -1 means no slot, and the
	 * add is skipped.
	 */
	private int useSlot;
	/**
	 * Original left, top, right and bottom padding of mainContent, so the bottom can be rebuilt as
	 * original plus panel height instead of growing on each call.
	 */
	private int[] padding=new int[4];
	public enum Gender {MEN, WOMEN};
	private View mainContent;
	private View wheelContainer;
	/**
	 * Products past the eighth tile of each grid, held until the "more" tile is tapped.
	 */
	private List<Product> menAdditionalProducts=new ArrayList<Product>();
	private List<Product> womenAdditionalProducts=new ArrayList<Product>();
	
	 @Override
	 public void productAdded(SelectedProduct product) {
		 GridLayout layout;
		 if (product.getGender()== Gender.MEN) {
			 layout=menGridLayout;
		 } else {
			 layout=womenGridLayout;
		 }
		 // Finds the tile whose tag equals the product reference (tags are set in
		 // addProductToGrid) and shows its added mark, stopping at the first match.
		 for (int i=0; i<layout.getChildCount(); i++)  {
			 View v =layout.getChildAt(i);

             // Each branch logs a warning naming the first null value found among view, tag,
             // product and reference.
             Exception e = null;
             if(v == null){
                 Log.w("XMAS_WHEEL", "v==null");
                 e = new Exception("v==null");
             } else if(v.getTag() == null){
                 Log.w("XMAS_WHEEL", "v.getTag()");
                 e = new Exception("v.getTag()");
             } else if(product.getProduct() == null){
                 Log.w("XMAS_WHEEL", "product.getProduct()==null");
                 e = new Exception("product.getProduct()==null");
             } else if(product.getProduct().getReference() == null){
                 Log.w("XMAS_WHEEL", "product.getProduct().getReference()==null");
                 e = new Exception("product.getProduct().getReference()==null");
             }

			 // Tiles with no tag are skipped before equals is called on the tag.
			 if ( v.getTag()!=null && v.getTag().equals(product.getProduct().getReference()) ) {
				 View isAdded=v.findViewById(R.id.added);
				 if (isAdded!=null) {
					 isAdded.setVisibility(View.VISIBLE);
					 return;
				 }
			 }
		 }
	 }

	 @Override
	 public void productRemoved(SelectedProduct product) {
		 GridLayout layout;
		 if (product.getGender()== Gender.MEN) {
			 layout=menGridLayout;
		 } else {
			 layout=womenGridLayout;
		 }
		 for (int i=0; i<layout.getChildCount(); i++)  {
			 View v =layout.getChildAt(i);

             Exception e = null;
             if(v == null){
                 Log.w("XMAS_WHEEL", "v==null");
                 e = new Exception("v==null");
             } else if(v.getTag() == null){
                 Log.w("XMAS_WHEEL", "v.getTag()");
                 e = new Exception("v.getTag()");
             } else if(product.getProduct() == null){
                 Log.w("XMAS_WHEEL", "product.getProduct()==null");
                 e = new Exception("product.getProduct()==null");
             } else if(product.getProduct().getReference() == null){
                 Log.w("XMAS_WHEEL", "product.getProduct().getReference()==null");
                 e = new Exception("product.getProduct().getReference()==null");
             }
             if(e!=null){
                 Crashlytics.logException(e);
             }

			 // INVISIBLE rather than GONE keeps the tile's layout unchanged when the mark is
			 // hidden.
			 if ( v.getTag()!=null && v.getTag().equals(product.getProduct().getReference()) ) {
				 View isAdded=v.findViewById(R.id.added);
				 if (isAdded!=null) {
					 isAdded.setVisibility(View.INVISIBLE);
					 return;
				 }
			 }
		 }
	 }

	 @Override
	 public void productsChanged() {
		 // With any product selected, the bottom padding grows by the panel height so the last
		 // grid row stays visible above the collapsed panel; the empty case is handled in setup.
		 if (listener.getAdapter().getSize()>0) {
			 mainContent.setPadding(padding[0], padding[1], padding[2], padding[3]+slidingUpPanelLayout.getPanelHeight());
		 }
		 // Redraws every window from the adapter: an empty slot shows its number and hides its
		 // remove button, a filled one shows the product bitmap and the button.
		 for (int i=0; i<wheelView.getNumberOfWindows(); i++) {
			 SelectedProduct selectedProduct=listener.getAdapter().getProductByWheelInd(i);
			 if (selectedProduct==null) {
				 wheelView.setImageAtWindow(i, numberDrawables[i]);
				 wheelView.setRemovebuttonAtWindowVisibility(i, View.INVISIBLE);
			 } else {
				 wheelView.setImageAtWindow(i, SelectedProductsAdapter.getProductBitmap(getActivity(), selectedProduct.getProduct()));
				 wheelView.setRemovebuttonAtWindowVisibility(i, View.VISIBLE);
			 }
		 }
	 }

	public void goBack() {
		// The panel is hidden before control goes back to the host.
		slidingUpPanelLayout.setPanelState(SlidingUpPanelLayout.PanelState.HIDDEN);
		listener.onBackPressed();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View v=inflater.inflate(R.layout.xmas_wheel_product_list, container, false);
		womenTextView=(TextView)v.findViewById(R.id.women_title);
		menTextView=(TextView)v.findViewById(R.id.men_title);
		mainContent =v.findViewById(R.id.main_content);
		wheelContainer=v.findViewById(R.id.wheel_container);
		
		padding[0]= mainContent.getPaddingLeft();
		padding[1]= mainContent.getPaddingTop();
		padding[2]= mainContent.getPaddingRight();
		padding[3]= mainContent.getPaddingBottom();
		
		instructions=v.findViewById(R.id.wheel_product_list_instructions);
		done=v.findViewById(R.id.done);
		// The inflated root is itself the sliding panel layout.
		slidingUpPanelLayout=(SlidingUpPanelLayout)v;
		currentPosition=(TextView)v.findViewById(R.id.current_position);
		wheelView=(XmasWheelView)v.findViewById(R.id.xmas_wheel_view);
		wheelView.rotateListener=new RotateListener() {
			// Only the first rotation callback grows the panel to the wheel's top padding plus the
			// amount the wheel extends off screen, so the whole wheel fits in the panel.
			boolean isFirst=true;
			@Override
			public void onRotatePosition(int i) {
				if (isFirst) {
					int offScreenBy = wheelView.getOffScreenAmount();
					if (offScreenBy>0) {
						slidingUpPanelLayout.setPanelHeight(wheelView.getPaddingTop()+offScreenBy);
					}
					isFirst=false;
				}
				// Rotation positions are one-based: position 3 shows "3/8" and sets useSlot to 2.
				currentPosition.setText(i+ "/8");
				useSlot = i-1;
			}
		};
		scroll=(ScrollView)v.findViewById(R.id.scroll);
		menGridLayout=(GridLayout)v.findViewById(R.id.men_grid);
		womenGridLayout=(GridLayout)v.findViewById(R.id.women_grid);
		back=v.findViewById(R.id.back);
		back.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (listener!=null) {
					goBack();
				}
			}
		});
		done.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (listener!=null) {
					goBack();
				}
			}
		});
		numberDrawables=new int[]{
				R.drawable.wheelplace1,
				R.drawable.wheelplace2,
				R.drawable.wheelplace3,
				R.drawable.wheelplace4,
				R.drawable.wheelplace5,
				R.drawable.wheelplace6,
				R.drawable.wheelplace7,
				R.drawable.wheelplace8,
		};
		// At creation every window shows its number until productsChanged runs.
		for (int i=0; i<wheelView.getNumberOfWindows(); i++) {
			wheelView.setImageAtWindow(i, numberDrawables[i]);
		}
		wheelView.onRemoveClicked=new OnRemoveClicked() {
			@Override
			public void onClicked(int ind) {
				// The selected product is read before removal so its reference, category and price
				// can still be tracked; removeProduct then drives the adapter callbacks that
				// redraw the wheel and clear the tile mark.
				SelectedProduct selectedProduct = listener.getAdapter().getProductByWheelInd(ind);
				listener.getAdapter().removeProduct(ind);

				//Tealium
				HashMap<String, String> map = new HashMap<String, String>();
				map.put("product_sku", selectedProduct.getProduct().getReference());
				map.put("product_category", selectedProduct.getProduct().getCategory());
				map.put("product_price", selectedProduct.getProduct().getPrice());
				TealiumUtils.trackEvent("Campaign/WhishWheel", "DeleteItem/WhishWheel", map);


			}
		};
		return v;
	}
	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		if (context instanceof FragListener) {
			listener=(FragListener)context;
		}
	}
	@Override
	public void onDetach() {
		super.onDetach();
		listener=null;
	}
	
	/**
	 * Sets a tile's height to its width after each layout change, then posts a relayout so the new
	 * params apply outside the current layout pass.
	 */
	private View.OnLayoutChangeListener toSquare=new View.OnLayoutChangeListener() {
		@Override
		public void onLayoutChange(final View v, int arg1, int arg2, int arg3, int arg4, int arg5, int arg6, int arg7, int arg8) {
			ViewGroup.LayoutParams params = v.getLayoutParams();
			params.height=v.getWidth();
			v.setLayoutParams(params);
			new Handler().post(new Runnable() {
				@Override
				public void run() {
					 v.invalidate();
					 v.requestLayout();
					 v.invalidate();
				}
			});
		}
	};
	
	private void addProductToGrid(final GridLayout gridLayout, final Dispatch dispatch, final Product product, final Gender gender) {
		View v=getActivity().getLayoutInflater().inflate(R.layout.xmas_wheel_product, gridLayout, false);

		// The reference tag is what productAdded and productRemoved match on, and the added mark
		// starts from the adapter's current selection.
		v.setTag(product.getReference());
		View isAdded = v.findViewById(R.id.added);

		SelectedProduct selectedProduct=listener.getAdapter().getProductByReference(product.getReference());

		if (selectedProduct == null) {
			isAdded.setVisibility(View.INVISIBLE);
		} else {
			isAdded.setVisibility(View.VISIBLE);
		}
		
		ImageView imageView=(ImageView)v.findViewById(R.id.image);
		
		imageView.setImageBitmap(SelectedProductsAdapter.getProductBitmap(getActivity(), product));
		v.addOnLayoutChangeListener(toSquare);
		v.setOnClickListener(new View.OnClickListener() {
		    // Click state kept per tile: a press within 250 ms of the previous press on the same
		    // tile counts as a double press.
		    public long lastPressTime;
		    public boolean mHasDoubleClicked;
		    public long DOUBLE_PRESS_INTERVAL=250;

		    @Override
			public void onClick(View v) {
                long pressTime = System.currentTimeMillis();
                boolean added = false;
                // Presses at 1000 and 1200 ms differ by 200, which is at most 250, so the second
                // press toggles the product instead of opening it.
                if ( pressTime - lastPressTime <= DOUBLE_PRESS_INTERVAL ) {
		    		SelectedProduct selectedProduct=listener.getAdapter().getProductByReference(product.getReference());
		    		if (selectedProduct!=null) {
		    			listener.getAdapter().removeProduct(product);
		    		} else {
		    			// A product already in the target slot is removed first, so the new one
		    			// replaces it.
		    			if (useSlot!=-1) {
		    				SelectedProduct tmpSelectedProduct=listener.getAdapter().getProductByWheelInd(useSlot);
		    				if (tmpSelectedProduct!=null) {
		    					listener.getAdapter().removeProduct(useSlot);
		    				}
		    				
		    				listener.getAdapter().addProduct(new SelectedProduct(product, useSlot, gender));
                            added = true;
		    			}
		    			// The next slot is searched from the current one; with none left the
		    			// fragment goes back, otherwise the wheel turns to the slot and the panel
		    			// collapses to show it.
		    			useSlot=listener.getAdapter().getNextAvailableSlot(useSlot);
		    			
		    			if (useSlot==-1) {
		    				goBack();
		    			} else {
		    				wheelView.rotateTo(useSlot);
		    				slidingUpPanelLayout.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
		    			}
		    		}
		    		
		    		HashMap<String, String> map = new HashMap<String, String>();
					map.put("product_sku",product.getReference());
					map.put("product_category",product.getCategory());
					map.put("product_price", product.getPrice());
                    // The event name follows the added flag set in the add branch.
                    TealiumUtils.trackEvent("Campaign/WhishWheel", added?"AddToWhishList/WhishWheel":"RemoveToWhishList/WhishWheel",map);

                    // Tells the delayed message from the first press that a double press happened,
                    // so the product sheet is not opened.
                    mHasDoubleClicked = true;
                } else {
                    mHasDoubleClicked = false;
                    // A single press opens the product sheet only after 250 ms pass with no second
                    // press: a lone press at 1000 ms opens it at about 1250 ms.
                    Handler myHandler = new Handler() {
                        public void handleMessage(Message m) {
                            if (!mHasDoubleClicked) {
                                LVNativeProductActivity.start(getActivity(), product, dispatch, true);
								//Product sheet
                                HashMap<String, String> map = new HashMap<String, String>();
                                map.put("product_sku",product.getReference());
                                map.put("product_category",product.getCategory());
                                map.put("product_price", product.getPrice());
                                TealiumUtils.trackEvent("Campaign/WhishWheel", "GotoProductSheet/WhishWheel",map);
                            }
                        }
                    };
                    // Post a message and delay its execution for x amount of ms
                    Message m = new Message();
		    		myHandler.sendMessageDelayed(m, DOUBLE_PRESS_INTERVAL);
                }
		    	// Updated on every press, so the next press is timed against this one.
		    	lastPressTime = pressTime;
			}
		});
		gridLayout.addView(v);
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Registers for selection callbacks; this dereferences listener, so the host must
		// implement FragListener.
		listener.getAdapter().addListener(this);
	}
	
	/**
	 * Rebuilds one grid: the first eight products become tiles and the rest are stored, e.g.
	 * eleven products give eight tiles, a "more" tile and three stored products.
	 */
	private void loadDispatch(final Gender gender, final Dispatch dispatch) {
		List<Product> additionalProducts;
		GridLayout gridLayout;
		switch (gender) {
			case MEN: gridLayout=menGridLayout; additionalProducts=menAdditionalProducts; break;
			case WOMEN: gridLayout=womenGridLayout; additionalProducts=womenAdditionalProducts; break;
			// Not reachable with the two Gender values; the null grid and list would then be
			// dereferenced below.
			default: additionalProducts=null; gridLayout=null; break;
		}
		gridLayout.removeAllViews();
		additionalProducts.clear();
		
		for (final Product product : dispatch.getProducts()) {
			// The grid was just cleared, so the child count is the number of tiles added so far in
			// this loop.
			if (gridLayout.getChildCount()<8) {
				addProductToGrid(gridLayout, dispatch, product, gender);
			} else {
				additionalProducts.add(product);
			}
		}
		
		if (!additionalProducts.isEmpty()) {
			final View v=getActivity().getLayoutInflater().inflate(R.layout.xmas_wheel_product, gridLayout, false);
			final GridLayout layout=gridLayout;
			final List<Product> list=additionalProducts;
			// The "more" tile removes itself and appends every stored product, emptying the list
			// through remove(0) so the products are not added twice.
			v.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View x) {
					TealiumUtils.trackEvent("Campaign/WhishWheel", "ExpandProductList/WhishWheel");
					layout.removeView(v);
					while (list.size()>0) {
						addProductToGrid(layout, dispatch, list.remove(0), gender);
					}
					// Relayout is posted so the tiles added in this click are measured on the next
					// pass.
					new Handler().post(new Runnable() {
						@Override
						public void run() {
							 layout.invalidate();
							 layout.requestLayout();
							 layout.invalidate();
						}
					});
				}
			});
			((ImageView)v.findViewById(R.id.image)).setImageResource(R.drawable.wheelmoreproducts);
			v.addOnLayoutChangeListener(toSquare);
			gridLayout.addView(v);
		}
	}
	
	/**
	 * Set only until the end of the first setup call, so the instructions fade and the initial
	 * marks run once.
	 */
	private boolean isFirst=true;
	public void setup(Content content) {
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("content_id", "Campaign/Christmas2015");
        TealiumUtils.trackPage(getActivity(),"LVPass/CampaignContent/WhishWheel", "Campaign", map);

		List<Dispatch> dispatches=content.getLists();
		// Index 0 is the women's list and index 1 the men's, so content must hold at least two
		// lists.
		Dispatch womenDispatch=dispatches.get(0);
		Dispatch menDispatch=dispatches.get(1);
		useSlot=listener.getAdapter().getNextAvailableSlot();
		
		if (listener.getAdapter().getSize()>0) {
			slidingUpPanelLayout.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
			mainContent.setPadding(padding[0], padding[1], padding[2], padding[3]+slidingUpPanelLayout.getPanelHeight());
		} else {
			slidingUpPanelLayout.setPanelState(SlidingUpPanelLayout.PanelState.HIDDEN);
			mainContent.setPadding(padding[0], padding[1], padding[2], padding[3]);
		}
		// With all eight slots filled, the wheel is pointed at slot 0.
		if (listener.getAdapter().getSize()==8) {
			useSlot=0;
		}
		wheelView.rotateTo(useSlot);
		scroll.smoothScrollTo(0, 0);
		
		womenTextView.setText(womenDispatch.getTitle());
		menTextView.setText(menDispatch.getTitle());
		
		loadDispatch(Gender.WOMEN, womenDispatch);
		loadDispatch(Gender.MEN, menDispatch);
		// After one second the instructions fade over 3.5 seconds and are then removed from
		// layout; already selected products get their tile marks and the wheel is drawn. Later
		// calls rely on addProductToGrid reading the adapter for marks.
		if (isFirst) {
			new Handler().postDelayed(new Runnable() {
				@Override
				public void run() {
					instructions.animate().alpha(0).setDuration(3500).setListener(new AnimatorListenerAdapter() {
						@Override
						public void onAnimationEnd(Animator animation) {
							super.onAnimationEnd(animation);
							instructions.setVisibility(View.GONE);
						}
					});
				}
			}, 1000);
			for (int i=0; i<listener.getAdapter().getSize(); i++) {
				productAdded(listener.getAdapter().getProduct(i));
			}
			productsChanged();
			isFirst=false;
		}
		
	}
	
	
}
