/*
 * Creates, loads and converts StreamingVideo entities for the streaming video asset type.
 * Instances come from an injected provider with no further setup. Cursor loads fill the shared
 * asset columns first and then url. Response conversion lets the base parse build the asset, then
 * copies the URL and type only when the result is non-null. Each pair of overrides for creation,
 * cursor loading and response conversion routes to one private helper, so a change there reaches
 * every entry point.
 */
package com.vungle.publisher.db.asset;

import android.database.Cursor;

import com.vungle.publisher.AssetType;
import com.vungle.publisher.CursorUtils;
import com.vungle.publisher.DbEntity;
import com.vungle.publisher.protocol.message.AdResponse;
import com.vungle.publisher.protocol.message.StreamingVideoResponse;

import di.provider.Provider;

/**
 * Data access object for {@link StreamingVideo} entities
 *  
 */
public final class StreamingVideoDao extends AssetDao {
	
	/**
	 * Written onto every parsed video and returned by getAssetType.
	 */
	private static final AssetType assetType = AssetType.streamingVideo;

	Provider streamingVideoProvider;
	private StreamingVideo createStreamingVideo() {
		return (StreamingVideo) streamingVideoProvider.get();
	}

	@Override
	protected final DbEntity newInstance() {
		return createStreamingVideo();
	}
	
	@Override
	protected final DbEntity[] newArray(int size) {
		return new StreamingVideo[size];
	}
	
	@Override
	protected final DbEntity populate(DbEntity entity, Cursor cursor, boolean loadChildren) {
		return fillFromCursor((StreamingVideo) entity, cursor, loadChildren);
	}

	@Override
	protected final AssetType getAssetType() {
		return assetType;
	}

	/*------------------*
	 * Column accessors *
	 *------------------*/
	private StreamingVideo fillFromCursor(StreamingVideo streamingVideo, Cursor cursor, boolean loadChildren) {
		// The base load must come first so url is added on top of the shared asset fields.
		super.loadFromCursor(streamingVideo, cursor, loadChildren);
		
		// The column name must match the url key written by StreamingVideo.toContentValues.
		streamingVideo.url = CursorUtils.getString(cursor, "url");
		
		return streamingVideo;
	}
	
/*---------------*
	 * Convert response to entity *
	 *---------------*/
	private StreamingVideo parseResponse(StreamingAd parent, StreamingVideoResponse response) {
		StreamingVideo streamingVideo = (StreamingVideo) super.parseResponseBase(parent, response);

		// The base parse can return null; then nothing is copied and null is returned.
		if (streamingVideo != null) {
			// Unlike LocalVideoDao, the response URL goes into url rather than a file path, and
			// getUri later parses it.
			streamingVideo.url = response.getUrl();
			streamingVideo.type = assetType;
		}

		return streamingVideo;
	}

	@Override
	protected final DbAsset parseResponseBase(Ad parent, AdResponse response) {
		// A parent that is not a StreamingAd, or a response that is not a StreamingVideoResponse,
		// throws ClassCastException.
		return parseResponse((StreamingAd) parent, (StreamingVideoResponse) response);
	}

	/*--------------------*
	 * Subclass accessors *
	 *--------------------*/
	@Override
	protected final DbModel newEntity() {
		return createStreamingVideo();
	}

	@Override
	protected final DbAsset loadFromCursor(DbAsset ad, Cursor cursor, boolean loadChildren) {
		return fillFromCursor((StreamingVideo)ad, cursor, loadChildren);
	}
	
	@Override
	protected final DbModel loadFromCursor(DbModel entity, Cursor cursor, boolean loadChildren) {
		return fillFromCursor((StreamingVideo)entity, cursor, loadChildren);
	}

	@Override
	protected final Object[] newObjectArray(int size) {
		return new Integer[size];
	}

	@Override
	protected final DbModel fromResponse(Ad parent, AdResponse response) {
		return parseResponse((StreamingAd)parent, (StreamingVideoResponse) response);
	}
}
