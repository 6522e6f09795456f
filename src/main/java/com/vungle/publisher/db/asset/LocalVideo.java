/*
 * Represents a downloaded video asset as a database row whose file details live in an attached
 * VideoFile. Both column writers add the base asset columns first, then the video file's columns,
 * then the checksum. Every playback and file query is passed on to videoFile, so it must be set
 * before any of these methods run; LocalVideoDao binds one when it creates each instance.
 */
package com.vungle.publisher.db.asset;

import android.content.ContentValues;
import android.net.Uri;

import com.vungle.publisher.DbGateway;
import com.vungle.publisher.Playable;
import com.vungle.publisher.SqlUtils;

/**
 * Video asset stored in a local {@link VideoFile}.
 */
public final class LocalVideo extends DbAsset implements Playable {

	/*-------------*
	 * Constructor *
	 *-------------*/
	protected LocalVideo() {}
	
	/*--------------*
	 * Relationship *
	 *--------------*/
	LocalAdDao adDao;
	@Override
	protected final AdDao getAdDao() {
		return adDao;
	}
	
	public VideoFile videoFile;

	/*------------------*
	 * Database columns *
	 *------------------*/
	String checksum;	
	
	@Override
	protected final StringBuilder appendColumns() {
		StringBuilder appendTo = super.appendColumns();
		videoFile.appendColumns(appendTo);
		SqlUtils.append(appendTo, "checksum", checksum);
		return appendTo;
	}
	
	@Override
	protected final ContentValues toContentValues(boolean includePrimaryKey) {
		ContentValues values = super.toContentValues(includePrimaryKey);
		// The video file writes its own keys into the same ContentValues, so one map carries both
		// the asset and its file.
		videoFile.putValues(values);
		values.put("checksum", checksum);

		return values;
	}

	/*----------------*
	 * Other members *
	 *----------------*/	
	LocalVideoDao gateway;
	@Override
	protected final DbGateway getGateway() {
		return gateway;
	}

	@Override
	public final void setSize(Integer size) {
		// Size is kept on the video file, not on the asset itself.
		videoFile.size = size;		
	}

	@Override
	public final String getFileExtension() {
		// A fixed extension: every local video is treated as mp4 whatever its URL.
		return "mp4";
	}
	
	@Override
	public final boolean isCached() {
		return videoFile.isCached();
	}
	
	@Override
	public final boolean isReady() {
		// Readiness uses the same cached check as isCached, so a cached file counts as ready.
		return videoFile.isCached();
	}

	@Override
	public final boolean isComplete() {
		return videoFile.isComplete();
	}
	
	@Override
	public final Uri getUri() {
		// The Uri is built from the file's URL, not from path.
		return Uri.parse(videoFile.getUrl());
	}	
	
	@Override
	public final String getPath() {
		// For videos built from a response this is the response URL, since LocalVideoDao stores
		// that URL as the path.
		return videoFile.path;
	}
	
	@Override
	public final String getUrl() {
		return videoFile.getUrl();
	}
	
	@Override
	public final void deleteFile() {
		videoFile.deleteFile();
	}

	@Override
	public final boolean isValid() {
		return videoFile.isValid();
	}
	
}
