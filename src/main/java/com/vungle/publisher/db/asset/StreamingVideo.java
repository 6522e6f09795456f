/*
 * Represents a streamed video asset as a database row holding its remote URL. Both column writers
 * add url after the base asset columns, and getUri parses that same field.
 */
package com.vungle.publisher.db.asset;

import android.content.ContentValues;
import android.net.Uri;

import com.vungle.publisher.DbGateway;
import com.vungle.publisher.SqlUtils;

public final class StreamingVideo extends DbAsset {

	/*-------------*
	 * Constructor *
	 *-------------*/
	protected StreamingVideo() {}
	
	/*--------------*
	 * Relationship *
	 *--------------*/
	StreamingAdDao adDao;
	@Override
	protected final AdDao getAdDao() {
		return adDao;
	}

	/*------------------*
	 * Database columns *
	 *------------------*/
	public String url;

	@Override
	protected final StringBuilder appendColumns() {
		StringBuilder appendTo = super.appendColumns();
		SqlUtils.append(appendTo, "url", url);
		return appendTo;
	}

	@Override
	protected final ContentValues toContentValues(boolean includePrimaryKey) {
		ContentValues values = super.toContentValues(includePrimaryKey);
		// The key must match the column StreamingVideoDao reads back, which is url.
		values.put("url", url);
		return values;
	}

	/*----------------*
	 * Other members *
	 *----------------*/	
	StreamingVideoDao gateway;
	@Override
	protected final DbGateway getGateway() {
		return gateway;
	}

	@Override
	public final Uri getUri() {
		// Parsed fresh on each call from url, which is set on cursor load or on response parsing.
		return Uri.parse(url);
	}	
}
