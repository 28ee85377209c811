/*
 * Supplies one PagerObjectFragment per chapter link, passing each its index and link file, with
 * page titles taken from a parallel array. setLinks must be called before the adapter is attached
 * to a pager.
 */
package thu.vien.truyen.tieu.thuyet.tinh.yeu.adapter;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

public class CollectionPagerAdapter extends FragmentStatePagerAdapter {
	private String[] links;
	private String[] titles;
	private Boolean isContinueReading=false;
	/**
	 * Page index that receives the one-shot continue-reading argument; it is only consulted while
	 * the flag is set.
	 */
	private int continuePage;

	public CollectionPagerAdapter(FragmentManager fm) {
		super(fm);
		
	}

	@Override
	public Fragment getItem(int position) {
		Fragment fragment = new PagerObjectFragment();
		Bundle args = new Bundle();
		// The continue-reading flag is one-shot: only the fragment of the page that reading
		// continues at receives it, then it is cleared. The pager builds its left neighbour first.
		if(getIsContinueReading() && position==continuePage){
			args.putBoolean(PagerObjectFragment.ARG_IS_CONTINUE_READING, true);
			setIsContinueReading(false);
		}
		
		args.putInt(PagerObjectFragment.ARG_OBJECT, position);
		args.putString(PagerObjectFragment.ARG_FILE,links[position]);
		fragment.setArguments(args);
		
		return fragment;
	}

	@Override
	public int getCount() {
		// The page count comes from links alone, so titles must have at least as many entries or
		// getPageTitle fails.
		return links.length;
	}

	@Override
	public CharSequence getPageTitle(int position) {
		return titles[position];
	}
	public void setLinks(String[] links){
		this.links=links;
	}
	public void setTitles(String[] titles){
		this.titles=titles;
	}
	public Boolean getIsContinueReading() {
		return isContinueReading;
	}
	public void setIsContinueReading(Boolean isContinueReading) {
		this.isContinueReading = isContinueReading;
	}
	public void setContinuePage(int continuePage) {
		this.continuePage = continuePage;
	}
}
