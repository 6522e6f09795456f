/* Stand-in for AndEngine (headless): BlackPawnTextureAtlasBuilder, binary-tree packing of the sources (largest first) with border spacing, source spacing and source padding. */
package org.andengine.opengl.texture.atlas.buildable.builder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

import org.andengine.opengl.texture.atlas.ITextureAtlas;
import org.andengine.opengl.texture.atlas.source.ITextureAtlasSource;

public class BlackPawnTextureAtlasBuilder<S extends ITextureAtlasSource, T extends ITextureAtlas<S>> implements ITextureAtlasBuilder<S, T> {
	private final int mTextureAtlasBorderSpacing;
	private final int mTextureAtlasSourceSpacing;
	private final int mTextureAtlasSourcePadding;

	public BlackPawnTextureAtlasBuilder(final int pTextureAtlasBorderSpacing, final int pTextureAtlasSourceSpacing, final int pTextureAtlasSourcePadding) {
		this.mTextureAtlasBorderSpacing = pTextureAtlasBorderSpacing;
		this.mTextureAtlasSourceSpacing = pTextureAtlasSourceSpacing;
		this.mTextureAtlasSourcePadding = pTextureAtlasSourcePadding;
	}

	/**
	 * This stub's builder gets the bare sources and calls no callback, whereas AndEngine's builder
	 * gets each source paired with its callback and calls it once that source is placed.
	 */
	@Override
	public void build(final T pTextureAtlas, final ArrayList<S> pTextureAtlasSources) throws TextureAtlasBuilderException {
		final ArrayList<S> sources = new ArrayList<S>(pTextureAtlasSources);
		Collections.sort(sources, new Comparator<S>() {
			@Override
			public int compare(final S pA, final S pB) {
				final int deltaMax = Math.max(pB.getTextureWidth(), pB.getTextureHeight()) - Math.max(pA.getTextureWidth(), pA.getTextureHeight());
				if (deltaMax != 0) {
					return deltaMax;
				}
				return pB.getTextureWidth() * pB.getTextureHeight() - pA.getTextureWidth() * pA.getTextureHeight();
			}
		});

		/* Every source takes its size plus padding on both sides plus one spacing; the area gets one spacing back for the last source in a row or column. */
		final int border = this.mTextureAtlasBorderSpacing;
		final int extra = 2 * this.mTextureAtlasSourcePadding + this.mTextureAtlasSourceSpacing;
		final Node root = new Node(0, 0, pTextureAtlas.getWidth() - 2 * border + this.mTextureAtlasSourceSpacing, pTextureAtlas.getHeight() - 2 * border + this.mTextureAtlasSourceSpacing);

		for (final S source : sources) {
			final Node node = root.insert(source.getTextureWidth() + extra, source.getTextureHeight() + extra);
			if (node == null) {
				throw new TextureAtlasBuilderException("Could not build: '" + source + "' (" + source.getTextureWidth() + "x" + source.getTextureHeight() + ") does not fit into the " + pTextureAtlas.getWidth() + "x" + pTextureAtlas.getHeight() + " atlas.");
			}
			pTextureAtlas.addTextureAtlasSource(source, border + node.mX + this.mTextureAtlasSourcePadding, border + node.mY + this.mTextureAtlasSourcePadding);
		}
	}

	private static class Node {
		private final int mX;
		private final int mY;
		private final int mWidth;
		private final int mHeight;
		private Node mChildA;
		private Node mChildB;
		private boolean mOccupied;

		Node(final int pX, final int pY, final int pWidth, final int pHeight) {
			this.mX = pX;
			this.mY = pY;
			this.mWidth = pWidth;
			this.mHeight = pHeight;
		}

		Node insert(final int pWidth, final int pHeight) {
			if (this.mChildA != null) {
				final Node node = this.mChildA.insert(pWidth, pHeight);
				return (node != null) ? node : this.mChildB.insert(pWidth, pHeight);
			}
			if (this.mOccupied || pWidth > this.mWidth || pHeight > this.mHeight) {
				return null;
			}
			if (pWidth == this.mWidth && pHeight == this.mHeight) {
				this.mOccupied = true;
				return this;
			}
			if (this.mWidth - pWidth > this.mHeight - pHeight) {
				this.mChildA = new Node(this.mX, this.mY, pWidth, this.mHeight);
				this.mChildB = new Node(this.mX + pWidth, this.mY, this.mWidth - pWidth, this.mHeight);
			} else {
				this.mChildA = new Node(this.mX, this.mY, this.mWidth, pHeight);
				this.mChildB = new Node(this.mX, this.mY + pHeight, this.mWidth, this.mHeight - pHeight);
			}
			return this.mChildA.insert(pWidth, pHeight);
		}
	}
}
