/*
 * Base page fragment whose public carouselLayout lets CarouselAdapter scale it during swipes.
 */
package com.fenbenor.utils.carousel;

import androidx.fragment.app.Fragment;

public class CarouselFragment extends Fragment {

	public CarouselLinearLayout carouselLayout;
}
