/*
 * Fills an AdView from the current cursor row (id, watched time, start time) and, only when asked,
 * attaches its view states through the view-state source that each subclass supplies.
 */
package com.vungle.publisher.db.asset;

import android.database.Cursor;

import com.vungle.publisher.CursorUtils;
import com.vungle.publisher.DbEntity;
import com.vungle.publisher.DbGateway;

/**
 * Data access to ad view state stored as {@link AdView} rows.
 * 
 */
public abstract class AdViewDao extends DbGateway {

	/*---------------------*
	 * Column configuration *
	 *---------------------*/
	@Override
	protected final DbEntity populate(DbEntity entity, Cursor cursor, boolean loadChildren) {
		// The cast assumes this gateway is only handed AdView entities; any other type throws
		// ClassCastException.
		AdView adView = (AdView) entity;
		
		adView.id = CursorUtils.getInteger(cursor, "id");
		adView.watchedMillis = CursorUtils.getInteger(cursor, "watched_millis");
		adView.startMillis = CursorUtils.getLong(cursor, "start_millis");

		// View states need a further lookup, so a shallow load skips it and leaves viewStates
		// unassigned.
		if (loadChildren) {
			adView.viewStates = getViewDao().getViewStates(adView);
		}
		
		return adView;
	}

	/*-----------*
	 * Utilities *
	 *-----------*/
	protected abstract ViewStateFactory getViewDao();
}
