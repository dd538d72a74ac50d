/*
 * Shows the updater window: the constructor loads settings.ini, or creates it with default proxy
 * and update-server entries, checks the required keys, and builds the Update worker and table
 * model before laying out widgets. The Next button walks updateStep through three states: 0
 * fetches the file list, 1 runs the update on a new thread while a timer task polls progress into
 * the bar, and 2 closes the window. The Settings link opens a modal dialog on the shared options
 * and saves only when it reports changes; the details link swaps the picture for the file table
 * and text area.
 */
package gui;

import basic.Options;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Toolkit;
import java.io.File;
import java.io.IOException;
import java.util.Timer;
import java.util.TimerTask;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.ImageIcon;
import javax.swing.JFrame;
import javax.swing.JScrollPane;
import javax.swing.ToolTipManager;
import javax.swing.border.Border;
import javax.swing.border.EmptyBorder;
import javax.swing.plaf.basic.BasicSplitPaneDivider;
import javax.swing.plaf.basic.BasicSplitPaneUI;

import org.apache.log4j.Logger;

import updater.FileUpdateCellRender;
import updater.FileUpdateColumnModel;
import updater.FileUpdateModel;
import updater.Update;

public class CWikienceMainFrame extends JFrame {

    private final String settingsFileName = "settings.ini";
    private final String configFileName = "config.xml";
    private final String UpdateServerHosts = "http://updates.example";
    /**
     * The same instance is handed to Update and to the settings dialog, so both work on the
     * settings loaded here.
     */
    private final Options options = new Options();
    private final Update Update;
    private final FileUpdateModel fileUpdateModel;
    private final Logger log = Logger.getLogger(CWikienceMainFrame.class);
    /**
     * Card names for jPanel1: the first card shows the picture label, the second the split pane
     * with the file table and text area.
     */
    private String[] tabs = {"1", "2"};
    /**
     * Written by the event thread and by the update thread and read by the timer task, hence
     * volatile; 0 means the list is not fetched yet, 1 ready to update, 2 finished or failed.
     */
    private volatile int updateStep = 0;
    // <editor-fold defaultstate="collapsed" desc=" Variables declaration ">//GEN-BEGIN:variables
    private javax.swing.JLabel jLabel1;
    private javax.swing.JLabel jLabel2;
    private javax.swing.JLabel jLabel3;
    private javax.swing.JLabel jLabel4;
    private javax.swing.JPanel jPanel1;
    private javax.swing.JPanel jPanel1_1;
    private javax.swing.JSplitPane jPanel1_2;
    private javax.swing.JPanel jPanel2;
    private javax.swing.JPanel jPanel3;
    private javax.swing.JPanel jPanel4;
    private javax.swing.JProgressBar jProgressBar1;
    private javax.swing.JButton jButton1;
    private javax.swing.JButton jButton2;
    private javax.swing.JTable jTable1;
    private javax.swing.JTextArea jTextArea1;
    // End of variables declaration//GEN-END:variables
    // </editor-fold>

