package com.cynonex.EvFramework.EvUIKit.view;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

/**
 * Adapter for EvPinnedHeaderListView. Each section is one header row followed by its items, so
 * with item counts 3 and 2 the rows are: 0 header 0, 1..3 items, 4 header 1, 5..6 items.
 * Subclasses answer per section; the row methods below are derived from them.
 */
public abstract class SectionedBaseAdapter extends BaseAdapter implements
		EvPinnedHeaderListView.PinnedSectionedHeaderAdapter {

	public abstract Object getItem(int section, int position);

	public abstract long getItemId(int section, int position);

	public abstract int getSectionCount();

	public abstract int getCountForSection(int section);

	public abstract View getItemView(int section, int position, View convertView, ViewGroup parent);

	public abstract View getSectionHeaderView(int section, View convertView, ViewGroup parent);

	@Override
	public final int getCount() {
		int count = 0;
		int sectionCount = getSectionCount();
		for (int i = 0; i < sectionCount; i++) {
			count += getCountForSection(i) + 1;
		}
		return count;
	}

	/**
	 * Null for a header row.
	 */
	@Override
	public final Object getItem(int position) {
		int positionInSection = getPositionInSectionForPosition(position);
		if (positionInSection == -1) {
			return null;
		}
		return getItem(getSectionForPosition(position), positionInSection);
	}

	/**
	 * 0 for a header row.
	 */
	@Override
	public final long getItemId(int position) {
		int positionInSection = getPositionInSectionForPosition(position);
		if (positionInSection == -1) {
			return 0;
		}
		return getItemId(getSectionForPosition(position), positionInSection);
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		int section = getSectionForPosition(position);
		int positionInSection = getPositionInSectionForPosition(position);
		if (positionInSection == -1) {
			return getSectionHeaderView(section, convertView, parent);
		}
		return getItemView(section, positionInSection, convertView, parent);
	}

	/**
	 * Item types come first, header types after them, so a recycled view always matches.
	 */
	@Override
	public final int getItemViewType(int position) {
		int section = getSectionForPosition(position);
		int positionInSection = getPositionInSectionForPosition(position);
		if (positionInSection == -1) {
			return getItemViewTypeCount() + getSectionHeaderViewType(section);
		}
		return getItemViewType(section, positionInSection);
	}

	@Override
	public final int getViewTypeCount() {
		return getItemViewTypeCount() + getSectionHeaderViewTypeCount();
	}

	/**
	 * The section the row belongs to; a header row belongs to its own section. 0 for a row past
	 * the end.
	 */
	@Override
	public final int getSectionForPosition(int position) {
		int sectionStart = 0;
		int sectionCount = getSectionCount();
		for (int i = 0; i < sectionCount; i++) {
			int sectionEnd = sectionStart + getCountForSection(i) + 1;
			if (position >= sectionStart && position < sectionEnd) {
				return i;
			}
			sectionStart = sectionEnd;
		}
		return 0;
	}

	/**
	 * The item's index within its section, or -1 for a header row (and for a row past the end).
	 */
	public int getPositionInSectionForPosition(int position) {
		int sectionStart = 0;
		int sectionCount = getSectionCount();
		for (int i = 0; i < sectionCount; i++) {
			int sectionEnd = sectionStart + getCountForSection(i) + 1;
			if (position >= sectionStart && position < sectionEnd) {
				return position - sectionStart - 1;
			}
			sectionStart = sectionEnd;
		}
		return -1;
	}

	@Override
	public final boolean isSectionHeader(int position) {
		return getPositionInSectionForPosition(position) == -1;
	}

	public int getItemViewType(int section, int position) {
		return 0;
	}

	public int getItemViewTypeCount() {
		return 1;
	}

	@Override
	public int getSectionHeaderViewType(int section) {
		return 0;
	}

	public int getSectionHeaderViewTypeCount() {
		return 1;
	}
}
