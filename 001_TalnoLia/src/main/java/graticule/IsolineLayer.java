/*
 * Holds the latest pressure grid for isoline drawing and the Swing controls for the isoline
 * settings. update takes a new grid object, computes its value range and starts a LayerUpdater.
 * computeLevels then yields the levels to draw from the shared IsolineSettings: either the stored
 * list, or evenly spaced steps cut to that range. getPanel offers one icon button whose listener
 * receives the layer and its panel. showRangePanel and showLevelsPanel refill a given panel with
 * editors whose listeners receive the fields, the settings and this layer.
 */
package graticule;

import gov.nasa.worldwind.geom.Sector;
import gov.nasa.worldwind.layers.RenderableLayer;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.util.ArrayList;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.DefaultListModel;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;

import TalnoLia.LayerTask.IsolineSettings;
import TalnoLia.LayerTask.LayerTaskPanel;
import TalnoLia.utils.PopupWindow;
import app.resource.ResourceLocator;
import timescroll.TimeScrollModel;
import timescroll.TimeScrollView;

//<editor-fold defaultstate="collapsed" desc="IsolineLayer extends RenderableLayer implements TimeScrollView">
public final class IsolineLayer extends RenderableLayer implements TimeScrollView {

    /**
     * Set through GriddedPressureLayer.setIsolineLayer; this layer never changes the time itself.
     */
    TimeScrollModel timeSource;
    List levels = new ArrayList();
    /**
     * Last grid received; update compares against it by identity, not by content.
     */
    ValueGrid gridData;
    //<editor-fold defaultstate="collapsed" desc="private Sector sector;">
    private Sector sector;
//</editor-fold>
    ValueRange range;
    /**
     * One JCS region shared by all instances.
     */
    static final ObjectCache cache = new ObjectCache("isoline_region");

    //<editor-fold defaultstate="collapsed" desc="public IsolineLayer()">
    public IsolineLayer() {
        super();
        // Isolines do not respond to picking.
        this.setPickEnabled(false);
    }
    //</editor-fold>
    //<editor-fold defaultstate="collapsed" desc="public void setTimeSource(TimeScrollModel m)">
    public void setTimeSource(TimeScrollModel m) {
        timeSource = m;
    }
    //</editor-fold>
    //<editor-fold defaultstate="collapsed" desc="public TimeScrollModel getModel()">
    @Override
    public TimeScrollModel getModel() {
        return timeSource;
    }
    //</editor-fold>
    //<editor-fold defaultstate="collapsed" desc="public void setScrollTime(int year, int month, int day, int hour)">
    @Override
    public void setScrollTime(int year, int month, int day, int hour) {
    }
    //</editor-fold>
    //<editor-fold defaultstate="collapsed" desc="public void update(ValueGrid data, Sector newSector)">
    public void update(ValueGrid data, Sector newSector) {
        // Handing over the same grid object again does nothing, not even taking a new sector; a
        // first call proceeds even with a null grid.
        if (gridData != null && data == gridData) {
            return;
        }
        gridData = data;
        // A null sector, as GridResponseHandler passes, keeps the previous one.
        if (newSector != null) {
            sector = newSector;
        }
        // computeLevels and the range panel read range, so it is recomputed for each new grid
        // before the updater starts.
        range = computeRange();
        refresh(true);
    }
//</editor-fold>
    //<editor-fold defaultstate="collapsed" desc="public String getTitle()">
    @Override
    public String getTitle() {
        return "Pressure";
    }
    //</editor-fold>
    //<editor-fold defaultstate="collapsed" desc="public String getName()">
    @Override
    public String getName(){
        // A fixed name that differs from the title.
        return "Pressure isoline";
    }
    //</editor-fold>
    //<editor-fold defaultstate="collapsed" desc="public JPanel getPanel()">
    @Override
    public JPanel getPanel() {
        JPanel panel = new JPanel();
        panel.setFont(LayerTaskPanel.labelFont);
        panel.setOpaque(false);

       
        // Icons are loaded from files under the resource base path.
        JButton levelButton = new JButton(new ImageIcon(ResourceLocator.getInstance().getBasePath() + "TalnoLia/level.png"));
        PopupWindow.setFixedSize(levelButton, new Dimension(24, 24));
        // Both the button and its host panel are fixed at 24 by 24 pixels.
        PopupWindow.setFixedSize(panel, new Dimension(24, 24));

                          
        levelButton.setContentAreaFilled(false);
        levelButton.setBorderPainted(false);
        levelButton.setFocusable(false);
        panel.add(levelButton);  
        
        // The listener receives the layer, the button and the panel it sits in.
        levelButton.addMouseListener(new ButtonMouseListener(this,levelButton,panel));
        
        return panel;
    }
    //</editor-fold>
    //<editor-fold defaultstate="collapsed" desc="void refresh(boolean force)">
    void refresh(boolean force) {
        // Without force nothing happens; each forced call starts a new LayerUpdater for this
        // layer.
        if (force) {
            LayerUpdater lu = new LayerUpdater(this);
            lu.start();
        }
    }
    //</editor-fold>

