/*
 * Shows and edits the proxy and update-server settings held in an Options store. The constructor
 * builds the layout, then copies the stored values into the controls. The three proxy-mode radio
 * buttons enable or disable the manual-proxy inputs. Ok writes every control back into Options,
 * sets a flag the caller reads through isChangeOptions, and closes the dialog. Cancel only closes
 * it.
 */
package gui;

import basic.Options;

import java.awt.Color;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridLayout;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.DefaultComboBoxModel;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JRadioButton;
import javax.swing.JTextField;
import javax.swing.border.CompoundBorder;
import javax.swing.border.EmptyBorder;
import javax.swing.border.TitledBorder;

import static gui.EnumKeyProxy.*;
import static gui.EnumKeyUpdateserver.*;
import static gui.EnumSections.*;

/**
 * Класс диалогового окна с настройками.
 */
public class CWikienceSettingsFrame extends JDialog {
	/**
	 * Settings store shared with the caller; it is read in the constructor and written only when
	 * Ok is pressed.
	 */
	private final Options options;
	/**
	 * Becomes true only in the Ok handler; Cancel and the window close button leave it false.
	 */
	private boolean changeOptions = false;
	
	private JButton jButton1 = new JButton();
	private JButton jButton2 = new JButton();
	private JComboBox jComboBox1 = new JComboBox();
	private JLabel jLabel1 = new JLabel();
	private JLabel jLabel2 = new JLabel();
	private JLabel jLabel3 = new JLabel();
	private JLabel jLabel4 = new JLabel();
	private JLabel jLabel5 = new JLabel();
	private JLabel jLabel6 = new JLabel();
	private JPanel jPanel1 = new JPanel();
	private JPanel jPanel2 = new JPanel();
	private JPanel jPanel3 = new JPanel();
	private JPanel jPanel4 = new JPanel();
	private JPanel jPanel5 = new JPanel();
	private JPanel jPanel6 = new JPanel();
	
	private ButtonGroup buttonGroup1 = new ButtonGroup();
	private JRadioButton jRadioButton1 = new JRadioButton();
	private JRadioButton jRadioButton2 = new JRadioButton();
	private JRadioButton jRadioButton3 = new JRadioButton();
	
	private JPasswordField jPasswordField1 = new JPasswordField();
	private JTextField jTextField1 = new JTextField();
	private JTextField jTextField2 = new JTextField();
	private JTextField jTextField3 = new JTextField();
	private JTextField jTextField4 = new JTextField();
	
	/**
	 * Enables or disables the manual-proxy host, port, user, password and ignore inputs with their
	 * labels. The update-server label and combo box are never affected.
	 */
	private void EnableTextField(boolean Enable) {
		jTextField1.setEnabled(Enable);
		jTextField2.setEnabled(Enable);
		jTextField3.setEnabled(Enable);
		jTextField4.setEnabled(Enable);
		jPasswordField1.setEnabled(Enable);
		jLabel2.setEnabled(Enable);
		jLabel3.setEnabled(Enable);
		jLabel4.setEnabled(Enable);
		jLabel5.setEnabled(Enable);
	}
	
