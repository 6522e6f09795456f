/* Stand-in for AndEngine (headless): org.andengine.entity.text.Text. Its size is measured with the font: the widest line (or the wrap width when it wraps) by the number of lines times the line height plus leading. */
package org.andengine.entity.text;

import java.util.ArrayList;

import org.andengine.entity.shape.RectangularShape;
import org.andengine.opengl.font.FontUtils;
import org.andengine.opengl.font.IFont;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class Text extends RectangularShape {
	protected final IFont mFont;
	protected final TextOptions mTextOptions;
	protected final int mCharactersMaximum;
	protected CharSequence mText;
	protected final ArrayList<CharSequence> mLines = new ArrayList<CharSequence>(1);

	public Text(final float pX, final float pY, final IFont pFont, final CharSequence pText, final VertexBufferObjectManager pVertexBufferObjectManager) {
		this(pX, pY, pFont, pText, pText.length(), new TextOptions(), pVertexBufferObjectManager);
	}

	public Text(final float pX, final float pY, final IFont pFont, final CharSequence pText, final TextOptions pTextOptions, final VertexBufferObjectManager pVertexBufferObjectManager) {
		this(pX, pY, pFont, pText, pText.length(), pTextOptions, pVertexBufferObjectManager);
	}

	public Text(final float pX, final float pY, final IFont pFont, final CharSequence pText, final int pCharactersMaximum, final VertexBufferObjectManager pVertexBufferObjectManager) {
		this(pX, pY, pFont, pText, pCharactersMaximum, new TextOptions(), pVertexBufferObjectManager);
	}

	public Text(final float pX, final float pY, final IFont pFont, final CharSequence pText, final int pCharactersMaximum, final TextOptions pTextOptions, final VertexBufferObjectManager pVertexBufferObjectManager) {
		super(pX, pY, 0, 0, pVertexBufferObjectManager);
		this.mFont = pFont;
		this.mTextOptions = pTextOptions;
		this.mCharactersMaximum = pCharactersMaximum;
		this.setText(pText);
		this.resetRotationCenter();
		this.resetScaleCenter();
	}

	public CharSequence getText() {
		return this.mText;
	}

	/**
	 * This stub never checks the text against mCharactersMaximum, while AndEngine throws an
	 * OutOfCharactersException when the text needs more characters than that maximum.
	 */
	public void setText(final CharSequence pText) {
		this.mText = pText;
		this.mLines.clear();
		final String[] lines = pText.toString().split("\n", -1);
		for(final String line : lines) {
			if(this.mTextOptions.mAutoWrap == AutoWrap.WORDS) {
				this.wrapWords(line);
			} else {
				this.mLines.add(line);
			}
		}

		float maxLineWidth = 0;
		for(final CharSequence line : this.mLines) {
			maxLineWidth = Math.max(maxLineWidth, FontUtils.measureText(this.mFont, line));
		}
		final int lineCount = this.mLines.size();
		this.mWidth = this.mTextOptions.mAutoWrap == AutoWrap.NONE ? maxLineWidth : this.mTextOptions.mAutoWrapWidth;
		this.mHeight = lineCount * this.mFont.getLineHeight() + (lineCount - 1) * this.mTextOptions.mLeading;
	}

	/** Breaks a line between words so that each piece fits the wrap width; a word wider than that gets a line of its own. */
	private void wrapWords(final String pLine) {
		final String[] words = pLine.split(" ");
		StringBuilder current = new StringBuilder();
		for(final String word : words) {
			if(current.length() == 0) {
				current.append(word);
			} else if(FontUtils.measureText(this.mFont, current + " " + word) <= this.mTextOptions.mAutoWrapWidth) {
				current.append(' ').append(word);
			} else {
				this.mLines.add(current.toString());
				current = new StringBuilder(word);
			}
		}
		this.mLines.add(current.toString());
	}
}
