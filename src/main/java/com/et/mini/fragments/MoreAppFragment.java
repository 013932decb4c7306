/*
 * Shows a grid of items fetched from the current section's default URL, with pull-to-refresh and a
 * progress spinner for the first load. onCreateView keeps one inflated view for the fragment's
 * lifetime and sets isFirstTime, so initUIFirstTime builds and loads the UI only when that view
 * was newly inflated. initUI resolves the section, wires the grid and hands the URL to loadFeed,
 * which sends a GET request through FeedManager. Its callback stores the parsed MoreAppModel and
 * lets popualateView feed the grid by position. setActionBar reads mCurrentSection, so it relies
 * on initUI having run first.
 */
package com.et.mini.fragments;

import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ProgressBar;

import com.controls.library.CustomGridView;
import com.et.mini.ETMiniApplication;
import com.et.mini.activities.BaseActivity;
import com.et.mini.models.LeftMenuModel;
import com.et.mini.models.MoreAppModel;
import com.et.mini.views.MoreAppsListItemView;
import com.ettelecom.R;
import com.ixbevan.services.Logger;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.library.basemodels.Response;
import com.library.helpers.FeedParams;
import com.library.helpers.FeedResponse;
import com.library.managers.FeedManager;

public class MoreAppFragment extends BaseFragment{
	
	private boolean isFirstTime = true;
	private LeftMenuModel.LeftMenuDetails mCurrentSection;
	private ProgressBar mProgressBar;
	private MoreAppModel moreAppModel;
	private CustomGridView moreapp_grid;
	
	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		inflater.inflate(R.menu.option_menu, menu);
		MenuItem item = menu.findItem(R.id.action_search);
		item.setVisible(true);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// A view that already exists is returned unchanged and isFirstTime becomes false, so the
		// grid and its loaded data are reused instead of being fetched again.
		if(mView==null){
			this.isFirstTime = true;
		    mView = inflater.inflate(R.layout.fragment_moreapps, null);
		}else{
			this.isFirstTime = false;
		}
		return mView;
	}

	@Override
	protected void initUIFirstTime() {
		// Skipped when the view was reused, so returning to this screen does not send a new
		// request.
		if(isFirstTime) {
			initUI(false);
		}
	}
	
	@Override
	public void setActionBar() {
		ActionBar actionBar = ((BaseActivity) mContext).getSupportActionBar();

		if (actionBar != null) {
			actionBar.setDisplayShowCustomEnabled(false);
			actionBar.setDisplayShowTitleEnabled(true);
		}
		((BaseActivity) mContext).setActionBarBackButtonVisibility(true);
		((BaseActivity) mContext).setTitle(""+mCurrentSection.getDefaultname());
		((BaseActivity) mContext).setActionbarTitleColor(getResources().getColor(com.library.R.color.white));
	}
	@Override
	public void onResume() {
		super.onResume();
		
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		return super.onOptionsItemSelected(item);
	}
	
	@Override
	public void onPause() {
		super.onPause();
		((BaseActivity) mContext).disableActionbarOverlay();
		// Make sure the action bar is visible again when leaving this screen
		ActionBar actionBar = ((BaseActivity) mContext).getSupportActionBar();
		if (actionBar != null) {
			actionBar.show();
		}
	}
	
	public void initUI(boolean isRefresh) {
			// Section, views and refresh listener are looked up again on every call, because the
			// refresh listener below calls this method again.
			mCurrentSection = getSection();
			this.mProgressBar = (ProgressBar) mView.findViewById(R.id.moreapp_fragment_progressBar);
			moreapp_grid = (CustomGridView) mView.findViewById(R.id.moreapp_grid);
			moreapp_grid.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<GridView>() {
				@Override
				public void onRefresh(
						PullToRefreshBase<GridView> refreshView) {
					// A pull gesture reloads with isRefresh true, which marks the request as a
					// refresh and leaves the spinner hidden.
					initUI(true);
				}
			});
			String url =mCurrentSection.getDefaulturl();
		// A null or empty URL sends no request, so the grid stays empty.
		if (!TextUtils.isEmpty(url)) {
			// The spinner is shown only for the first load, not for pull-to-refresh.
			if(!isRefresh)
				mProgressBar.setVisibility(View.VISIBLE);
			loadFeed(url,isRefresh);
		}
	}

	private void loadFeed(String url, boolean isToBeRefreshed) {
			// The callback hides the spinner and ends the refresh state on both success and
			// failure.
			FeedParams.FeedParamBuilder builder = new FeedParams.GetParamBuilder(url, new FeedManager.OnDataProcessed() {
						@Override
						public void onDataProcessed(Response response) {
							FeedResponse feedRes = (FeedResponse) response;
							// On failure the response is logged, the spinner hidden and the refresh
							// completed.
							if (feedRes.hasSucceeded()) {
								mProgressBar.setVisibility(View.GONE);
								moreAppModel = (MoreAppModel) feedRes.getBusinessObj();
								// Only a non-empty item list replaces the grid contents; a success
								// with zero items leaves the items already shown.
								if(moreAppModel != null && moreAppModel.getMoreAppItems()!=null && moreAppModel.getMoreAppItems().size()>0){
									popualateView();
								}
								moreapp_grid.onRefreshComplete();
							} else {
								Logger.logE("More app feed res", ""+feedRes.getResonseString());
								mProgressBar.setVisibility(View.GONE);
								moreapp_grid.onRefreshComplete();
							}
						}
					}).setActivityTaskId(hashCode())
					.setModelClassForJson(MoreAppModel.class)
					.isToBeRefreshed(isToBeRefreshed)
					.setHttpHeaderParams(ETMiniApplication.getInstance()
							.getHttpParams());

			FeedManager.getInstance().executeRequest(builder.build());
		}

	private void popualateView() {
		// The grid gets the item count and a callback per position; each call builds a new
		// MoreAppsListItemView and passes null as the old view, so no row view is reused.
		moreapp_grid.setAdapterParams(moreAppModel.getMoreAppItems().size(),new CustomGridView.OnGetViewCalledListner() {
					@Override
					public View onGetViewCalled(View view, int position, ViewGroup parent) {

						MoreAppsListItemView itemView = new MoreAppsListItemView(
								mContext);
						return itemView.getPopulatedView(null, parent, moreAppModel
								.getMoreAppItems().get(position));

					}
				});
	}
	
	
}
