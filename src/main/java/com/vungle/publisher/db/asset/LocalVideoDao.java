/*
 * Creates, loads and converts LocalVideo entities for the local video asset type. New instances
 * come from an injected provider and get a fresh VideoFile bound back to them, so entities created
 * here have videoFile set. Cursor loads run the base asset fill first, then the file's columns,
 * then the checksum. Response conversion lets the base parse build the asset and fills the local
 * fields only when it returns non-null. Each pair of overrides (newInstance/newEntity, populate
 * and both loadFromCursor forms, parseResponseBase/fromResponse) routes to the same private
 * helper.
 */
package com.vungle.publisher.db.asset;

import android.database.Cursor;

import com.vungle.publisher.AssetType;
import com.vungle.publisher.CursorUtils;
import com.vungle.publisher.DbEntity;
import com.vungle.publisher.protocol.message.AdResponse;
import com.vungle.publisher.protocol.message.LocalVideoResponse;

import di.provider.Provider;

/**
 * Data access object for {@link LocalVideo} entities
 *  
 */
public final class LocalVideoDao extends AssetDao {
	
	/**
	 * Stamped onto each parsed asset and returned by getAssetType.
	 */
	private static final AssetType assetType = AssetType.localVideo;

	VideoFileFactory videoFileFactory;

	Provider localVideoProvider;	
	private LocalVideo createLocalVideo() {
		LocalVideo localVideo = (LocalVideo) localVideoProvider.get();
		// Needed because LocalVideo passes all file queries to videoFile; without it they would
		// throw NullPointerException.
		localVideo.videoFile = videoFileFactory.createVideoFile(localVideo);

		return localVideo;
	}

	@Override
	protected final DbEntity newInstance() {
		return createLocalVideo();
	}
	
	@Override
	protected final DbEntity[] newArray(int size) {
		return new LocalVideo[size];
	}

	@Override
	protected final DbEntity populate(DbEntity entity, Cursor cursor, boolean loadChildren) {
		return fillFromCursor((LocalVideo) entity, cursor, loadChildren);
	}
	
	@Override
	protected final AssetType getAssetType() {
		return assetType;
	}

	/*------------------*
	 * Column accessors *
	 *------------------*/
	private LocalVideo fillFromCursor(LocalVideo localVideo, Cursor cursor, boolean loadChildren) {
		// The shared asset columns load first; this method only adds local fields on top.
		super.loadFromCursor(localVideo, cursor, loadChildren);

		// The video file reads its own columns from the same cursor row.
		localVideo.videoFile.loadFromCursor(cursor);
		localVideo.checksum = CursorUtils.getString(cursor, "checksum");
		
		return localVideo;
	}

	/*---------------*
	 * Convert response to entity *
	 *---------------*/
	private LocalVideo parseResponse(AdConfig parent, LocalVideoResponse response) {
		LocalVideo localVideo = (LocalVideo) super.parseResponseBase(parent, response);
		
		// A null base result passes straight through, so callers must handle null.
		if (localVideo != null) {
			localVideo.checksum = response.checksum;		
			// setSize writes into the video file, so the response size ends up in videoFile.size.
			localVideo.setSize(response.size);
			String relUrl = response.getUrl();
			// The response URL becomes the file path; for example, a response URL of videos/a.mp4
			// is what getPath later returns.
			localVideo.videoFile.path = relUrl;
			localVideo.type = assetType;
		}
		
		return localVideo;
	}
	
	@Override
	protected final DbAsset parseResponseBase(Ad parent, AdResponse response) {
		// A parent that is not an AdConfig, or a response that is not a LocalVideoResponse, throws
		// ClassCastException.
		return parseResponse((AdConfig) parent, (LocalVideoResponse)response);
}

	/*--------------------*
	 * Subclass accessors *
	 *--------------------*/
	@Override
	protected final DbModel newEntity() {
		return createLocalVideo();
	}

	@Override
	protected final DbAsset loadFromCursor(DbAsset ad, Cursor cursor, boolean loadChildren) {
		return fillFromCursor((LocalVideo)ad, cursor, loadChildren);
	}
	
	@Override
	protected final DbModel loadFromCursor(DbModel entity, Cursor cursor, boolean loadChildren) {
		return fillFromCursor((LocalVideo)entity, cursor, loadChildren);
	}

	@Override
	protected final Object[] newObjectArray(int size) {
		return new Integer[size];
	}
	
	@Override
	protected final DbModel fromResponse(Ad parent, AdResponse response) {
		return parseResponse((AdConfig)parent, (LocalVideoResponse) response);
	}
}
