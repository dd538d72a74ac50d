/*
 * Builds the settings dialog over an Options filled with proxy and update-server values. It
 * reaches the dialog's private Swing fields by reflection, drives them as a user would, and checks
 * what the dialog writes back. OK must store the selected proxy mode, the edited and untouched
 * fields and the combo index, and must set isChangeOptions. Cancel must leave the options
 * unchanged.
 */
package gui;

import basic.Options;

import java.lang.reflect.Field;

import javax.swing.AbstractButton;
import javax.swing.JComboBox;
import javax.swing.text.JTextComponent;

import org.junit.Before;
import org.junit.Test;

import static gui.EnumKeyProxy.*;
import static gui.EnumKeyUpdateserver.*;
import static gui.EnumSections.*;
import static org.junit.Assert.*;

/**
 * Needs a display (CI runs under Xvfb); the dialog is built but never shown.
 */
public class CWikienceSettingsFrameTest {
	private final Options options = new Options();
	private CWikienceSettingsFrame frame;

	@Before
	public void setUp() {
		// Mode 0 makes the dialog open with the proxy host field disabled, as the first test
		// asserts.
		options.putInt(PROXY, PROXY_USE, 0);
		options.putString(PROXY, PROXY_HOST, "proxy.local");
		options.putString(PROXY, PROXY_PORT, "3128");
		options.putString(PROXY, PROXY_USER, "user");
		options.putString(PROXY, PROXY_PASSWORD, "secret");
		options.putString(PROXY, PROXY_IGNORE, "localhost");
		options.putString(UPDATESERVER, UPDATESERVER_HOSTS, "http://a,http://b");
		// Two hosts with index 1 selected, so the combo box must open on the second entry.
		options.putInt(UPDATESERVER, UPDATESERVER_INDEX, 1);
		frame = new CWikienceSettingsFrame(options);
	}

	/**
	 * Looks up a private field by its exact name and casts it, unchecked, to the caller's type.
	 * Renaming a dialog field therefore fails these tests with NoSuchFieldException or
	 * ClassCastException.
	 */
	private <T> T get(String name) throws Exception {
		Field field = CWikienceSettingsFrame.class.getDeclaredField(name);
		field.setAccessible(true);
		return (T) field.get(frame);
	}

	@Test
	public void okWritesTheChosenModeFieldsAndServerIndex() throws Exception {
		JTextComponent host = get("jTextField1");
		assertEquals("proxy.local", host.getText());
		assertEquals("secret", this.<JTextComponent>get("jPasswordField1").getText());
		assertEquals(1, this.<JComboBox>get("jComboBox1").getSelectedIndex());
		assertFalse(host.isEnabled());

		// This radio button enables the host field, and after OK it results in PROXY_USE 2.
		this.<AbstractButton>get("jRadioButton3").doClick();
		assertTrue(host.isEnabled());
		host.setText("other.proxy");
		this.<JComboBox>get("jComboBox1").setSelectedIndex(0);
		// jButton1 acts as OK. Port, user, password and ignore list were not touched and must keep
		// their values.
		this.<AbstractButton>get("jButton1").doClick();

		assertTrue(frame.isChangeOptions());
		assertEquals(2, options.getInt(PROXY, PROXY_USE));
		assertEquals("other.proxy", options.getString(PROXY, PROXY_HOST));
		assertEquals("3128", options.getString(PROXY, PROXY_PORT));
		assertEquals("user", options.getString(PROXY, PROXY_USER));
		assertEquals("secret", options.getString(PROXY, PROXY_PASSWORD));
		assertEquals("localhost", options.getString(PROXY, PROXY_IGNORE));
		assertEquals(0, options.getInt(UPDATESERVER, UPDATESERVER_INDEX));
	}

	@Test
	public void cancelWritesNothing() throws Exception {
		this.<AbstractButton>get("jRadioButton3").doClick();
		this.<JTextComponent>get("jTextField1").setText("other.proxy");
		// jButton2 acts as Cancel, so the mode change and the host edit are both discarded.
		this.<AbstractButton>get("jButton2").doClick();

		assertFalse(frame.isChangeOptions());
		assertEquals(0, options.getInt(PROXY, PROXY_USE));
		assertEquals("proxy.local", options.getString(PROXY, PROXY_HOST));
	}
}