    final ValueRange computeRange() {
        // With no grid, the range is returned as ValueRange sets it up.
        ValueRange range = new ValueRange(this);

        if (gridData == null) {
            return range;
        }

        for (int i = 0; i < gridData.getValues().length; i++) {

            for (int j = 0; j < gridData.getValues()[i].length; j++) {

                // Values of 0.001 or less never lower the minimum, so zero or negative cells
                // cannot become the bottom of the range; e.g. cells 0, 980 and 1030 yield min 980
                // and max 1030, provided the starting min and max lie outside them.
                if (range.min > gridData.getValues()[i][j] && gridData.getValues()[i][j] > 0.001f) {
                    range.min = (float) gridData.getValues()[i][j];
                }
                if (range.max < gridData.getValues()[i][j]) {
                    range.max = (float) gridData.getValues()[i][j];
                }
            }
        }

        return range;
    }

    //<editor-fold defaultstate="collapsed" desc="void showRangePanel(JPanel panel)">
    void showRangePanel(JPanel panel) {
        // Clears the panel so the same one can host either editor.
        panel.removeAll();
        IsolineSettings settings = IsolineSettings.getInstance();
        JTextField minField = new JTextField();
        JTextField maxField = new JTextField();
        JTextField stepField = new JTextField();
        // The fields start with the stored settings.
        minField.setText(String.valueOf(settings.getMin()));
        maxField.setText(String.valueOf(settings.getMax()));
        stepField.setText(String.valueOf(settings.getStep()));
        Dimension fieldSize = new Dimension(100, 20);
        minField.setPreferredSize(fieldSize);
        minField.setMinimumSize(fieldSize);
        minField.setMaximumSize(fieldSize);

        JPanel rangePanel = new JPanel(new GridBagLayout());
        PopupWindow.setFixedSize(rangePanel, new Dimension(160, 80));
        rangePanel.setBorder(BorderFactory.createEmptyBorder(2, 2, 2, 2));

        // When checked, the maximum follows the data range.
        JCheckBox autoMaxBox = new JCheckBox();
        autoMaxBox.setSelectedIcon(new ImageIcon(ResourceLocator.getInstance().getBasePath() + "TalnoLia/arrow_up.png"));
        autoMaxBox.setDisabledIcon(new ImageIcon(ResourceLocator.getInstance().getBasePath() + "TalnoLia/arrow_up-dis.png"));
        autoMaxBox.setIcon(new ImageIcon(ResourceLocator.getInstance().getBasePath() + "TalnoLia/arrow_up-dis.png"));
        autoMaxBox.setFocusPainted(false);
        autoMaxBox.setSelected(settings.isAutoMax());
        // With an automatic maximum, the field shows the data maximum and cannot be edited.
        if (autoMaxBox.isSelected()) {
            maxField.setText(String.valueOf(range.max));
            maxField.setEditable(false);
        }
        // The listener is attached after setSelected, so the initial state does not fire it.
        autoMaxBox.addItemListener(new AutoMaxListener(this, autoMaxBox, maxField));

        // When checked, the minimum follows the data range.
        JCheckBox autoMinBox = new JCheckBox();
        autoMinBox.setSelectedIcon(new ImageIcon(ResourceLocator.getInstance().getBasePath() + "TalnoLia/arrow_down.png"));
        autoMinBox.setDisabledIcon(new ImageIcon(ResourceLocator.getInstance().getBasePath() + "TalnoLia/arrow_down-dis.png"));
        autoMinBox.setIcon(new ImageIcon(ResourceLocator.getInstance().getBasePath() + "TalnoLia/arrow_down-dis.png"));
        autoMinBox.setFocusPainted(false);
        // Here the listener is attached before setSelected, so a stored automatic minimum fires it
        // while the panel is built.
        autoMinBox.addItemListener(new AutoMinListener(this, autoMinBox, minField));
        autoMinBox.setSelected(settings.isAutoMin());
        if (autoMinBox.isSelected()) {
            // With an automatic minimum, the field shows the data minimum and cannot be edited.
            minField.setText(String.valueOf(range.min));
            minField.setEditable(false);
        }

        Dimension boxSize = new Dimension(16, 16);
        autoMaxBox.setMinimumSize(boxSize);
        autoMaxBox.setMaximumSize(boxSize);
        autoMaxBox.setPreferredSize(boxSize);
        autoMinBox.setMinimumSize(boxSize);
        autoMinBox.setMaximumSize(boxSize);
        autoMinBox.setPreferredSize(boxSize);

        // Three rows: a label and a field in each, plus the automatic box in the Max and Min rows.
        GridBagConstraints constraints = new GridBagConstraints();
        constraints.fill = GridBagConstraints.HORIZONTAL;
        constraints.gridx = 0;
        constraints.gridy = 0;
        rangePanel.add(new JLabel("Max"), constraints);
        constraints.gridx = 1;
        constraints.gridy = 0;
        constraints.fill = GridBagConstraints.BOTH;
        rangePanel.add(maxField, constraints);
        constraints.gridx = 2;
        constraints.gridy = 0;
        rangePanel.add(autoMaxBox, constraints);
        constraints.gridx = 0;
        constraints.gridy = 1;
        rangePanel.add(new JLabel("Min"), constraints);
        constraints.gridx = 1;
        constraints.gridy = 1;
        rangePanel.add(minField, constraints);
        constraints.gridx = 2;
        constraints.gridy = 1;
        rangePanel.add(autoMinBox, constraints);
        constraints.gridx = 0;
        constraints.gridy = 2;
        rangePanel.add(new JLabel("Step"), constraints);
        constraints.gridx = 1;
        constraints.gridy = 2;
        rangePanel.add(stepField, constraints);
        panel.add(rangePanel);

        JPanel buttonPanel = new JPanel();
        JButton applyButton = new JButton("Apply");
        // The apply listener gets all three fields, both boxes and the settings.
        applyButton.addActionListener(new ApplyRangeListener(this, minField, maxField, stepField, settings, autoMinBox, autoMaxBox));
        buttonPanel.add(applyButton);
        panel.add(buttonPanel);
        // Makes the reused panel redraw with its new contents.
        panel.updateUI();
    }
    //</editor-fold>
    //<editor-fold defaultstate="collapsed" desc="void showLevelsPanel(JPanel panel)">
    void showLevelsPanel(JPanel panel) {
        panel.removeAll();
        IsolineSettings settings = IsolineSettings.getInstance();
        // Copies the stored levels into a list model, which the add and delete listeners then
        // edit.
        DefaultListModel model = new DefaultListModel();
        for (Object level : settings.getLevels()) {
            model.addElement(level);
        }
        JList list = new JList(model);
        JButton addButton = new JButton(new ImageIcon(ResourceLocator.getInstance().getBasePath() + "TalnoLia/bullet_add.png"));
        JButton deleteButton = new JButton(new ImageIcon(ResourceLocator.getInstance().getBasePath() + "TalnoLia/bullet_delete.png"));
        JTextField levelField = new JTextField(5);
        levelField.setPreferredSize(new Dimension(60, 15));
        addButton.addActionListener(new AddLevelListener(this, levelField, model));
        deleteButton.addActionListener(new RemoveLevelListener(this, list, model));

        JScrollPane scrollPane = new JScrollPane(list);
        scrollPane.setPreferredSize(new Dimension(160, 75));
        panel.add(scrollPane);

        JPanel editPanel = new JPanel();
        editPanel.setLayout(new BoxLayout(editPanel, BoxLayout.X_AXIS));
        editPanel.add(addButton);
        editPanel.add(levelField);
        editPanel.add(deleteButton);
        editPanel.setPreferredSize(new Dimension(160, 20));
        panel.add(editPanel);

        JPanel buttonPanel = new JPanel(new BorderLayout());
        JButton applyButton = new JButton("Apply");
        // Apply gets the settings and the edited model.
        applyButton.addActionListener(new ApplyLevelsListener(this, settings, model));
        buttonPanel.add(applyButton, BorderLayout.NORTH);
        panel.add(buttonPanel);
        panel.updateUI();
    }
    //</editor-fold>
    //<editor-fold defaultstate="collapsed" desc="float clamp(float value, float min, float max)">
    float clamp(float value, float min, float max) {
        // e.g. clamp(5, 0, 3) gives 3 and clamp(-1, 0, 3) gives 0.
        float result = value;
        if (value < min) {
            result = min;
        }
        else if (value > max) {
            result = max;
        }
        return result;
    }
    //</editor-fold>
    //<editor-fold defaultstate="collapsed" desc="List computeLevels()">
    List computeLevels() {
        List result = new ArrayList();
        IsolineSettings settings = IsolineSettings.getInstance();
        // Mode 0 returns the stored list object itself, mode 1 computes steps, and any other mode
        // gives an empty list.
        switch (settings.getMode()) {
            case 0:
                result = settings.getLevels();
                break;
            case 1:
                // Evenly spaced levels, limited to the data range.
                for (float level = settings.getMin(); level <= settings.getMax() && level <= range.max; level += settings.getStep()) {
                    // Steps below range.min are skipped rather than ending the loop; e.g. min 980,
                    // max 1040, step 10 and range 995 to 1022 give 1000, 1010 and 1020. The step
                    // must be positive for the loop to end.
                    if (level >= range.min) {
                        result.add(Float.valueOf(level));
                    }
                }
                break;
            default:
                break;
        }
        return result;
    }
    //</editor-fold>
}
//</editor-fold>