    // <editor-fold defaultstate="collapsed" desc=" initComponents ">
    private void initComponents() {//GEN-BEGIN:initComponents
        jLabel1 = new javax.swing.JLabel();
        jLabel2 = new javax.swing.JLabel();
        jLabel3 = new javax.swing.JLabel();
        jLabel4 = new javax.swing.JLabel();
        jPanel1 = new javax.swing.JPanel();
        jPanel1_1 = new javax.swing.JPanel();
        jPanel1_2 = new javax.swing.JSplitPane();
        jPanel2 = new javax.swing.JPanel();
        jPanel3 = new javax.swing.JPanel();
        jPanel4 = new javax.swing.JPanel();
        jProgressBar1 = new javax.swing.JProgressBar();
        jButton1 = new javax.swing.JButton();
        jButton2 = new javax.swing.JButton();
        jTable1 = new javax.swing.JTable();
        jTextArea1 = new javax.swing.JTextArea();

        final Font basicFont = Font.decode("Tahoma-plain-11");
        final Color linkColor = Color.decode("#0066FF");
        final Color textColor = Color.BLACK;
        // The two link labels use this blue color and the hand cursor to look clickable; they
        // react through the mouse listeners added below.
        final Cursor linkCursor = new Cursor(Cursor.HAND_CURSOR);

        setDefaultCloseOperation(javax.swing.WindowConstants.EXIT_ON_CLOSE);
        setTitle("Climate Wikience Updater");
        setResizable(false);
        // UIManager keys are global defaults, so these affect tooltips across the application;
        // 15000 keeps a tooltip on screen for 15 seconds.
        javax.swing.UIManager.put("ToolTip.background", new Color(255, 255, 128));
        final Border border = BorderFactory.createLineBorder(Color.DARK_GRAY);
        javax.swing.UIManager.put("ToolTip.border", border);
        ToolTipManager.sharedInstance().setDismissDelay(15000);

        Container contentPane = getContentPane();
        // Four panels stacked top to bottom: the card area, the status text, the progress bar, and
        // the row of links and buttons.
        contentPane.setLayout(new BoxLayout(contentPane, BoxLayout.PAGE_AXIS));
        contentPane.add(jPanel1);
        contentPane.add(jPanel2);
        contentPane.add(jPanel3);
        contentPane.add(jPanel4);

        jPanel2.setBorder(new EmptyBorder(5, 5, 0, 5));
        jPanel3.setBorder(new EmptyBorder(0, 5, 0, 5));
        jPanel4.setBorder(new EmptyBorder(5, 5, 5, 5));

        // CardLayout shows the first card added, tabs[0], when the window opens.
        jPanel1.setLayout(new CardLayout());
        jPanel1.setPreferredSize(new Dimension(400, 300));
        jPanel1.add(tabs[0], jPanel1_1);
        jPanel1.add(tabs[1], jPanel1_2);
        jPanel1_1.setLayout(new BoxLayout(jPanel1_1, BoxLayout.LINE_AXIS));
        jPanel1_1.add(jLabel1);
        jPanel1_2.setOrientation(javax.swing.JSplitPane.VERTICAL_SPLIT);
        // 200 pixels of the 300-pixel preferred height go to the file table, the rest to the text
        // area.
        jPanel1_2.setDividerLocation(200);
        jPanel1_2.setBorder(new EmptyBorder(5, 5, 0, 5));
        jPanel1_2.setTopComponent(new JScrollPane(jTable1));
        jPanel1_2.setBottomComponent(new JScrollPane(jTextArea1));
        // Divider without a border
        jPanel1_2.setUI(new BasicSplitPaneUI() {

            @Override
            public BasicSplitPaneDivider createDefaultDivider() {
                return new BasicSplitPaneDivider(this) {

                    // The empty body ignores every border set on the divider, including the one
                    // the look and feel would install.
                    @Override
                    public void setBorder(Border b) {
                    }
                };
            }

        });

        jPanel2.setLayout(new BoxLayout(jPanel2, BoxLayout.LINE_AXIS));
        jPanel2.add(jLabel2, BorderLayout.WEST);
        jPanel2.add(Box.createHorizontalGlue());

        jPanel3.setLayout(new BoxLayout(jPanel3, BoxLayout.LINE_AXIS));
        jPanel3.add(jProgressBar1, BorderLayout.CENTER);

        jPanel4.setLayout(new BoxLayout(jPanel4, BoxLayout.LINE_AXIS));
        jPanel4.add(Box.createHorizontalStrut(5));
        jPanel4.add(jLabel3);
        jPanel4.add(Box.createHorizontalStrut(20));
        jPanel4.add(jLabel4);
        jPanel4.add(Box.createHorizontalGlue());
        jPanel4.add(jButton1);
        jPanel4.add(Box.createHorizontalStrut(5));
        jPanel4.add(jButton2);

        jLabel1.setIcon(new ImageIcon("resources\\updater\\phone.png"));
        jLabel2.setText(" ");
        jLabel2.setFont(basicFont);
        jLabel2.setForeground(textColor);
        jLabel2.setAlignmentX(Component.LEFT_ALIGNMENT);
        // The range 0 to 100 matches the progress task, which stops polling once the value reaches
        // 100.
        jProgressBar1.setPreferredSize(new Dimension(390, 10));
        jProgressBar1.setMinimum(0);
        jProgressBar1.setMaximum(100);
        jLabel3.setText("Settings");
        jLabel3.setForeground(linkColor);
        jLabel3.setCursor(linkCursor);
        jLabel4.setText("Show details");
        jLabel4.setForeground(linkColor);
        jLabel4.setCursor(linkCursor);
        jButton1.setPreferredSize(new Dimension(70, 25));
        jButton1.setText("Next");
        jButton2.setPreferredSize(new Dimension(70, 25));
        jButton2.setText("Cancel");

        jTextArea1.setFont(basicFont);
        jTextArea1.setEditable(false);

        // jTable1 shows fileUpdateModel, the same model instance handed to Update in the
        // constructor, with the custom renderer used for Boolean and String cells.
        jTable1.setColumnModel(new FileUpdateColumnModel());
        jTable1.setColumnSelectionAllowed(false);
        jTable1.setRowSelectionAllowed(false);
        jTable1.setDefaultRenderer(Boolean.class, new FileUpdateCellRender());
        jTable1.setDefaultRenderer(String.class, new FileUpdateCellRender());
        jTable1.setModel(fileUpdateModel);
        jTable1.setRowHeight(20);
        jTable1.getTableHeader().setReorderingAllowed(false);


        jLabel3.addMouseListener(new java.awt.event.MouseAdapter() {

            @Override
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                jLabel3MouseClicked(evt);
            }
        });
        jLabel4.addMouseListener(new java.awt.event.MouseAdapter() {

            @Override
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                jLabel4MouseClicked(evt);
            }
        });
        jButton1.addActionListener(new java.awt.event.ActionListener() {

            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton1ActionPerformed(evt);
            }
        });
        jButton2.addActionListener(new java.awt.event.ActionListener() {

            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton2ActionPerformed(evt);
            }
        });

        // pack sizes the frame from the preferred sizes above; the constructor centers the window
        // using the width and height this produces.
        pack();

    }//GEN-END:initComponents
    // </editor-fold>

