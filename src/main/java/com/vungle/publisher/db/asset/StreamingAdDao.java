/*
 * Creates, finds and converts StreamingAd entities, using StreamingVideoDao for their video
 * assets. Lookups pass the streaming delivery method with the key. Ads built from a response are
 * marked as streaming and set to ready right away.
 */
package com.vungle.publisher.db.asset;

import com.vungle.publisher.DbEntity;
import com.vungle.publisher.protocol.message.AdResponse;
import com.vungle.publisher.protocol.message.StreamingVideoResponse;

import di.provider.Provider;

/**
 * Data access object for {@link StreamingAd} entities
 *
 */
public final class StreamingAdDao extends AdDao {

	Provider streamingAdProvider;

	@Override
	protected final DbEntity newInstance() {
		// The cast fails if the provider returns anything other than a StreamingAd.
		return (StreamingAd) streamingAdProvider.get();
	}

	@Override
	protected final DbEntity[] newArray(int size) {
		return new StreamingAd[size];
	}

	/*--------------*
	 * Data Access *
	 *--------------*/
	StreamingVideoDao gateway;

	@Override
	protected final AssetDao getDao() {
		return gateway;
	}

	/*---------------*
	 * Basic queries *
	 *---------------*/
	public final StreamingAd findByKey(String adRequestKey) {
		// The streaming delivery method is passed with the key to the shared lookup, and the
		// result is cast to StreamingAd.
		return (StreamingAd) super.findByKey(DeliveryMethod.streaming, adRequestKey);
	}

	/*-----------------------*
	 * Encapsulation methods *
	 *-----------------------*/
	@Override
	public final Ad fromResponse(AdResponse response) {
		// The response must be a StreamingVideoResponse or the cast throws ClassCastException.
		StreamingAd streamingAd = (StreamingAd)super.fromResponse((StreamingVideoResponse) response);

		streamingAd.deliveryMethod = DeliveryMethod.streaming;
		// Set after parsing, so any status the base parse gave is replaced with ready.
		streamingAd.setStatus(AssetState.ready);

		return streamingAd;
	}

	@Override
	protected final Object[] newObjectArray(int size) {
		return new String[size];
	}
}
