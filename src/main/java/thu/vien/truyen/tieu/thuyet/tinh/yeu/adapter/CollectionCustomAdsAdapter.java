/*
 * Pages through a list of ad entries, creating one CustomAdsObjectFragment per entry and passing
 * it the entry's index, display URL and forward URL as arguments.
 */
package thu.vien.truyen.tieu.thuyet.tinh.yeu.adapter;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import java.util.List;

import thu.vien.truyen.tieu.thuyet.tinh.yeu.dto.CustomAdsObject;

public class CollectionCustomAdsAdapter extends FragmentStatePagerAdapter {
	
	private List<CustomAdsObject> lstAdsUrl;

	public CollectionCustomAdsAdapter(FragmentManager fm) {
		super(fm);
	}
	/**
	 * Must be called before the pager asks for its count, since getCount reads the list size.
	 */
	public void setListAds(List<CustomAdsObject> lstAdsUrl) {
		this.lstAdsUrl=lstAdsUrl;
	}
	@Override
	public Fragment getItem(int position) {
		Fragment fragment = new CustomAdsObjectFragment();
		Bundle args = new Bundle();
		args.putInt(CustomAdsObjectFragment.ARG_OBJECT, position);
		args.putString(CustomAdsObjectFragment.ARG_SHOW_URL,lstAdsUrl.get(position).getAdsShowUrl());
		args.putString(CustomAdsObjectFragment.ARG_FORWARD_URL,lstAdsUrl.get(position).getAdsForwardUrl());
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public int getCount() {
		return lstAdsUrl.size();
	}
}
