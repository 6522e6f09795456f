/*
 * Models an ad whose video is streamed, returning that video for the streaming asset type and
 * handling persistence through StreamingAdDao.
 */
package com.vungle.publisher.db.asset;

import com.vungle.publisher.AssetFactory;
import com.vungle.publisher.AssetType;
import com.vungle.publisher.DbGateway;

/**
 * Ad whose video is streamed.
 * 
 */
public final class StreamingAd extends Ad {
	
	/*--------------*
	 * Dependencies *
	 *--------------*/
	StreamingAdDao adDao;
	@Override
	protected final AdDao getDao() {
		return adDao;
	}

	@Override
	public final AssetFactory getAsset(AssetType assetType) {
		StreamingVideo streamingVideo = null;
		switch (assetType) {
		
		case streamingVideo:
			// The ad's video is cast to StreamingVideo; any other video type throws
			// ClassCastException.
			streamingVideo = (StreamingVideo) getVideo();
			break;
		
		default:
			// other types are delegated to the parent
			return super.getAsset(assetType);
		}
		return streamingVideo;
	}

	/*----------------*
	 * Other members *
	 *----------------*/
	protected StreamingAd() {}
	
	@Override
	protected final DbGateway getGateway() {
		// The same DAO serves as both the typed ad DAO and the generic gateway.
		return adDao;
	}
	
}
