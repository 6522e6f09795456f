/* Stand-in for AndEngine TMX extension (headless): TMXLoader, parses the map XML (map size, layers, object groups with their objects and properties) with a DOM parser; tileset images are not loaded. */
package org.andengine.extension.tmx;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

import javax.xml.parsers.DocumentBuilderFactory;

import org.andengine.extension.tmx.util.exception.TMXLoadException;
import org.andengine.opengl.texture.TextureManager;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

import android.content.res.AssetManager;

public class TMXLoader {
	private final AssetManager mAssetManager;
	/**
	 * Kept but not used, because no tileset is read here; AndEngine's loader uses the texture
	 * manager to build the tileset textures.
	 */
	private final TextureManager mTextureManager;
	private final VertexBufferObjectManager mVertexBufferObjectManager;

	public TMXLoader(final AssetManager pAssetManager, final TextureManager pTextureManager, final VertexBufferObjectManager pVertexBufferObjectManager) {
		this.mAssetManager = pAssetManager;
		this.mTextureManager = pTextureManager;
		this.mVertexBufferObjectManager = pVertexBufferObjectManager;
	}

	public TMXTiledMap loadFromAsset(final String pAssetPath) throws TMXLoadException {
		try {
			return this.load(this.mAssetManager.open(pAssetPath));
		} catch (final IOException e) {
			throw new TMXLoadException("Could not load TMXTiledMap from asset: " + pAssetPath, e);
		}
	}

	public TMXTiledMap load(final InputStream pInputStream) throws TMXLoadException {
		try {
			final Element map = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(pInputStream).getDocumentElement();
			final TMXTiledMap tmxTiledMap = new TMXTiledMap(getInt(map, "width"), getInt(map, "height"), getInt(map, "tilewidth"), getInt(map, "tileheight"));
			// Only layer and objectgroup children are read. Tilesets, map-level properties and
			// each layer's tile data are skipped, whereas AndEngine reads them into tilesets, map
			// properties and tiles.
			for (Node node = map.getFirstChild(); node != null; node = node.getNextSibling()) {
				if (node instanceof Element) {
					final Element element = (Element) node;
					if (element.getTagName().equals("layer")) {
						tmxTiledMap.getTMXLayers().add(new TMXLayer(getString(element, "name"), getInt(element, "width"), getInt(element, "height")));
					} else if (element.getTagName().equals("objectgroup")) {
						tmxTiledMap.getTMXObjectGroups().add(readObjectGroup(element));
					}
				}
			}
			return tmxTiledMap;
		} catch (final Exception e) {
			throw new TMXLoadException("Could not parse TMXTiledMap", e);
		} finally {
			try {
				pInputStream.close();
			} catch (final IOException e) {
			}
		}
	}

	private static TMXObjectGroup readObjectGroup(final Element pObjectGroup) {
		final TMXObjectGroup tmxObjectGroup = new TMXObjectGroup(getString(pObjectGroup, "name"));
		for (Node node = pObjectGroup.getFirstChild(); node != null; node = node.getNextSibling()) {
			if (node instanceof Element) {
				final Element element = (Element) node;
				if (element.getTagName().equals("properties")) {
					for (final Element property : children(element, "property")) {
						tmxObjectGroup.getTMXObjectGroupProperties().add(new TMXObjectGroupProperty(getString(property, "name"), getValue(property)));
					}
				} else if (element.getTagName().equals("object")) {
					final TMXObject tmxObject = new TMXObject(getInt(element, "id"), getString(element, "name"), getString(element, "type"), getInt(element, "x"), getInt(element, "y"), getInt(element, "width"), getInt(element, "height"));
					for (final Element properties : children(element, "properties")) {
						for (final Element property : children(properties, "property")) {
							tmxObject.getTMXObjectProperties().add(new TMXObjectProperty(getString(property, "name"), getValue(property)));
						}
					}
					tmxObjectGroup.getTMXObjects().add(tmxObject);
				}
			}
		}
		return tmxObjectGroup;
	}

	private static ArrayList<Element> children(final Element pParent, final String pTagName) {
		final ArrayList<Element> children = new ArrayList<Element>();
		for (Node node = pParent.getFirstChild(); node != null; node = node.getNextSibling()) {
			if (node instanceof Element && ((Element) node).getTagName().equals(pTagName)) {
				children.add((Element) node);
			}
		}
		return children;
	}

	/** null when the attribute is absent. */
	private static String getString(final Element pElement, final String pName) {
		return pElement.hasAttribute(pName) ? pElement.getAttribute(pName) : null;
	}

	/** A property's value is its value attribute, or its text when written as element content. */
	private static String getValue(final Element pProperty) {
		return pProperty.hasAttribute("value") ? pProperty.getAttribute("value") : pProperty.getTextContent();
	}

	/** 0 when the attribute is absent; decimal values are truncated. */
	private static int getInt(final Element pElement, final String pName) {
		final String value = getString(pElement, pName);
		return (value == null || value.isEmpty()) ? 0 : (int) Float.parseFloat(value);
	}
}
