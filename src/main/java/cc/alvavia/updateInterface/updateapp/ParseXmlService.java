/*
 * Parses a whole XML stream with the default DOM builder and flattens only the root's direct
 * element children into a map of element name to trimmed text.
 */
package cc.alvavia.updateInterface.updateapp;

import java.io.InputStream;
import java.util.HashMap;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * 解析版本信息 xml：根元素下的每个子元素（versionCode、url、updateMessage）按名称存入 map
 */
public class ParseXmlService {

	public HashMap<String, String> parseXml(InputStream inStream) throws Exception {
		HashMap<String, String> hashMap = new HashMap<String, String>();
		Element root = DocumentBuilderFactory.newInstance().newDocumentBuilder()
				.parse(inStream).getDocumentElement();
		NodeList childNodes = root.getChildNodes();
		// Text and comment nodes are skipped. A nested element adds its text through
		// getTextContent, and a repeated name keeps its last value.
		for (int j = 0; j < childNodes.getLength(); j++) {
			Node childNode = childNodes.item(j);
			if (childNode.getNodeType() == Node.ELEMENT_NODE) {
				hashMap.put(childNode.getNodeName(), childNode.getTextContent().trim());
			}
		}
		return hashMap;
	}
}