	private void initComponents() {
		// Font.decode reads the name-style-size form, so this is Tahoma, plain, 11 point.
		Font BasicFont    = Font.decode("Tahoma-plain-11");
		Color BasicColour = Color.BLACK;
		
		setTitle("Proxy and update server settings");
		setDefaultCloseOperation(DISPOSE_ON_CLOSE);
		
		Container contentPane = getContentPane();
		// Stacks the panels top to bottom: header image, proxy box, update-server box, button row.
		contentPane.setLayout(new BoxLayout(contentPane, BoxLayout.Y_AXIS));
		contentPane.add(jPanel1);
		contentPane.add(jPanel2);
		contentPane.add(jPanel3);
		contentPane.add(jPanel4);
		
		// The outer EmptyBorder puts a margin outside the titled frame, so the title line does not
		// touch the dialog edge.
		jPanel2.setBorder(new CompoundBorder(new EmptyBorder(5, 5, 0, 5), new TitledBorder(" Proxy settings ")));
		jPanel3.setBorder(new CompoundBorder(new EmptyBorder(5, 5, 0, 5), new TitledBorder(" Update server settings ")));
		jPanel4.setBorder(new EmptyBorder(5, 5, 5, 5));
		
		jPanel1.setLayout(new BoxLayout(jPanel1, BoxLayout.X_AXIS));
		jPanel1.add(jLabel1);
		jPanel2.setLayout(new BoxLayout(jPanel2, BoxLayout.Y_AXIS));
		jPanel2.add(jPanel5);
		jPanel2.add(jPanel6);
		jPanel3.setLayout(new BoxLayout(jPanel3, BoxLayout.X_AXIS));
		jPanel3.add(Box.createHorizontalStrut(5));
		jPanel3.add(jLabel6);
		jPanel3.add(Box.createHorizontalStrut(5));
		jPanel3.add(jComboBox1);
		jPanel3.add(Box.createHorizontalStrut(5));
		jPanel4.setLayout(new BoxLayout(jPanel4, BoxLayout.X_AXIS));
		// Glue on both sides of the buttons keeps them centred however wide the dialog becomes.
		jPanel4.add(Box.createHorizontalGlue());
		jPanel4.add(jButton1);
		jPanel4.add(Box.createHorizontalStrut(5));
		jPanel4.add(jButton2);
		jPanel4.add(Box.createHorizontalGlue());
		
		jPanel5.setLayout(new GridLayout(3, 1, 5, 5));
		jPanel5.add(jRadioButton1);
		jPanel5.add(jRadioButton2);
		jPanel5.add(jRadioButton3);
		
		// Four rows of label, field and a third column. Only the authorization row uses that third
		// cell, for the password beside the user name; the other rows fill it with empty labels so
		// the grid stays aligned.
		jPanel6.setLayout(new GridLayout(4, 3, 5, 5));
		// The 22-pixel left inset indents the manual fields under the radio buttons.
		jPanel6.setBorder(new EmptyBorder(5, 22, 5, 5));
		jPanel6.add(jLabel2);
		jPanel6.add(jTextField1);
		jPanel6.add(new JLabel());
		jPanel6.add(jLabel3);
		jPanel6.add(jTextField2);
		jPanel6.add(new JLabel());
		jPanel6.add(jLabel4);
		jPanel6.add(jTextField3);
		jPanel6.add(jPasswordField1);
		jPanel6.add(jLabel5);
		jPanel6.add(jTextField4);
		jPanel6.add(new JLabel());
		
		jLabel1.setIcon(new ImageIcon("resources\\updater\\header.png"));
		jLabel2.setText("Proxy host");
		jLabel3.setText("Proxy port");
		jLabel4.setText("Proxy authorization");
		jLabel5.setText("Proxy ignore");
		jLabel6.setText("Update servers");
		
		jLabel1.setFont(BasicFont);
		jLabel2.setFont(BasicFont);
		jLabel3.setFont(BasicFont);
		jLabel4.setFont(BasicFont);
		jLabel5.setFont(BasicFont);
		jLabel6.setFont(BasicFont);
		
		jLabel1.setForeground(BasicColour);
		jLabel2.setForeground(BasicColour);
		jLabel3.setForeground(BasicColour);
		jLabel4.setForeground(BasicColour);
		jLabel5.setForeground(BasicColour);
		jLabel6.setForeground(BasicColour);
		
		// A zero minimum size keeps the labels from raising the grid's minimum size.
		jLabel2.setMinimumSize(new Dimension(0, 0));
		jLabel3.setMinimumSize(new Dimension(0, 0));
		jLabel4.setMinimumSize(new Dimension(0, 0));
		jLabel5.setMinimumSize(new Dimension(0, 0));
		
		jRadioButton1.setPreferredSize(new Dimension(350, 18));
		jRadioButton2.setPreferredSize(new Dimension(350, 18));
		jRadioButton3.setPreferredSize(new Dimension(350, 18));
		
		jRadioButton1.setText("No Proxy");
		jRadioButton2.setText("Use System Proxy Settings");
		jRadioButton3.setText("Use Manual Proxy Settings");
		
		jRadioButton1.setFont(BasicFont);
		jRadioButton2.setFont(BasicFont);
		jRadioButton3.setFont(BasicFont);
		
		jRadioButton1.setForeground(BasicColour);
		jRadioButton2.setForeground(BasicColour);
		jRadioButton3.setForeground(BasicColour);
		
		// The group makes the three modes mutually exclusive. No mode is selected until the
		// constructor picks one from the stored value.
		buttonGroup1.add(jRadioButton1);
		buttonGroup1.add(jRadioButton2);
		buttonGroup1.add(jRadioButton3);
		
		jButton1.setText("Ok");
		jButton2.setText("Cancel");
		
		jButton1.setPreferredSize(new Dimension(70, 25));
		jButton2.setPreferredSize(new Dimension(70, 25));
		
		jButton1.setFont(BasicFont);
		jButton2.setFont(BasicFont);
		
		jButton1.setForeground(BasicColour);
		jButton2.setForeground(BasicColour);
		
		// Событие для "No Proxy".
		jRadioButton1.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				EnableTextField(false);
			}
		});
		
		// Событие для "Use System Proxy Settings".
		jRadioButton2.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				EnableTextField(false);
			}
		});
		
		// Событие для "Use Manual Proxy Settings".
		jRadioButton3.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				// Only manual mode enables the fields. The fields are still saved on Ok while
				// disabled, so values typed earlier are kept.
				EnableTextField(true);
			}
		});
		
		// При нажатии на кнопку "Ok" сохранить все настройки.
		jButton1.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				jButton1ActionPerformed(evt);
			}
		});
		
		// При нажатии на кнопку "Cancel" закрыть окно, игнорируя все внесённые настройки.
		jButton2.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				jButton2ActionPerformed(evt);
			}
		});
		
		pack();
	}
	
	/**
	 * Writes the mode as 0, 1 or 2, the same codes the constructor's switch reads back. If no
	 * radio button is selected, PROXY_USE is not written and the previous value stays.
	 */
	private void jButton1ActionPerformed(ActionEvent evt) {
		changeOptions = true;
		
		// Сохранить "ProxyUse". 
		if (jRadioButton1.isSelected()) options.putInt(PROXY, PROXY_USE, 0);
		if (jRadioButton2.isSelected()) options.putInt(PROXY, PROXY_USE, 1);
		if (jRadioButton3.isSelected()) options.putInt(PROXY, PROXY_USE, 2);
		
		options.putString(PROXY, PROXY_HOST,     jTextField1.getText());         // Сохранить "ProxyHost".
		options.putString(PROXY, PROXY_PORT,     jTextField2.getText());         // Сохранить "ProxyPort".
		options.putString(PROXY, PROXY_USER,     jTextField3.getText());         // Сохранить "ProxyUser".
		// getPassword returns a char array, which is turned into a String for storage.
		options.putString(PROXY, PROXY_PASSWORD, new String(jPasswordField1.getPassword())); // Сохранить "ProxyPassword".
		options.putString(PROXY, PROXY_IGNORE,   jTextField4.getText());         // Сохранить "ProxyIgnore".
		// Stores the position in the host list, or -1 when nothing is selected, for example when
		// the list is empty.
		options.putInt(UPDATESERVER, UPDATESERVER_INDEX, jComboBox1.getSelectedIndex());
		
		// The flag and all values are written before dispose, so a caller checking isChangeOptions
		// after the dialog closes sees them.
		dispose();
	}
	
	private void jButton2ActionPerformed(ActionEvent evt) {
		// Leaves both Options and changeOptions untouched, which has the same effect as closing
		// the window.
		dispose();
	}
	
	public CWikienceSettingsFrame(Options options) {
		this.options = options;
		// Components are built first so the radio buttons and fields exist before the stored
		// values are put into them.
		initComponents();
		
		String ProxyUse = options.getString(EnumSections.PROXY, EnumKeyProxy.PROXY_USE);
		// The mode is stored as text and parsed, so a non-numeric value throws
		// NumberFormatException. A number other than 0, 1 or 2 leaves no button selected and the
		// manual fields disabled.
		switch (Integer.parseInt(ProxyUse)) {
			case 0 : jRadioButton1.setSelected(true); break;
			case 1 : jRadioButton2.setSelected(true); break;
			case 2 : jRadioButton3.setSelected(true); break;
		}
		
		// Загружаем настройки.
		jTextField1.setText(options.getString(EnumSections.PROXY, EnumKeyProxy.PROXY_HOST));
		jTextField2.setText(options.getString(EnumSections.PROXY, EnumKeyProxy.PROXY_PORT));
		jTextField3.setText(options.getString(EnumSections.PROXY, EnumKeyProxy.PROXY_USER));
		jPasswordField1.setText(options.getString(EnumSections.PROXY, EnumKeyProxy.PROXY_PASSWORD));
		jTextField4.setText(options.getString(EnumSections.PROXY, EnumKeyProxy.PROXY_IGNORE));
		// The order of the stored host array sets the meaning of the saved index.
		jComboBox1.setModel(new DefaultComboBoxModel<String>(options.getStrings(EnumSections.UPDATESERVER, EnumKeyUpdateserver.UPDATESERVER_HOSTS)));
		// setSelectedIndex throws IllegalArgumentException for an index below -1 or at or past the
		// list size.
		jComboBox1.setSelectedIndex(options.getInt(EnumSections.UPDATESERVER, EnumKeyUpdateserver.UPDATESERVER_INDEX));
		
		// setSelected does not fire ActionEvents, so the radio listeners did not run. The enabled
		// state is therefore set here from the loaded mode.
		EnableTextField(jRadioButton3.isSelected());
		
		Dimension ScreenSize = Toolkit.getDefaultToolkit().getScreenSize();
		// Centres the packed dialog, then shifts it 30 pixels right and down. Example: on a
		// 1920x1080 screen a 400x300 dialog lands at x = 960 - 200 + 30 = 790, y = 540 - 150 + 30
		// = 420.
		setLocation(ScreenSize.width / 2 - getWidth() / 2 + 30, ScreenSize.height / 2 - getHeight() / 2 + 30);
	}

	/**
	 * True once Ok has been pressed; it is never reset.
	 */
	public boolean isChangeOptions() {
		return changeOptions;
	}
}