// <editor-fold defaultstate="collapsed" desc=" actions ">
// <editor-fold defaultstate="collapsed" desc=" jLabel3MouseClicked ">
    /**
     * Method executed then mouse clicked of jLabel3
     * @param evt MouseEvent
     */

    private void jLabel3MouseClicked(java.awt.event.MouseEvent evt) {//GEN-FIRST:event_jLabel3MouseClicked
        // Deferred with invokeLater so the click handler returns first; the dialog is modal, so
        // setVisible returns only after it closes and the change check then sees its final state.
        java.awt.EventQueue.invokeLater(new Runnable() {

            @Override
            public void run() {
                CWikienceSettingsFrame frame = new CWikienceSettingsFrame(options);
                frame.setModal(true);
                frame.setVisible(true);
                try {
                    if (frame.isChangeOptions()) {
                        options.Save(settingsFileName);
                    }
                } catch (IOException e) {
                    log.error("Could not save settings in file " + settingsFileName, e);
                }
            }
        });
    }//GEN-LAST:event_jLabel3MouseClicked
// </editor-fold>
// <editor-fold defaultstate="collapsed" desc=" jLabel4MouseClicked ">
    /**
     * Method executed then mouse clicked of jLabel4
     * @param evt MouseEvent
     */
    private void jLabel4MouseClicked(java.awt.event.MouseEvent evt) {//GEN-FIRST:event_jLabel4MouseClicked
        // Switches between the picture card and the details split pane through their visibility
        // and keeps the link text naming the next action.
        if (jPanel1_1.isVisible()) {
            jPanel1_1.setVisible(false);
            jPanel1_2.setVisible(true);
            jLabel4.setText("Hide details");
        } else {
            jPanel1_1.setVisible(true);
            jPanel1_2.setVisible(false);
            jLabel4.setText("Show details");
        }
    }//GEN-LAST:event_jLabel4MouseClicked
// </editor-fold>
// <editor-fold defaultstate="collapsed" desc=" jButton1ActionPerformed ">
    /**
     * Method executed then jButton1 is pressed
     * @param evt ActionEvent
     */
    private void jButton1ActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jButton1ActionPerformed
        // Each click performs the work of the current step and then moves the window on to the
        // next step.
        switch (updateStep) {
            case 0:
                setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
                jButton1.setEnabled(false);
                try {
                    // Runs synchronously on the event thread while the button is disabled; the
                    // status text reads the first two entries as the counts of new files and of
                    // files to delete.
                    final int[] result = Update.getFullFileList();
                    jLabel2.setText(result[0] + " new file(s) were found. " + result[1] + " file(s) must be deleted.");
                    updateStep = 1;
                    jButton1.setText("Update");
                } catch (Exception e) {
                    log.error(e.getMessage(), e);
                    jLabel2.setText("Error of update application");
                    jButton1.setText("Close");
                    updateStep = 2;
                } finally {
                    jButton1.setEnabled(true);
                    jButton1.requestFocus();
                    setCursor(Cursor.getDefaultCursor());
                }
                break;
            case 1:
                // The update runs in its own thread. Its finally block sets step 2 whether the
                // update succeeds or fails. The button is off before the thread starts, so a second
                // click cannot start another update.
                jButton1.setEnabled(false);
                new Thread(
                        new Runnable() {

                            @Override
                            public void run() {
                                setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
                                jLabel2.setText("Updating ...");
                                try {
                                    // Blocks this worker thread until the update ends; the label
                                    // then reports success, or the catch reports failure.
                                    Update.UpdateProcess();
                                    jLabel2.setText("Application were updated");
                                } catch (Exception e) {
                                    log.error(e.getMessage(), e);
                                    jLabel2.setText("Error of update application");
                                } finally {
                                    jButton1.setText("Close");
                                    updateStep = 2;
                                    jButton1.setEnabled(true);
                                    jButton1.requestFocus();
                                    setCursor(Cursor.getDefaultCursor());
                                }
                            }
                        }
                ).start();
                // A daemon timer, so it cannot keep the JVM alive. It polls progress every 100 ms
                // starting now, and only the task itself stops it, at 100 or once the update ended.
                final Timer timer = new Timer(true);
                timer.schedule(new UpdateProgressBarTask(), 0, 100);
                break;
            case 2:
                // Reached after either a finished or a failed update, so the window is released in
                // both cases.
                dispose();
                break;
            default:
                break;
        }
    }//GEN-LAST:event_jButton1ActionPerformed
