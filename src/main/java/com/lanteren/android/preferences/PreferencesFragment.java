/*
 * Screen that lets the user pick preference tags in a two-column grid and save them. Categories
 * come from the fragment arguments when newInstance was given a list. Otherwise an empty adapter
 * is shown, and loadPreferences fills it from onStart until a load succeeds. Saving passes the
 * selected tags to a request chain built from bfm; on success it reports the slugs, shows a toast,
 * notifies fragments implementing OnPreferencesChangedListener and pops the back stack. A back
 * press compares the current selection with ids from bns.i and asks for confirmation only when
 * they differ.
 */
package com.lanteren.android.preferences;

import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.appcompat.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.lanteren.android.R;

import java.util.ArrayList;

import unnamed.bfl;
import unnamed.bfm;
import unnamed.bmd;
import unnamed.bns;
import unnamed.boy;
import unnamed.bpn;
import unnamed.bub;
import unnamed.buu;
import unnamed.ceg;
import unnamed.cke;
import unnamed.kj;

public class PreferencesFragment extends Fragment implements bpn {
	private static final String KEY_CATEGORY_LIST = "CATEGORY_LIST";
	private final ceg compositeDisposable = new ceg();
	private PreferencesAdapter mAdapter;
	/**
	 * True while categories still need loading; only a successful load clears it, and an error
	 * leaves it set.
	 */
	private boolean mLoadPending;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		bmd.a(new bmd.c("LVPass/MyLV/Dashboard/MyPreferences", "MyLV"));
		bfl.a("Preferences_Screen");
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		final View v = inflater.inflate(R.layout.fragment_preferences, container, false);
		initViews(v);
		return v;
	}

	private void initViews(View v) {
		((TextView) v.findViewById(R.id.title)).setText(getString(R.string.TXT_SCREEN_HEADER));
		boy.a(this, (Toolbar) v.findViewById(R.id.toolbar));

		final RecyclerView recyclerView = (RecyclerView) v.findViewById(R.id.recycler_view);
		GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 2);
		gridLayoutManager.a(new GridLayoutManager.c() {
			@Override
			public int getSpanSize(int position) {
				if (position == 0) { // title
					return 2;
				} else if(mAdapter.isHeaderIndex(position)) {
					return 2;
				} else {
					return 1;
				}
			}
		});
		recyclerView.setLayoutManager(gridLayoutManager);

		// Only newInstance(categories) stores a list under KEY_CATEGORY_LIST; the no-argument
		// newInstance leaves the arguments null.
		ArrayList<Category> categories = getArguments() != null
												 ? (ArrayList<Category>) getArguments().getSerializable(KEY_CATEGORY_LIST)
												 : null;
		if (categories == null) {
			categories = new ArrayList<>();
			// Loaded in onStart, which also restarts a load that onStop cancelled.
			mLoadPending = true;
		}

		mAdapter = new PreferencesAdapter(getContext(), categories);
		recyclerView.setAdapter(mAdapter);

		v.findViewById(R.id.clear).setOnClickListener(this::onClearClicked);

		v.findViewById(R.id.save).setOnClickListener(this::onSaveClicked);
	}

	private void onPreferencesLoaded(PreferencesDTO dto) {
		mLoadPending = false;
		// A null tags list keeps whatever the adapter already shows.
		if (dto.tags != null) {
			mAdapter.load(dto.tags);
		}
	}

	private void clearSelection() {
		mAdapter.deselectAll();
	}

	private void showError(final Throwable throwable) {
		if (getActivity() != null) {
			bub.a(getString(R.string.MYLV_PREFERENCES_ERROR_MSG), null, null).a(getActivity()
																						.e(), bub.j);
		}
	}

	private void saveSelection(final ArrayList<Tag> newList) {
		// The old list is every tag from the adapter, not only the previously selected ones.
		saveChanges(mAdapter.getAll(), newList);
	}

	private void saveChanges(final ArrayList<Tag> oldList, final ArrayList<Tag> newList) {
		// On success this runs onSaveSuccess with both lists, and on failure showError; the
		// subscription is held in compositeDisposable, on which onStop calls a().
		compositeDisposable.a(bfm.a(this)
									  .a()
									  .aB()
									  .b(newList)
									  .a(setPreferencesDTO -> onSaveSuccess(newList, oldList, setPreferencesDTO), (throwable) -> showError(throwable)));
	}

	private void onSaveSuccess(ArrayList<Tag> newList, ArrayList<Tag> oldList, SetPreferencesDTO setPreferencesDTO) {
		bfm.a(getContext()).c();

		StringBuilder sb = new StringBuilder();
		for (Tag tag : newList) {
			sb.append(tag.getSlug());
			sb.append(";");
		}

		// Joins slugs with semicolons and drops the trailing one: slugs a and b give a;b, and an
		// empty list gives an empty string.
		String list = sb.toString().endsWith(";") ? sb.substring(0, sb.length() - 1) : sb.toString();
		bmd.a(new bmd.b("Navigate", "LVPass/MyLV/Dashboard/MyPreferences", "MyLV", "preferences_saved").c(list));

		bfl.a("Preferences_BTN_Save");
		// oldList holds the same Tag objects the rows toggled, so each slug is reported with its
		// flag as it stands at save time.
		for (Tag tag : oldList) {
			bfl.a(tag.getSlug(), tag.getChecked() != null && tag.getChecked());
		}

		bns.b(getContext(), newList);
		bns.a();

		Toast.makeText(getContext(), getString(R.string.MYLV_PREFERENCES_SUCCESS_MSG), Toast.LENGTH_SHORT).show();
		if (getActivity() != null) {
			//Notify listening fragments about the update
			for (Fragment fragment : getActivity().e().f()) {
				if(fragment instanceof OnPreferencesChangedListener){
					((OnPreferencesChangedListener)fragment).onPreferencesChanged();
				}
			}
			//Pop back stack
			getActivity().e().c();
		}
	}

	private static void logError(Throwable throwable) {
		buu.a(TAG, "onCreate", throwable);
	}

	public static PreferencesFragment newInstance() {
		return new PreferencesFragment();
	}

	public static PreferencesFragment newInstance(ArrayList<Category> categories) {
		Bundle args = new Bundle();
		args.putSerializable(KEY_CATEGORY_LIST, categories);
		PreferencesFragment fragment = new PreferencesFragment();
		fragment.setArguments(args);
		return fragment;
	}

	public static final String TAG = "PreferencesFragment";

	private void onClearClicked(View view) {
		clearSelection();
	}

	private void loadPreferences() {
		// The result goes to onPreferencesLoaded; errors are only logged, which leaves
		// mLoadPending set for the next onStart.
		compositeDisposable.a(bfm.a(this)
									  .a()
									  .aA()
									  .b(cke.a)
									  .a(this::onPreferencesLoaded, PreferencesFragment::logError));
	}

	@Override
	public void onStart() {
		super.onStart();
		if (mLoadPending) {
			loadPreferences();
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		// Rebinds every row from the current Tag flags on each resume.
		mAdapter.notifyDataSetChanged();
	}

	@Override
	public void onStop() {
		super.onStop();
		compositeDisposable.a();
	}

	@Override
	public boolean onBackPressed() {
		// Treats the selection as unchanged only when the counts match and every stored id appears
		// among the selected tags. Example: stored ids 4 and 7 against selected ids 7 and 4 count
		// as unchanged, while 4 and 9 count as changed.
		int[] initial = bns.i(getContext());
		ArrayList<Tag> currentSelected = mAdapter.getSelected();

		boolean hasChanged = true;
		if (initial.length == currentSelected.size()) {
			hasChanged = false;
			for (int before : initial) {
				boolean isIn = false;

				for (Tag current : currentSelected) {
					if (current.getId() == before) {
						isIn = true;
						break;
					}
				}

				if (!isIn) {
					hasChanged = true;
					break;
				}
			}
		}

		//No changes since the last save
		if (!hasChanged) {
			return false;
		}

		final View customPopupView = LayoutInflater.from(getContext()).inflate(R.layout.popup_layout, null);

		TextView popupMessage = (TextView) customPopupView.findViewById(R.id.message);

		popupMessage.setText(getString(R.string.MYLV_PREFERENCES_POPUP_MSG));

		final Button popupStay = (Button) customPopupView.findViewById(R.id.stay);
		popupStay.setText(getString(R.string.MYLV_PREFERENCES_POPUP_BTN_STAY));

		final Button popupLeave = (Button) customPopupView.findViewById(R.id.leave);
		popupLeave.setText(getString(R.string.MYLV_PREFERENCES_POPUP_BTN_LEAVE));

		final kj actionDialog = new kj.a(getContext()).b(customPopupView).c();

		customPopupView.findViewById(R.id.stay).setOnClickListener(v -> onStayClicked(actionDialog, v));
		// Leave dismisses the dialog and pops the back stack without saving.
		customPopupView.findViewById(R.id.leave).setOnClickListener(v -> onExitConfirmed(actionDialog, v));
		return true;
	}

	private static void onStayClicked(kj popup, View view) {
		popup.dismiss();
	}

	private void onExitConfirmed(final kj popup, View view) {
		popup.dismiss();
		if (getActivity() != null) {
			getActivity().e().c();
		}
	}

	private void saveSelectedPreferences() {
		saveSelection(mAdapter.getSelected());
	}

	private void onSaveClicked(final View view) {
		saveSelectedPreferences();
	}
}
