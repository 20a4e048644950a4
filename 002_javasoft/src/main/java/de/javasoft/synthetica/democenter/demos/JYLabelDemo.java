/*
 * Shows one rotatable JYLabel with an options panel to its east that changes the label's rotation
 * and whether it can be edited. The constructor builds the label before the options panel, because
 * the rotation buttons read the label's current rotation to preselect one. Every radio button and
 * the check box report to one listener, which branches on the action command string. Rotation
 * commands change only the label field. The editable flag goes to every JYLabel found inside the
 * label's panel at the time of the click.
 */
package de.javasoft.synthetica.democenter.demos;

import de.javasoft.label.JYLabel;
import de.javasoft.plaf.synthetica.SyntheticaLookAndFeel;
import de.javasoft.plaf.synthetica.util.HiDpi;
import de.javasoft.widgets.IRotatableComponent;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;

import javax.swing.AbstractButton;
import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.JCheckBox;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.border.TitledBorder;

/**
 * Demo class for {@link JYLabel}.
 */
public class JYLabelDemo extends JPanel{

    /**
     * Read by the options panel when it builds its buttons and again when it applies a rotation,
     * so it must be set before that panel is created.
     */
    private JYLabel label;

    /**
     * Creates a new instance of this class
     */
    public JYLabelDemo(){
        setLayout(new BorderLayout());

        //add the label
        JPanel panel = new JPanel(null);
        panel.setLayout(new BoxLayout(panel, BoxLayout.PAGE_AXIS));
        label = new JYLabel("JYLabel (rotatable, editable)");
        label.setIcon(HiDpi.createIcon(getClass(),"/resources/icons/tip.png"));
        // Starting at NONE makes the NONE radio button the selected one when the rotation panel is
        // built.
        label.setRotation(IRotatableComponent.Rotation.NONE);
        panel.add(label);

        //add some space
        panel.setBorder(HiDpi.createEmptyBorder(10,10,10,10));
        // Added without a constraint, so BorderLayout puts the label panel in the center and the
        // options panel takes the east side.
        add(panel);

        // create options panel
        add(new OptionsPanel(panel),BorderLayout.EAST);
    }

    //inner option class
    private class OptionsPanel extends JPanel implements ActionListener{
        /**
         * The panel holding the label; it is searched on every action to find the labels whose
         * editable flag changes.
         */
        private Container container;
        public OptionsPanel(Container container){
            this.container=container;
            init();
        }
        protected void init() {
            setLayout(new BoxLayout(this, BoxLayout.PAGE_AXIS));
            add(createRotationPanel());
            add(createMiscPanel());
        }
        /**
         * Builds one radio button for each Rotation value except REVERSED, stacked in column 0 one
         * row apart. A shared ButtonGroup keeps at most one selected.
         */
        private JPanel createRotationPanel(){
            JPanel panel = createPrefHeightPanel();
            panel.setLayout(new GridBagLayout());
            TitledBorder titledBorder=BorderFactory.createTitledBorder("Rotation");
            titledBorder.setTitlePosition(TitledBorder.TOP);
            panel.setBorder(titledBorder);
            GridBagConstraints constraints = new GridBagConstraints();
            constraints.anchor = GridBagConstraints.WEST;
            constraints.weightx = 0.0d;
            constraints.weighty = 0.0d;
            constraints.gridx = 0;
            constraints.gridy = 0;
            constraints.gridwidth = 1;
            constraints.gridheight = 1;
            ButtonGroup bGroup=new ButtonGroup();
            for (IRotatableComponent.Rotation rotation : IRotatableComponent.Rotation.values())
            {
                //no button for the reversed rotation
                if(rotation==IRotatableComponent.Rotation.REVERSED) continue;
                JRadioButton button=new JRadioButton(rotation.toString());
                button.setSelected(rotation==label.getRotation());
                // The command is a fixed prefix plus the rotation's toString, e.g. rotation.NONE;
                // actionPerformed splits it at the dot to get the name back.
                button.setActionCommand("rotation."+rotation);
                button.addActionListener(this);
                bGroup.add(button);
                panel.add(button,constraints);
                constraints.gridy ++;
            }
            return panel;
        }

        protected JPanel createMiscPanel() {
            JPanel panel = createPrefHeightPanel();
            panel.setLayout(new GridBagLayout());
            TitledBorder titledBorder=BorderFactory.createTitledBorder("Miscellaneous");
            titledBorder.setTitlePosition(TitledBorder.TOP);
            panel.setBorder(titledBorder);
            GridBagConstraints constraints = new GridBagConstraints();
            constraints.weightx = 1.0d;
            constraints.weighty = 1.0d;
            constraints.gridx = 0;
            // RELATIVE puts each component below the one added before it. gridx is raised to 1
            // just below.
            constraints.gridy = GridBagConstraints.RELATIVE;
            constraints.gridwidth = 1;
            constraints.gridheight = 1;
            // Insets are scaled with HiDpi, so the spacing grows with the display scale.
            constraints.insets = HiDpi.scaleInsets(4,4,4,4);
            constraints.anchor = GridBagConstraints.WEST;
            constraints.gridx++;
            JCheckBox checkBox = new JCheckBox("editable on double click", false);
            checkBox.setActionCommand("editable");
            checkBox.addActionListener(this);
            panel.add(checkBox,constraints);
            return panel;
        }

        /**
         * The returned panel reports its preferred height as its maximum height, so the vertical
         * BoxLayout of the options panel cannot stretch it to fill spare space; only its width may
         * grow.
         */
        private JPanel createPrefHeightPanel(){
            return new JPanel(){
                public Dimension getMaximumSize(){
                    return new Dimension(super.getMaximumSize().width,getPreferredSize().height);
                }
            };
        };

        /**
         * Builds a new list on each call by walking the container through
         * SyntheticaLookAndFeel.findComponents.
         */
        private ArrayList<JYLabel> findLabels(){
            ArrayList<JYLabel> labels = new ArrayList<JYLabel>();
            SyntheticaLookAndFeel.findComponents(JYLabel.class,container,labels);
            return labels;
        }

        @Override
        public void actionPerformed(ActionEvent e) {
            String cmd = e.getActionCommand();
            ArrayList<JYLabel> labels = findLabels();
            // The check box's current state is applied to every label found, so one click toggles
            // all of them together.
            if(cmd.equals("editable")){
                boolean editable = ((AbstractButton)e.getSource()).isSelected();
                for (JYLabel label : labels)
                {
                    label.setEditable(editable);
                }
            }else if (cmd.startsWith("rotation."))
            {
                // For rotation.NONE the split gives [rotation, NONE] and valueOf turns NONE back
                // into the constant. Unlike the editable branch, only the label field is changed
                // here.
                String aRotation = cmd.split("\\.")[1];
                label.setRotation(IRotatableComponent.Rotation.valueOf(aRotation));
            }
        }
    }

}