// </editor-fold>
// <editor-fold defaultstate="collapsed" desc=" jButton2ActionPerformed ">
    /**
     * Method executed then jButton2 is pressed
     * @param evt ActionEvent
     */
    private void jButton2ActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jButton2ActionPerformed
        // Cancel disposes the window whatever the current step.
        dispose();
    }//GEN-LAST:event_jButton2ActionPerformed
// </editor-fold>
// </editor-fold>

// <editor-fold defaultstate="collapsed" desc=" Class UpdateProgressBarTask ">
    private class UpdateProgressBarTask extends TimerTask {

        @Override
        public void run() {
            // The task cancels itself once progress reaches 100 or the update has ended (step 2),
            // but still shows that last value.
            final double temp = Update.getUpdateProgress();
            if (temp >= 100 || updateStep == 2) {
                this.cancel();
            }
            // The cast drops the fraction, e.g. a progress of 99.7 shows as 99.
            jProgressBar1.setValue((int) temp);
        }
    }
// </editor-fold>

    public CWikienceMainFrame() {

        // Without a settings file, defaults are set (proxy use 1 with empty proxy fields, the
        // built-in update host and server index 0) and saved so the next start loads them.
        File FileSettings = new File(settingsFileName);
        if (!FileSettings.exists()) {
            options.putInt(EnumSections.PROXY, EnumKeyProxy.PROXY_USE, 1);
            options.putString(EnumSections.PROXY, EnumKeyProxy.PROXY_HOST, "");
            options.putString(EnumSections.PROXY, EnumKeyProxy.PROXY_PORT, "");
            options.putString(EnumSections.PROXY, EnumKeyProxy.PROXY_IGNORE, "");
            options.putString(EnumSections.PROXY, EnumKeyProxy.PROXY_USER, "");
            options.putString(EnumSections.PROXY, EnumKeyProxy.PROXY_PASSWORD, "");
            options.putString(EnumSections.UPDATESERVER, EnumKeyUpdateserver.UPDATESERVER_HOSTS, UpdateServerHosts);
            options.putInt(EnumSections.UPDATESERVER, EnumKeyUpdateserver.UPDATESERVER_INDEX, 0);
            try {
                options.Save(settingsFileName);
            } catch (IOException e) {
                log.error("Could not save settings in file " + settingsFileName, e);
            }
        } else {
            try {
                // A load failure is only logged; options then keeps only what was read before the
                // error, possibly nothing.
                options.Load(settingsFileName);
            } catch (IOException e) {
                log.error("Could not load settings from file " + settingsFileName, e);
            }
        }
        // Missing keys are only logged and construction goes on; later getString calls return ""
        // for any absent key.
        try {
            options.CheckThrow(EnumSections.PROXY, EnumKeyProxy.values());
            options.CheckThrow(EnumSections.UPDATESERVER, EnumKeyUpdateserver.values());
        } catch (NoSuchFieldException e) {
            log.error(e.getMessage(), e);
        }
            
        // Built before initComponents, which hands fileUpdateModel to jTable1; Update receives
        // options after they have been loaded or defaulted.
        fileUpdateModel = new FileUpdateModel();
        Update = new Update(options, fileUpdateModel, configFileName);
        initComponents();
        final Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
        // Centers the frame, e.g. on a 1920x1080 screen a 400x400 frame goes to (760, 340).
        setLocation(screenSize.width / 2 - getWidth() / 2, screenSize.height / 2 - getHeight() / 2);
       
    }
}
