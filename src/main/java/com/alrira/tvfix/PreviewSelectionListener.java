package com.alrira.tvfix;

import android.view.View;
import android.widget.AdapterView;

/** Queues a live preview for the row that gains selection. */
final class PreviewSelectionListener implements AdapterView.OnItemSelectedListener {
	private final TvCatalog.Screen owner;
	PreviewSelectionListener(TvCatalog.Screen owner) { this.owner = owner; }
	/**
	 * Out-of-range positions are ignored by queuePreview.
	 */
	@Override public void onItemSelected(AdapterView<?> parent, View view, int position, long id) { owner.queuePreview(position); }
	@Override public void onNothingSelected(AdapterView<?> parent) {}
}
