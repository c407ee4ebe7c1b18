package com.obvelor.editor;

import com.obvelor.ui.util.UiUtil;
import com.obvelor.ui.util.XmlValues;

import java.awt.event.InputEvent;
import java.io.IOException;

import javax.swing.KeyStroke;

import org.kxml.Attribute;
import org.kxml.kdom.Element;

/**
 * One AppleScript entry of the Tools menu: a name, the key (F1 to F9) pressed with Command and
 * Shift to run it, and the script text. Stored in the workspace settings as
 * <code>&lt;script name=".." key=".."&gt;script text&lt;/script&gt;</code>.
 */
public final class ScriptItem {

	private String name;
	private String key;
	private String scriptPath;

	public ScriptItem(String name, String key, String scriptPath) {
		this.name = name;
		this.key = key;
		this.scriptPath = scriptPath;
	}

	/** Reads a &lt;script&gt; element written by toElement. */
	public ScriptItem(Element element) {
		Attribute attribute;
		if ((attribute = element.getAttribute(XmlValues.ATTR_NAME)) != null)
			this.name = attribute.getValue();
		if ((attribute = element.getAttribute("key")) != null)
			this.key = attribute.getValue();
		this.scriptPath = element.getText();
	}

	public Element toElement() {
		Element element = new Element();
		element.setName("script");
		element.setAttribute(new Attribute(XmlValues.ATTR_NAME, name));
		element.setAttribute(new Attribute("key", key));
		element.addChild(128, scriptPath);
		return element;
	}

	public String getName() {
		return name;
	}

	public void setName3(String name) {
		this.name = name;
	}

	public String getKey() {
		return key;
	}

	public void setKey(String key) {
		this.key = key;
	}

	/** The script text. */
	public String getScriptPath() {
		return scriptPath;
	}

	public void setScriptPath(String scriptPath) {
		this.scriptPath = scriptPath;
	}

	/** Command+Shift+key, or null when the key names no key. */
	public KeyStroke getKeyStroke() {
		KeyStroke plain = key == null ? null : KeyStroke.getKeyStroke(key);
		if (plain == null)
			return null;
		return KeyStroke.getKeyStroke(plain.getKeyCode(), UiUtil.getMenuShortcutMask() | InputEvent.SHIFT_MASK);
	}

	public void run() throws IOException {
		ObjectRegistry.runAppleScript(scriptPath);
	}

	/** The name, as the script list shows it. */
	public String toString() {
		return name;
	}
}
