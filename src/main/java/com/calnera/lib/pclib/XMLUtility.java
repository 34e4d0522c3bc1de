/*
 * Parses the answer with a pull parser in one forward pass, writing into a fresh XMLData. The URL
 * overload opens and closes the stream and turns any I/O failure into null, while the stream
 * overload reports malformed XML as an IOException.
 */
package com.calnera.lib.pclib;

import android.graphics.BitmapFactory;
import android.util.Xml;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * Reads the server's XML answer into an XMLData:
 * <pre>
 * &lt;ue&gt;&lt;status&gt;true&lt;/status&gt;&lt;versionName&gt;..&lt;/versionName&gt;&lt;message&gt;..&lt;/message&gt;
 *   &lt;item&gt;&lt;name/&gt;&lt;author/&gt;&lt;package/&gt;&lt;icon&gt;url&lt;/icon&gt;&lt;/item&gt;...&lt;/ue&gt;
 * </pre>
 */
public class XMLUtility
{
	/**
	 * Returns null when the server can't be reached or its answer can't be read.
	 */
	public static XMLData getXMLData(URL url) {
		try {
			InputStream is = url.openStream();
			try {
				return getXMLData(is);
			} finally {
				is.close();
			}
		} catch (IOException e) {
			return null;
		}
	}

	public static XMLData getXMLData(InputStream is) throws IOException {
		XMLData data = new XMLData();
		// Tracks the latest item element: name, author, package and icon tags seen before any item
		// are ignored, and each later one fills the most recent item.
		XMLData.SimilarItem item = null;
		try {
			XmlPullParser parser = Xml.newPullParser();
			parser.setInput(is, "UTF-8");
			for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event =
					parser.next()) {
				if (event != XmlPullParser.START_TAG) {
					continue;
				}
				String tag = parser.getName();
				if (tag.equals("item")) {
					item = new XMLData.SimilarItem();
					data.similarItem.add(item);
				} else if (tag.equals("status")) {
					// Boolean.parseBoolean gives true only for "true" in any case, so empty or
					// other text gives false.
					data.status = Boolean.parseBoolean(parser.nextText());
				} else if (tag.equals("versionName")) {
					data.versionName = parser.nextText();
				} else if (tag.equals("message")) {
					data.message = parser.nextText();
				} else if (item != null && tag.equals("name")) {
					item.name = parser.nextText();
				} else if (item != null && tag.equals("author")) {
					item.author = parser.nextText();
				} else if (item != null && tag.equals("package")) {
					item.packageName = parser.nextText();
				} else if (item != null && tag.equals("icon")) {
					// Each icon is downloaded synchronously during parsing, so a slow icon delays
					// the whole parse and a failed one aborts it with an IOException.
					InputStream icon = new URL(parser.nextText()).openStream();
					try {
						item.bmp = BitmapFactory.decodeStream(icon);
					} finally {
						icon.close();
					}
				}
			}
		} catch (XmlPullParserException e) {
			// Wrapping gives callers one exception type; the URL overload then returns null for
			// bad XML as for network errors.
			throw new IOException(e);
		}
		return data;
	}
}
